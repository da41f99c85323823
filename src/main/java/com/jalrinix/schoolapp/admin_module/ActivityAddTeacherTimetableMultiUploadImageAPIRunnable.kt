/*
 * Uploads each image in the activity's list to the timetable endpoint in order, then reports on
 * the UI thread: success shows a toast, closes the progress dialog and finishes the activity.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.TIMETABLE_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer

class ActivityAddTeacherTimetableMultiUploadImageAPIRunnable(private val activity:ActivityAddTeacherTimetableMulti):Runnable {
    override fun run() {
        try {
            // Uploads run one after another on the calling thread; the first one that throws skips
            // the images after it and jumps to the catch.
            activity.imgList.forEach { image ->
                uploadFileToServer(
                    image.path,
                    TIMETABLE_IMAGE_FILE_UPLOADER,
                    activity.applicationContext
                )
            }
            activity.runOnUiThread {
                showShortToast(activity, "Timetable uploaded successfully")
                activity.progress?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }
                activity.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike the success path, the activity is not finished here, so it stays open.
            activity.runOnUiThread {
                activity.progress?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }
                showShortToast(activity, "Unknown error occurred")
            }
        }

    }
}
