/*
 * Uploads each image path in order to EXAM_FILE_UPLOAD, then posts rootJson through
 * sub.postPaperInDatabase on the UI thread. If any upload throws, the rest and the post are
 * skipped. The UI thread then dismisses a showing progress dialog and shows a toast.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.EXAM_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

internal class ActivityEditExamTeacherSubUploadImageAPIRunnable(private val sub: ActivityEditExamTeacherSub , private val fileList: List<String>, private val rootJson: JSONObject) : Runnable {
    override fun run() {
        try {
            for (item2 in fileList)
                uploadFileToServer(item2, EXAM_FILE_UPLOAD, sub.applicationContext)


            // Reached only after every upload returned; an empty list posts at once.
            sub.runOnUiThread {
                sub.postPaperInDatabase(rootJson)
            }


        }
        catch (e: java.lang.Exception)
        {
            e.printStackTrace()
            sub.runOnUiThread {

                val dialog = sub.progress
                if(dialog!=null && dialog.isShowing)
                    dialog.dismiss()

                sub.showShortToast("Unknown error occurred")

            }
        }

    }

}
