/*
 * Uploads each assignment file in list order on the current thread, then posts the paper JSON from
 * the UI thread. The first exception stops the loop and skips the post. The progress dialog is
 * then dismissed if it is showing, and a generic error toast appears.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.AssignmentUploadModel
import com.jalrinix.schoolapp.utils.ASSIGNMENT_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

class ActivityAddMoreAssignmentUploadAssignmentFileRunnable(private val assignment : ActivityAddMoreAssignment, private val fileList: List<AssignmentUploadModel>,
private val rootJson: JSONObject) : Runnable{

    override fun run() {
        try{
            for(fileNames in fileList){
                val filePath = fileNames.filePath
                // Each file's own type is appended to the upload URL as the type query parameter.
                val serverUrl = "${ASSIGNMENT_FILE_UPLOAD}?type=${fileNames.fileType}"

                uploadFileToServer(filePath, serverUrl, assignment.applicationContext)
            }
            assignment.runOnUiThread {
                assignment.postPaperInDatabase(rootJson)
            }
        }catch (e : Exception){
            e.printStackTrace()
            assignment.runOnUiThread {
                // Dismisses the dialog only if it exists and is currently showing.
                if(assignment.progress != null){
                    if (assignment.progress!!.isShowing) {
                        assignment.progress!!.dismiss()
                    }
                }
                assignment.showShortToast("Unknown error occurred")
            }
        }
    }
}
