/*
 * Success handler for the syllabus upload, run on the main thread. It reports success, closes the
 * progress dialog and opens the syllabus list screen.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.showShortToast

class SyllabusUploadDoneRunnable(val owner: ActivityAddSyllabusTeacherUploadImageAPIRunnable): Runnable {
    override fun run() {
        showShortToast(owner.owner,"Syllabus uploaded successfully")
        if (owner.owner.progress != null && owner.owner.progress!!.isShowing){
            owner.owner.progress!!.dismiss()
        }
        val intent = Intent(owner.owner,ActivityViewSyllabusTeacher::class.java)
        // CLEAR_TOP finishes any activities above an existing syllabus list instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        owner.owner.startActivity(intent)
    }
}
