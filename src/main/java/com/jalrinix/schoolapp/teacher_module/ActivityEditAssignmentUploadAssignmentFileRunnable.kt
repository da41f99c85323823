/*
 * Uploads each queued assignment file in list order, then posts the prebuilt rootJson through
 * postPaperInDatabase on the UI thread. If any step throws, the remaining uploads and the post are
 * skipped. The UI thread then dismisses assignment.progress if it is showing and shows a toast.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.AssignmentUploadModel
import com.jalrinix.schoolapp.utils.ASSIGNMENT_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

internal class ActivityEditAssignmentUploadAssignmentFileRunnable(
    private var assignment: ActivityEditAssignment,
    private var fileList: List<AssignmentUploadModel>,
    private var rootJson: JSONObject
) : Runnable {
    override fun run() {
        try {
            for (file in fileList) {
                val filePath = file.filePath

                // Every file goes to the same endpoint with its own fileType as the type query
                // value; fileType 2 gives ASSIGNMENT_FILE_UPLOAD followed by "?type=2".
                val uploadURL = "${ASSIGNMENT_FILE_UPLOAD}?type=${file.fileType}"

                uploadFileToServer(filePath, uploadURL, assignment.applicationContext)
            }

            // Reached only when no upload threw; an empty fileList posts at once.
            assignment.runOnUiThread(object : Runnable {
                override fun run() {
                    // Code here will run in UI thread
                    assignment.postPaperInDatabase(rootJson)
                }

            })

        } catch (ee: Exception) {
            ee.printStackTrace()
            // The catch hands its UI work to the main thread because run() may be executing on
            // another thread.
            assignment.runOnUiThread(object : Runnable {
                override fun run() {

                    assignment.progress?.let {
                        if (it.isShowing) it.dismiss()
                    }
                    showShortToast(assignment, "Unknown error occurred")

                }

            })

        }
    }

}
