/*
 * Runs when an image upload fails: it closes the activity's progress dialog if one exists and is
 * showing, then shows a short toast saying an unknown error occurred.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.showShortToast

class UploadFailureRunnable(private val uploadImageRunnable: ActivityAddExamTeacherUploadImageAPIRunnable) :
    Runnable {
    override fun run() {
        if (uploadImageRunnable.activity.progress != null && uploadImageRunnable.activity.progress!!.isShowing)
            uploadImageRunnable.activity.progress!!.dismiss()
        uploadImageRunnable.activity.showShortToast("Unknown error occurred")
    }
}
