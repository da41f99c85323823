/*
 * Handles the Dexter permission result for the multi-file circular screen: a full grant starts the
 * server load, and anything less shows a toast and stops pull-to-refresh.
 */
package com.jalrinix.schoolapp.student_module

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast

import kotlinx.android.synthetic.main.activity_circular.*

class ActivityCircularMultiFilePermissionListener(private val activity: ActivityCircularMultiFile):MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // Continues straight to the system prompt without showing a rationale of its own.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.loadDataFromServer()
        } else {
            // Permanently denied permissions can no longer be requested, so the toast points to
            // the app's settings page, named by the app_name string.
            if (report.isAnyPermissionPermanentlyDenied) {
                showShortToast(activity, "You have rejected permission\n" +
                            "Please turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]")
            } else {
                showShortToast(activity, "Unable to proceed without permission")
            }

            // No load starts on this path, so a spinner left running would never stop.
            if (activity.pull_refresh.isRefreshing) {
                activity.pull_refresh.isRefreshing = false
            }
        }
    }
}
