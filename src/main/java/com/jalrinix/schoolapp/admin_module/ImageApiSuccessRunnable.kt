/*
 * Runs on the UI thread once ImageApiUploadTask has sent every image. It shows a success toast,
 * hides the progress dialog and opens ActivityImageGalleryAdmin with CLEAR_TOP, so activities
 * above an existing gallery instance are finished.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.showShortToast

class ImageApiSuccessRunnable(val task: ImageApiUploadTask) : Runnable {
    override fun run() {
        showShortToast(task.activity, "Image uploaded successfully")
        task.activity.apply {
            progress?.apply {
                if (isShowing) {
                    dismiss()
                }
            }

            val intent = Intent(this, ActivityImageGalleryAdmin::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

    }
}
