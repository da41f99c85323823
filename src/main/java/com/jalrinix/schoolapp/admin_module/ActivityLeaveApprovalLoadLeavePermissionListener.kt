/*
 * Handles the end of the leave screen's permission request. If everything is granted, the leave
 * list is loaded. Otherwise a toast explains the refusal and the admin progress bar is hidden.
 */
package com.jalrinix.schoolapp.admin_module

import android.view.View
import android.widget.ProgressBar
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityLeaveApprovalLoadLeavePermissionListener(
        private val activity: ActivityLeaveApproval
): MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.loadLeaveFromServer()
        } else {
            // A permanent denial means the system will not prompt again, so the toast points to
            // the app's settings entry by the app name.
            if (report.isAnyPermissionPermanentlyDenied) {
                activity.showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]")
            } else {
                activity.showShortToast("Unable to proceed without permission")
            }
            // Hidden here because no leave request will start to end the loading.
            activity.findViewById<ProgressBar>(R.id.progressBar_admin).visibility = View.GONE
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?,
                                                    token: PermissionToken?) {
        // Continuing the request without a rationale lets the system prompt appear again.
        token?.continuePermissionRequest()
    }
}
