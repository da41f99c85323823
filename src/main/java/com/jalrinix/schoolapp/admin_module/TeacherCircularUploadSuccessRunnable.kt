/*
 * Closes the upload's progress dialog if it is shown, then returns to ActivityTeacherCircularNew.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent

class TeacherCircularUploadSuccessRunnable(private val task: ActivityAddTeacherCircularNewMultiUploadFileDataRunnable): Runnable {
    override fun run() {
        val activity = task.activity
        if (activity.progress?.isShowing == true) {
            activity.progress?.dismiss()
        }
        val intent = Intent(activity, ActivityTeacherCircularNew::class.java)
        // If ActivityTeacherCircularNew is already on the back stack, CLEAR_TOP finishes the
        // screens above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
