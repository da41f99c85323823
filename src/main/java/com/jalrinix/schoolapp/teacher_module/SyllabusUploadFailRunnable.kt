/*
 * Failure handler for the syllabus upload, run on the main thread. It closes the progress dialog
 * if it is showing, then shows a generic error toast.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.showShortToast

class SyllabusUploadFailRunnable(val owner: ActivityAddSyllabusTeacherUploadImageAPIRunnable): Runnable {
    override fun run() {
        if (owner.owner.progress != null && owner.owner.progress!!.isShowing){
            owner.owner.progress!!.dismiss()
        }
        showShortToast(owner.owner,"Unknown error occurred")
    }

}
