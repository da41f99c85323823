/*
 * Posted last by FtpUploadTask on the UI thread. It hides the progress dialog if it is showing,
 * then opens ActivityImageGalleryAdmin after any result toast already queued ahead of it.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent

class FtpFinishRunnable(val task: FtpUploadTask) : Runnable {
    override fun run() {
        task.activity.progress?.apply {
            if (isShowing) {
                dismiss()
            }
        }

        task.activity.apply {
            val intent = Intent(this, ActivityImageGalleryAdmin::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
}
