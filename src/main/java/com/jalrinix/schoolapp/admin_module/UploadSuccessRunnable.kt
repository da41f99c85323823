/*
 * Handles a successful syllabus upload: shows a toast, dismisses the progress dialog if it is
 * showing, and opens ActivityViewSyllabus.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.showShortToast

class UploadSuccessRunnable(private val uploader : ActivityAddSyllabusUploadImageAPIRunnable) : Runnable
{
    override fun run() {
        showShortToast(uploader.activity,"Syllabus uploaded successfully")
        val progress = uploader.activity.progress
        if(progress?.isShowing == true)
            progress.dismiss()
        // CLEAR_TOP finishes any activities above an existing ActivityViewSyllabus in the task
        // instead of stacking a second copy.
        val i = Intent(uploader.activity, ActivityViewSyllabus::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        uploader.activity.startActivity(i)
    }
}
