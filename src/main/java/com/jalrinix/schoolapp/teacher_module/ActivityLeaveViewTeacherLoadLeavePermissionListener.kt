/*
 * Handles the permission result that gates loading leave records in ActivityLeaveViewTeacher. If
 * every permission is granted, it starts loadLeaveFromServer. Any denial shows a toast, which
 * gives the app's settings path when a permission is permanently denied, and hides the
 * progressBar_admin spinner.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import android.widget.ProgressBar
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityLeaveViewTeacherLoadLeavePermissionListener (private val activity: ActivityLeaveViewTeacher) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        report.let {
            if (it.areAllPermissionsGranted()) {
                activity.loadLeaveFromServer()
            } else {
                if (it.isAnyPermissionPermanentlyDenied) showShortToast(activity,"You have rejected permission" +
                        "\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]")
                else showShortToast(activity,"Unable to proceed without permission")

                // The spinner is hidden only in the denial branch; the granted branch leaves it as
                // it is.
                val progressbar = activity.findViewById<ProgressBar>(R.id.progressBar_admin)
                progressbar.visibility = View.GONE
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?,token: PermissionToken?) {
        // Continues the request so the system permission dialog is shown again.
        token?.continuePermissionRequest()
    }
}
