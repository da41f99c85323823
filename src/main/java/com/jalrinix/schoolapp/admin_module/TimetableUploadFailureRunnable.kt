/*
 * Hides the upload progress dialog if it is showing and shows a generic failure toast to the user.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.showShortToast

class TimetableUploadFailureRunnable(private val outer: ActivityAddTimetableUploadImageAPIRunnable):Runnable {
    override fun run() {
        outer.outer.progress?.let {
            if(it.isShowing)
                it.dismiss()
        }
        outer.outer.showShortToast("Unknown error occurred")
    }
}
