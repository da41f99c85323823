/*
 * Uploads every exam file path in list order to the exam upload endpoint on the current thread,
 * then posts the paper JSON from the UI thread. If any upload throws, the remaining files and the
 * post are skipped. The progress dialog is then dismissed if it is showing, and a generic error
 * toast is shown.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.EXAM_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

internal class ActivityAddMoreExamTeacherUploadImageAPIRunnable(private val teacher: ActivityAddMoreExamTeacher, private val fileList: List<String>, private val rootJson: JSONObject) : Runnable {


    override fun run() {
        try {
            for (filePath in fileList) {
                uploadFileToServer(filePath, EXAM_FILE_UPLOAD, teacher.applicationContext)
            }

            teacher.runOnUiThread { teacher.postPaperInDatabase(rootJson) }
        } catch (e: Exception) {
            e.printStackTrace()
            teacher.runOnUiThread {
                // Reading progress once into a local lets the null check and the dismiss act on
                // the same dialog.
                val dialog = teacher.progress
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                showShortToast(teacher,"Unknown error occurred")
            }
        }

    }

}
