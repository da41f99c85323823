/*
 * Ends a failed upload: hides the activity's progress dialog if it is showing, then shows a short
 * generic error toast.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.showShortToast

class UploadErrorRunnable(private val task: ActivityAddTeacherCircularNewMultiUploadFileDataRunnable): Runnable {
    override fun run() {
        val activity = task.activity
        if (activity.progress?.isShowing == true) {
            activity.progress?.dismiss()
        }
        showShortToast(activity, "Unknown error occurred")
    }
}
