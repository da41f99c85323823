/*
 * Uploads each local path in fileList to PRACTICE_FILE_UPLOAD one after another, then posts
 * rootJson through practice.postPaperInDatabase on the UI thread. Any exception stops the
 * remaining uploads and skips the post; it also closes the activity's progress dialog and shows a
 * toast.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.PRACTICE_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer
import org.json.JSONObject

internal class ActivityEditPracticeUploadImageAPIRunnable(private val practice: ActivityEditPractice , private val fileList: List<String>, private val rootJson: JSONObject) : Runnable {
    override fun run() {
        try {
            for (item2 in fileList)
                uploadFileToServer(item2, PRACTICE_FILE_UPLOAD, practice.applicationContext)


            // With an empty fileList this post runs straight away.
            practice.runOnUiThread {
                practice.postPaperInDatabase(rootJson)
            }


        }
        catch (e: java.lang.Exception)
        {
            e.printStackTrace()
            practice.runOnUiThread {

                val dialog = practice.progress
                if(dialog!=null && dialog.isShowing)
                    dialog.dismiss()

                practice.showShortToast("Unknown error occurred")

            }
        }

    }

}
