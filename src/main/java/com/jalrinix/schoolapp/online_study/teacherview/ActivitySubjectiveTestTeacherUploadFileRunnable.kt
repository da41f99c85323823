/*
 * Uploads every image of every written answer in answerList to the api address, one file at a
 * time, on whatever thread runs it. Afterwards it shows a success toast and hides the progress
 * dialog on the UI thread, then finishes the activity.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.online_study.contract.SubjectiveAnswerModel
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer

class ActivitySubjectiveTestTeacherUploadFileRunnable(val activity: ActivitySubjectiveTestTeacher, val api: String) : Runnable {
    override fun run() {
 try {
        for ((key, `val`: SubjectiveAnswerModel) in activity.answerList) {
            for (img: ImageModel in `val`.imageList) {

                uploadFileToServer(
                    img.path,
                    api,
                    activity.applicationContext
                )

            }
        }


    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
     activity.runOnUiThread(Runnable {
         showShortToast(activity,"Paper submitted successfully")
         if(activity.progress!=null && activity.progress?.isShowing!!)
             activity.progress?.dismiss()
     })
     activity.finish()
    }
    }
}
