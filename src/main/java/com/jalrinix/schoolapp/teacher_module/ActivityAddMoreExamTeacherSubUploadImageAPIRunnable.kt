/*
 * Uploads each exam file path in order to the exam upload endpoint on the current thread, then
 * posts the paper JSON from the UI thread. The first exception ends the loop and skips the post.
 * On the UI thread, the progress dialog is dismissed if it is showing and a generic error toast
 * appears.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.EXAM_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

internal class ActivityAddMoreExamTeacherSubUploadImageAPIRunnable(private val sub: ActivityAddMoreExamTeacherSub, private val fileList: List<String>, private val rootJson: JSONObject) : Runnable {


    override fun run() {
        try {
            for (filePath in fileList) {
                uploadFileToServer(filePath, EXAM_FILE_UPLOAD, sub.applicationContext)
            }

            sub.runOnUiThread { sub.postPaperInDatabase(rootJson) }
        } catch (e: Exception) {
            e.printStackTrace()
            sub.runOnUiThread {
                // Reading progress once into a local lets the null check and the dismiss use the
                // same dialog.
                val dialog = sub.progress
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                showShortToast(sub,"Unknown error occurred")
            }
        }

    }

}
