/*
 * Confirms a finished timetable upload with a toast, hides the progress dialog and opens
 * ActivityViewTimetable.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.showShortToast

class TimetableUploadSuccessRunnable(private val outer: ActivityAddTimetableUploadImageAPIRunnable):Runnable {
    override fun run() {
        outer.outer.showShortToast("Timetable uploaded successfully")
        outer.outer.progress?.let {
            if(it.isShowing)
                it.dismiss()
        }
        val intent = Intent(outer.outer, ActivityViewTimetable::class.java)
        // If an ActivityViewTimetable already exists in the task, CLEAR_TOP finishes the
        // activities above it rather than stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        outer.outer.startActivity(intent)
    }
}
