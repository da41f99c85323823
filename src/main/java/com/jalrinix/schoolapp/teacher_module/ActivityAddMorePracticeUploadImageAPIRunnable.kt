/*
 * Uploads each path in fileList to PRACTICE_FILE_UPLOAD in list order, then hands rootJson to the
 * activity's postPaperInDatabase on the UI thread. The first exception stops the remaining uploads
 * and skips the post. The UI thread then hides any progress dialog that is showing and shows a
 * toast.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.PRACTICE_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

internal class ActivityAddMorePracticeUploadImageAPIRunnable(private val practice: ActivityAddMorePractice, private val fileList: List<String>, private val rootJson: JSONObject) : Runnable {


    override fun run() {
        try {
            for (filePath in fileList) {
                uploadFileToServer(filePath, PRACTICE_FILE_UPLOAD, practice.applicationContext)
            }

            practice.runOnUiThread { practice.postPaperInDatabase(rootJson) }
        } catch (e: Exception) {
            e.printStackTrace()
            practice.runOnUiThread {
                val dialog = practice.progress
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                showShortToast(practice,"Unknown error occurred")
            }
        }

    }

}
