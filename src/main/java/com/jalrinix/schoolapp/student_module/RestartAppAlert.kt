/*
 * Fills an Anko alert builder with a notice that the session changed. Its button closes the
 * dashboard and relaunches the app's launch activity in a fresh task. restartAlertContent builds
 * and applies the content in one call.
 */
package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import android.content.Intent
import org.jetbrains.anko.AlertBuilder

class RestartAppAlert(activity : ActivityDashboard) : (AlertBuilder<DialogInterface>) -> Unit{
    private val activity : ActivityDashboard

    override fun invoke(dialog: AlertBuilder<DialogInterface>) {
        dialog.setTitle("Session Updated")
        dialog.setMessage("App will be restarted to apply changes...!")
        // With cancel turned off, the button is the only way to close the dialog.
        dialog.setCancelable(false)
        dialog.positiveButton("okay") {
            it.dismiss()
            activity.finish()
            // This is null when the package has no launch intent, and then the activity finishes
            // with no relaunch.
            val appPackageName = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            if (appPackageName != null) {
                appPackageName.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                appPackageName.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                appPackageName.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(appPackageName)
            }
        }
    }

    init {
        this.activity = activity
    }
}

fun restartAlertContent(activity: ActivityDashboard, dialog: AlertBuilder<DialogInterface>) = RestartAppAlert(activity).invoke(dialog)
