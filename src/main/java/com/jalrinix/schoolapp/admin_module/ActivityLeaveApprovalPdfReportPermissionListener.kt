/*
 * Starts the leave PDF report once every requested permission is granted. It shows the progress
 * and sets shouldMakeReport. Then it saves the adapter's saved view at once if every row view was
 * added, or first scrolls the list to its last item. Refusals get the same two toasts as the
 * leave-loading listener.
 */
package com.jalrinix.schoolapp.admin_module

import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityLeaveApprovalPdfReportPermissionListener(
        private val activity: ActivityLeaveApproval
) : MultiplePermissionsListener{

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.progress?.show()
            // Set before the scroll starts, so it is already true while the list scrolls.
            activity.shouldMakeReport = true
            if (activity.adapterLeave.isAllViewAdded()) {
                activity.saveViewAsPdf(activity.adapterLeave.savedView)
            } else {
                val view = activity.findViewById<RecyclerView>(R.id.rec_leave_apr)
                // Scrolling to the adapter's last item makes the remaining rows bind before the
                // PDF can be made.
                view.scrollToEnd(activity.adapterLeave.last())
            }
        } else if (report.isAnyPermissionPermanentlyDenied) {
            activity.showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]")
        } else {
            activity.showShortToast("Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?,
                                                    token: PermissionToken?) {
        // Continuing the request without a rationale lets the system prompt appear again.
        token?.continuePermissionRequest()
    }
}
