/*
 * Serves ActivityAddSubjectivePaper and sends files to EXAM_FILE_UPLOAD rather than the practice
 * endpoint. Uploads run one after another in list order, so the first exception skips the rest and
 * postPaperInDatabase. rootJson is posted only after every upload finishes without throwing. On
 * failure the progress dialog is dismissed only if it is present and showing.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.EXAM_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

// Uploads every file, then saves the paper on the UI thread; reports an error if any upload fails.
class ActivityAddSubjectivePaperUploadImageAPIRunnable(
    private val paper: ActivityAddSubjectivePaper,
    private val fileList: List<String>,
    private val rootJson: JSONObject
) : Runnable {
    override fun run() {
        try {
            for (filePath in fileList) {
                uploadFileToServer(
                    filePath,
                    EXAM_FILE_UPLOAD,
                    paper.applicationContext
                )
            }
            paper.runOnUiThread { paper.postPaperInDatabase(rootJson) }
        } catch (e: Exception) {
            e.printStackTrace()
            paper.runOnUiThread {
                if (paper.progress != null && paper.progress!!.isShowing) paper.progress!!.dismiss()
                paper.showShortToast("Unknown error occurred")
            }
        }
    }
}
