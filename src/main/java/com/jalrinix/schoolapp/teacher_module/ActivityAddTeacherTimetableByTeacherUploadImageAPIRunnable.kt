/*
 * Uploads every image in the teacher's imgList to TIMETABLE_IMAGE_FILE_UPLOADER one at a time,
 * then posts TeacherTimetableUploadSuccessRunnable to the UI thread. An exception ends the loop
 * early and posts TeacherTimetableUploadFailureRunnable instead.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.TIMETABLE_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.uploadFileToServer

class ActivityAddTeacherTimetableByTeacherUploadImageAPIRunnable(internal var teacher: ActivityAddTeacherTimetableByTeacher) : Runnable {
    override fun run() {

        try {
            for (i in teacher.imgList) {
                uploadFileToServer(i.path, TIMETABLE_IMAGE_FILE_UPLOADER, teacher.applicationContext)
            }

            teacher.runOnUiThread(TeacherTimetableUploadSuccessRunnable(this))
        } catch (e: Exception) {
            e.printStackTrace()
            teacher.runOnUiThread(TeacherTimetableUploadFailureRunnable(this))
        }
    }
}
