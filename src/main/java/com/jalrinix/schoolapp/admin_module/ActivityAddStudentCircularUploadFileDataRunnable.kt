/*
 * Runs ActivityAddStudentCircular.uploadFile on the executing thread, then on the UI thread
 * dismisses the progress dialog. After success it opens ActivityStudentCircular; after any
 * Exception it shows a generic toast.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.showShortToast

internal class ActivityAddStudentCircularUploadFileDataRunnable(private val circular: ActivityAddStudentCircular) : Runnable {

    override fun run() {
        try {
            circular.uploadFile()
            circular.runOnUiThread {
                if (circular.progress != null && circular.progress!!.isShowing) {
                    circular.progress!!.dismiss()
                }
                val i = Intent(circular, ActivityStudentCircular::class.java)
                // CLEAR_TOP closes any activities above an existing ActivityStudentCircular in the
                // task instead of stacking a new one on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                circular.startActivity(i)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            circular.runOnUiThread {
                if (circular.progress != null && circular.progress!!.isShowing) {
                    circular.progress!!.dismiss()
                }
                showShortToast(
                        circular,
                        "Unknown error occurred"
                )
            }
        }
    }
}
