/*
 * Handles a failed upload: dismisses the activity's progress dialog if it is showing, then shows a
 * generic error toast.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.showShortToast

class UploadFailureRunnable (private val uploader : ActivityAddSyllabusUploadImageAPIRunnable) : Runnable
{
    override fun run() {
        val progress = uploader.activity.progress
        if(progress?.isShowing == true)
            progress.dismiss()
        showShortToast(uploader.activity,"Unknown error occurred")
    }
}
