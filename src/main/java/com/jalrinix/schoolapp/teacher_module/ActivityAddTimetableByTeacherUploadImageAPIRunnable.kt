/*
 * Uploads each imgList path to TIMETABLE_IMAGE_FILE_UPLOADER in order, then runs
 * TimetableByTeacherUploadSuccessRunnable on the UI thread. The first exception stops the loop and
 * prints its stack trace, and TimetableByTeacherUploadFailureRunnable runs on the UI thread
 * instead.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.TIMETABLE_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.uploadFileToServer

internal class ActivityAddTimetableByTeacherUploadImageAPIRunnable constructor(internal val teacher: ActivityAddTimetableByTeacher) : Runnable {
    override fun run() {
        try {
            for (imageModel in teacher.imgList) {
                uploadFileToServer(
                    imageModel.path,
                    TIMETABLE_IMAGE_FILE_UPLOADER, teacher.applicationContext
                )
            }
            teacher.runOnUiThread(TimetableByTeacherUploadSuccessRunnable(this))
        } catch (e: Exception) {
            e.printStackTrace()
            teacher.runOnUiThread(TimetableByTeacherUploadFailureRunnable(this))
        }
    }
}
