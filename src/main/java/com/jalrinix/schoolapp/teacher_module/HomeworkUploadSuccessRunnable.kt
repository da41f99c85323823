/*
 * Ends a successful homework upload by showing a toast and hiding the progress dialog if it is
 * open, then opening ActivityViewHomework from the add-homework screen.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.showShortToast

internal class HomeworkUploadSuccessRunnable(private val homework: ActivityAddHomework) : Runnable {
    override fun run() {
        homework.showShortToast("File uploaded successfully")
        // Checked first so dismiss runs only on an existing, visible dialog.
        if (homework.progress != null && homework.progress!!.isShowing) {
            homework.progress!!.dismiss()
        }

        val intent = Intent(homework, ActivityViewHomework::class.java)
        // Clear any activities above ActivityViewHomework
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        homework.startActivity(intent)
    }
}
