/*
 * Uploads each image of the timetable screen's list to the timetable endpoint, then on the UI
 * thread shows a toast, closes the progress dialog and opens the timetable viewer; a failure
 * instead closes the dialog and shows an error toast.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.TIMETABLE_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer

class ActivityAddTeacherTimetableUploadImageAPIRunnable (private val timetable: ActivityAddTeacherTimetable): Runnable {
    override fun run() {
        try {

            // Uploads are sequential on the calling thread; one that throws stops the loop, so
            // later images are not sent.
            for (imageModel in timetable.imgList){
                uploadFileToServer(imageModel.path, TIMETABLE_IMAGE_FILE_UPLOADER, timetable.applicationContext)
            }
            timetable.runOnUiThread {
                showShortToast(timetable, "Timetable uploaded successfully")
                timetable.progress?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                val intent = Intent (timetable, ActivityViewTimetable::class.java)
                // CLEAR_TOP closes activities above an existing ActivityViewTimetable in the task
                // rather than stacking a new copy; this screen itself is not finished here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                timetable.startActivity(intent)
            }
        }catch (e: Exception){
            e.printStackTrace()
            timetable.runOnUiThread {
                timetable.progress?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                showShortToast(timetable, "Unknown error occurred")
            }
        }
    }

}
