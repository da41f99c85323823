/*
 * Handles a failed timetable upload by dismissing the progress dialog when it exists and is
 * showing, then showing a short generic error toast.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.showShortToast

internal class TimetableByTeacherUploadFailureRunnable constructor(private val uploadImages: ActivityAddTimetableByTeacherUploadImageAPIRunnable) : Runnable {
    override fun run() {
        val progress = uploadImages.teacher.progress
        if (progress != null && progress.isShowing) {
            progress.dismiss()
        }
        showShortToast(uploadImages.teacher, "Unknown error occurred")
    }
}
