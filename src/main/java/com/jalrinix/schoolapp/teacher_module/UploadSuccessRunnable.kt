package com.jalrinix.schoolapp.teacher_module

/**
 * Runs when an image upload succeeds and hands the upload runnable's rootJson to the activity's
 * postPaperInDatabase.
 */
class UploadSuccessRunnable(private val uploadImageRunnable: ActivityAddExamTeacherUploadImageAPIRunnable) : Runnable {
    override fun run() {
        uploadImageRunnable.activity.postPaperInDatabase(uploadImageRunnable.rootJson)
    }
}
