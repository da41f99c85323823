/*
 * Reports a failed timetable upload: closes the upload progress dialog if it is showing, then
 * shows a short toast.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.showShortToast

class TeacherTimetableUploadFailureRunnable(internal var uploadRunnable: ActivityAddTeacherTimetableByTeacherUploadImageAPIRunnable) : Runnable {

    override fun run() {

        val dialog = uploadRunnable.teacher.progress
        if (dialog != null && dialog.isShowing)
            dialog.dismiss()

        showShortToast(uploadRunnable.teacher, "Unknown error occurred")
    }
}
