/*
 * Calls activity.uploadFile on the executing thread, then posts
 * TeacherCircularUploadSuccessRunnable to the UI thread, or UploadErrorRunnable if any Exception
 * was thrown.
 */
package com.jalrinix.schoolapp.admin_module

class ActivityAddTeacherCircularNewMultiUploadFileDataRunnable(val activity: ActivityAddTeacherCircularNewMulti): Runnable {
    override fun run() {
        try {
            activity.uploadFile()
            activity.runOnUiThread(TeacherCircularUploadSuccessRunnable(this))
        }
        catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(UploadErrorRunnable(this))
        }
    }
}
