/*
 * Runs the activity's blocking uploadFile on the thread executing this Runnable, then posts UI
 * work through runOnUiThread. On success it dismisses the progress dialog and opens
 * ActivityStudentCircular. On any Exception it dismisses the dialog and shows a generic toast.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.showShortToast

internal class ActivityAddStudentCircularMultiFileUploadFileDataRunnable(
    private val activity: ActivityAddStudentCircularMultiFile
) : Runnable {
    override fun run() {
        try {
            // Navigation is queued only after this returns normally; a throw skips straight to the
            // catch.
            activity.uploadFile()
            activity.runOnUiThread(Runnable {
                if (activity.progress != null && activity.progress!!.isShowing) {
                    activity.progress!!.dismiss()
                }
                val intent = Intent(activity, ActivityStudentCircular::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(Runnable {
                if (activity.progress != null && activity.progress!!.isShowing) {
                    activity.progress!!.dismiss()
                }
                showShortToast(activity, "Unknown error occurred")
            })
        }
    }
}
