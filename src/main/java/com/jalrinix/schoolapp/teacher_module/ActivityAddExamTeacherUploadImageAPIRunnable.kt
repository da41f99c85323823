/*
 * Uploads each file path to the exam upload endpoint one at a time, then posts the success or
 * failure runnable to the UI thread. The first exception stops the remaining uploads, and an empty
 * list reports success at once.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.EXAM_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

class ActivityAddExamTeacherUploadImageAPIRunnable(
    val activity: ActivityAddExamTeacher,
    private val fileList: List<String>,
    val rootJson: JSONObject
) : Runnable {
    override fun run() {
        try {
            for (file in fileList){
                uploadFileToServer(file, EXAM_FILE_UPLOAD, activity.applicationContext)
            }
            activity.runOnUiThread(UploadSuccessRunnable(this))
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(UploadFailureRunnable(this))
        }
    }


}
