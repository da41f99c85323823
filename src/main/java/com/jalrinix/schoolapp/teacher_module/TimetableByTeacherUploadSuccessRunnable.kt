/*
 * Handles a successful timetable upload by showing a confirmation toast, hiding the progress
 * dialog if it is showing, and opening the timetable view screen.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.showShortToast

internal class TimetableByTeacherUploadSuccessRunnable constructor(private val uploadImages: ActivityAddTimetableByTeacherUploadImageAPIRunnable) : Runnable {
    override fun run() {
        showShortToast(uploadImages.teacher, "Timetable uploaded successfully")
        val progress = uploadImages.teacher.progress
        if (progress != null && progress.isShowing) {
            progress.dismiss()
        }
        val intent =
            Intent(uploadImages.teacher, ActivityViewTimetableByTeacher::class.java)
        // CLEAR_TOP closes any activities above an existing view screen in the task instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        uploadImages.teacher.startActivity(intent)
    }
}
