/*
 * Fills in an alert builder, as a function that can be passed where a builder lambda is expected,
 * to announce a session change. Its single okay button dismisses the dialog, finishes the profile
 * activity and relaunches the app.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Intent
import org.jetbrains.anko.AlertBuilder

class SessionUpdatedDialog (private val profile: ActivityProfile): (AlertBuilder<*>) -> Unit{
    override fun invoke(builder: AlertBuilder<*>) {
        with(builder) {
            title = "Session Updated"
            message = "App will be restarted to apply changes...!"
            isCancelable = false

            positiveButton("okay") { d ->
                d.dismiss()
                profile.finish()

                // Relaunch the app in a fresh task
                val intent = profile.packageManager.getLaunchIntentForPackage(profile.packageName)
                // With no launch intent for the package, the activity just finishes and nothing
                // restarts.
                intent?.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    profile.startActivity(this)
                }
            }
        }
    }
}
