/*
 * Calls uploadFile on the current thread, then posts a success runnable to the UI thread. Any
 * exception is printed and a failure runnable is posted instead.
 */
package com.jalrinix.schoolapp.teacher_module

internal class ActivityAddHomeworkUploadFileDataRunnable(private val homework: ActivityAddHomework) : Runnable {
    override fun run() {
        try {
            homework.uploadFile()
            homework.runOnUiThread(HomeworkUploadSuccessRunnable(homework))
        } catch (e: Exception) {
            e.printStackTrace()
            homework.runOnUiThread(HomeworkUploadFailureRunnable(homework))
        }
    }
}
