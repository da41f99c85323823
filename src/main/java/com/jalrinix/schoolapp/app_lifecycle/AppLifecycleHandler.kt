package com.jalrinix.schoolapp.app_lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle

/**
 * Tells [delegate] when the app comes to the foreground (an activity resumes while the app was in
 * the background) and when it goes to the background (its UI is hidden).
 */
class AppLifecycleHandler(private val delegate: LifecycleDelegate) :
    Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Starts false, so the first resumed activity reports a foreground. It stays true while moving
     * between activities, so later resumes report nothing.
     */
    private var appInForeground = false

    override fun onActivityResumed(activity: Activity) {
        if (!appInForeground) {
            appInForeground = true
            delegate.onAppForegrounded()
        }
    }

    /**
     * Only TRIM_MEMORY_UI_HIDDEN clears the flag. Other trim levels leave the foreground state
     * unchanged and tell the delegate nothing.
     */
    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            appInForeground = false
            delegate.onAppBackgrounded()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}
}
