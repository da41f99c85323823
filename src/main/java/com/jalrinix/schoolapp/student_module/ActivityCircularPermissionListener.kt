/*
 * Reacts to Dexter's multi-permission report for the circular screen. When every permission is
 * granted it loads the circulars from the server; otherwise it explains the refusal in a toast and
 * stops any pull-to-refresh in progress.
 */
package com.jalrinix.schoolapp.student_module

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_circular.*

class ActivityCircularPermissionListener(val activity: ActivityCircular) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.loadDataFromServer()
        } else {
            // A permanently denied permission is no longer prompted for, so the toast sends the
            // user to the app's settings entry.
            if (report.isAnyPermissionPermanentlyDenied) {
                showShortToast(activity,
                        "You have rejected permission\n" +
                                "Please turn on permissions at [Setting] > [Apps] > " +
                                "[${activity.resources.getString(R.string.app_name)}] > [Permissions]")
            } else {
                showShortToast(activity, "Unable to proceed without permission")
            }

            // No load follows on this path, so the spinner is turned off here.
            if (activity.pull_refresh.isRefreshing)
                activity.pull_refresh.isRefreshing = false
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // No rationale is shown; the request simply continues to the system prompt.
        token?.continuePermissionRequest()
    }
}
