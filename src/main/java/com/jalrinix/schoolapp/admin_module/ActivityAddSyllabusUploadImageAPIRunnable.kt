/*
 * Uploads every path in activity.imgList to SYLLABUS_IMAGE_FILE_UPLOADER in order on the executing
 * thread. It then posts UploadSuccessRunnable to the UI thread, or UploadFailureRunnable if any
 * Exception is thrown.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.SYLLABUS_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.uploadFileToServer

class ActivityAddSyllabusUploadImageAPIRunnable(val activity: ActivityAddSyllabus) : Runnable
{
    override fun run() {
        try {
            activity.imgList.forEach {
                // A throw stops the loop, leaving later images unsent.
                it.path.uploadFileToServer(SYLLABUS_IMAGE_FILE_UPLOADER,activity.applicationContext)
            }
            activity.runOnUiThread(UploadSuccessRunnable(this))
        }catch (e : Exception){
            e.printStackTrace()
            activity.runOnUiThread(UploadFailureRunnable(this))
        }
    }
}
