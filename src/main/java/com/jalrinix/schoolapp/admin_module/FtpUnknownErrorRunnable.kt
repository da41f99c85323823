/*
 * Runs on the UI thread when an FTP upload fails or throws. It hides the progress dialog if it is
 * showing and shows a generic error toast.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.showShortToast

class FtpUnknownErrorRunnable(val task: FtpUploadTask) : Runnable {
    override fun run() {
        task.activity.progress?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        showShortToast(task.activity, "Unknown error occurred")
    }
}
