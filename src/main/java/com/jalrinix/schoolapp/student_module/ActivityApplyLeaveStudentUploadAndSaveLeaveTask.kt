/*
 * Runs on a background thread. It uploads the picked leave picture, adds its file name to the
 * application JSON, and then sends the save request from the UI thread, where the progress dialog
 * is shown.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.HOMEWORK_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.POST_SAVE_STUDENT_LEAVE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

internal class ActivityApplyLeaveStudentUploadAndSaveLeaveTask(private val student: ActivityApplyLeaveStudent,
                                    private val js: JSONObject) : () -> Unit {

    override fun invoke() {
        // Both steps run in order on this thread, so the upload call returns before the save
        // request is built.
        uploadFileToServer(student.imagePath, HOMEWORK_FILE_UPLOADER, student.applicationContext)

        // The file name is the text after the last slash; for example, a cache path ending in
        // leave_123.jpg gives leave_123.jpg.
        val imgName = student.imagePath.substring(student.imagePath.lastIndexOf("/")+1)
        js.put("image_name", imgName)
        val params = HashMap<String, String>()
        params["json"] = js.toString()
        student.runOnUiThread {
            student.progress?.show()
            VolleyHandler.addRequestWithPostParam(student, POST_SAVE_STUDENT_LEAVE, 100, params)
        }
    }
}
