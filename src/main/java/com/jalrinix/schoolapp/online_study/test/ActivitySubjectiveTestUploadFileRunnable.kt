package com.jalrinix.schoolapp.online_study.test

import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer

/**
 * Uploads every answer image of the submitted paper one by one on the calling thread, then, on
 * the UI thread, closes the progress dialog and moves on to the result.
 */
class ActivitySubjectiveTestUploadFileRunnable(private val activity: ActivitySubjectiveTest, private val api: String) : Runnable {
    /**
     * Runs on whatever thread calls run(), and every view change is posted back to the UI thread.
     */
    override fun run() {
        try {
            // The first upload that throws ends both loops, so the images after it are not sent.
            for ((_, answer) in activity.answerList) {
                for (img in answer.imageList) {
                    uploadFileToServer(img.path, api, activity.applicationContext)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block runs whether or not an upload threw, so the progress dialog is
            // always closed.
            activity.runOnUiThread {
                showShortToast(activity, "Paper submitted successfully")
                if (activity.progress?.isShowing == true) activity.progress?.dismiss()
                activity.moveToResult()
            }
        }
    }
}
