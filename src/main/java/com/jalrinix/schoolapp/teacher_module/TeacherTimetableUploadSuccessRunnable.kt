/*
 * Reports a successful timetable upload with a toast, closes the progress dialog and opens the
 * teacher timetable view.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.showShortToast

class TeacherTimetableUploadSuccessRunnable(internal var uploadRunnable: ActivityAddTeacherTimetableByTeacherUploadImageAPIRunnable) : Runnable {

    override fun run() {
        showShortToast(uploadRunnable.teacher, "Timetable uploaded successfully")

        val dialog = uploadRunnable.teacher.progress
        if (dialog != null && dialog.isShowing)
            dialog.dismiss()

        val i = Intent(uploadRunnable.teacher, ActivityViewTimetableByTeacher::class.java)
        // If a timetable view is already in the task, clear-top closes every activity above it
        // instead of adding another copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        uploadRunnable.teacher.startActivity(i)
    }
}
