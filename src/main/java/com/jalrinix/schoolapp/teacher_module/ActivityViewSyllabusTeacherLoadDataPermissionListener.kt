/*
 * Handles the permission result before the syllabus screen loads. If all permissions are granted,
 * it starts the server load. Otherwise it explains the denial in a toast and hides the progress
 * bar, because no load will follow to hide it.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_view_syllabus.*

class ActivityViewSyllabusTeacherLoadDataPermissionListener(private val teacher : ActivityViewSyllabusTeacher) :  MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            teacher.loadDataFromServer()
        } else {
            if (report.isAnyPermissionPermanentlyDenied) {
                val msg =
                    "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" +
                            "${teacher.resources.getString(R.string.app_name)}] > [Permissions]"
                // A permanent denial points to the system settings; a plain denial only says the
                // action needs permission.
                teacher.showShortToast(msg)
            } else {
                teacher.showShortToast("Unable to proceed without permission")
            }
            // The bar is hidden only on denial; in the granted case it is left for the load path
            // to handle.
            teacher.progressBar.visibility = View.GONE
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Asks again without showing any rationale.
        token?.continuePermissionRequest()
    }
}
