/*
 * Uploads each path in the calendar activity's imgList in order through uploadFileToServer with
 * the calendar upload target, on a worker thread. The UI thread then confirms success, dismisses
 * the progress dialog and returns to ActivityCalendarAdmin.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.CALENDAR_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer

internal class UploadImageApiRunnable(private val calendar: ActivityUploadCalendar) : Runnable {

    override fun run() {
        try {
            for (model in calendar.imgList) {
                // Uploads run one after another, and an exception stops the remaining files.
                uploadFileToServer(model.path, CALENDAR_IMAGE_FILE_UPLOADER,
                    calendar.applicationContext)
            }
            calendar.runOnUiThread {
                showShortToast(calendar,"Image uploaded successfully")
                if (null != calendar.progress && calendar.progress!!.isShowing) {
                    calendar.progress!!.dismiss()
                }
                // CLEAR_TOP with NEW_TASK returns to an existing calendar admin screen rather than
                // adding a copy.
                val intent = Intent(calendar, ActivityCalendarAdmin::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                calendar.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            calendar.runOnUiThread {
                if (null != calendar.progress && calendar.progress!!.isShowing) {
                    calendar.progress!!.dismiss()
                }
                showShortToast(calendar,"Unknown error occurred")
            }
        }

    }
}
