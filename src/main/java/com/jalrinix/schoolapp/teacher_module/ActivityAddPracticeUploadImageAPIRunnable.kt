/*
 * Works for ActivityAddPractice with the practice upload endpoint. Files go one at a time in list
 * order, so an exception stops the rest and postPaperInDatabase is never called. rootJson reaches
 * the activity only after every upload returns without throwing. The failure path dismisses the
 * activity's progress dialog only when it exists and is showing.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.PRACTICE_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

// Uploads every file, then saves the paper on the UI thread; reports an error if any upload fails.
class ActivityAddPracticeUploadImageAPIRunnable(
    private val practice: ActivityAddPractice,
    private val fileList: List<String>,
    private val rootJson: JSONObject
) : Runnable {
    override fun run() {
        try {
            for (filePath in fileList) {
                uploadFileToServer(
                    filePath,
                    PRACTICE_FILE_UPLOAD,
                    practice.applicationContext
                )
            }
            practice.runOnUiThread { practice.postPaperInDatabase(rootJson) }
        } catch (e: Exception) {
            e.printStackTrace()
            practice.runOnUiThread {
                if (practice.progress != null && practice.progress!!.isShowing) practice.progress!!.dismiss()
                practice.showShortToast("Unknown error occurred")
            }
        }
    }
}
