/*
 * Ends a failed homework upload on the add-homework screen by hiding its progress dialog, then
 * showing a generic error toast.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.showShortToast

internal class HomeworkUploadFailureRunnable(private val homework: ActivityAddHomework) : Runnable {
    override fun run() {
        // Checked first so dismiss runs only on an existing, visible dialog.
        if (homework.progress != null && homework.progress!!.isShowing) {
            homework.progress!!.dismiss()
        }

        homework.showShortToast("Unknown error occurred")
    }
}
