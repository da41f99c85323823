/*
 * Uploads each image of the add-timetable screen in order, then posts
 * TimetableUploadSuccessRunnable to the UI thread, or TimetableUploadFailureRunnable if any upload
 * throws; both receive this runnable.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.TIMETABLE_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.uploadFileToServer

class ActivityAddTimetableUploadImageAPIRunnable(val outer: ActivityAddTimetable):Runnable {
    override fun run() {
        try {
            outer.imgList.forEach {
                uploadFileToServer(it.path, TIMETABLE_IMAGE_FILE_UPLOADER, outer.applicationContext)
            }
            outer.runOnUiThread(TimetableUploadSuccessRunnable(this))
        } catch (ex: Exception) {
            ex.printStackTrace()
            outer.runOnUiThread(TimetableUploadFailureRunnable(this))
        }
    }
}
