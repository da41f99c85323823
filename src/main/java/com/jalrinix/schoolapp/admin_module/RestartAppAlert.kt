/*
 * Supplies the content of an Anko alert saying the session changed. The dialog's only button
 * dismisses it, finishes the given activity and starts the package's launch intent in a new,
 * cleared task, which restarts the app.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface
import android.content.Intent
import org.jetbrains.anko.AlertBuilder

class RestartAppAlert(private val activity: ActivityProfileAdmin) : (AlertBuilder<out DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.title = "Session Updated"
        builder.message = "App will be restarted to apply changes...!"
        // The dialog can't be cancelled, so the user can only leave it through the restart button.
        builder.isCancelable = false
        builder.positiveButton("okay") {
            it.dismiss()
            activity.finish()
            // Relaunch the app in a fresh task
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            // If the package has no launch intent, the activity is finished and nothing is
            // relaunched.
            launchIntent?.run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            }
        }
    }
}
