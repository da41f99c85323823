/*
 * Hooks for reacting when the app enters the background or foreground.
 */
package com.jalrinix.schoolapp.app_lifecycle

interface LifecycleDelegate {
    fun onAppBackgrounded()
    fun onAppForegrounded()
}
