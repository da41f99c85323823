/*
 * Checks permissions before circulars are loaded. If all are granted, it calls loadDataFromServer.
 * Otherwise it shows a toast, pointing to the app settings when any permission is permanently
 * denied, and stops the pull-to-refresh spinner.
 */
package com.jalrinix.schoolapp.teacher_module

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_circular.*

class ActivityCircularTeacherLoadDataPermissionListener(private val teacher: ActivityCircularTeacher) :
    MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            teacher.loadDataFromServer()
        } else {
            if (report.isAnyPermissionPermanentlyDenied) {
                teacher.showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + teacher.resources.getString(
                    R.string.app_name
                ) + "] > [Permissions]")
            } else {
                teacher.showShortToast("Unable to proceed without permission")
            }
            // The spinner is stopped only on denial; the granted path leaves it untouched here.
            if (teacher.pull_refresh.isRefreshing) teacher.pull_refresh.isRefreshing = false
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissionRequests: MutableList<PermissionRequest>?,
        permissionToken: PermissionToken?
    ) {
        // Proceeds with the system request without showing a rationale first.
        permissionToken?.continuePermissionRequest()
    }
}
