/*
 * Uses the Dexter result to decide how the security report PDF goes ahead. Granting all
 * permissions shows progressPDF and sets shouldMakeReport. If adapterX exists, the PDF is saved at
 * once when all its views are added; otherwise rec_view_info is scrolled toward adapterX's last().
 * A denial shows a toast instead, with settings directions when it is permanent.
 */
package com.jalrinix.schoolapp.admin_module

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showShortToast

// Starts the PDF report once the storage permissions are granted.
class ActivityViewSecurityPdfReportPermissionListener(private val activity: ActivityViewSecurity):MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.progressPDF?.show()
            activity.shouldMakeReport = true
            // With adapterX null, only the dialog and the flag change in this call.
            if (activity.adapterX != null) {
                if (activity.adapterX!!.isAllViewAdded()) {
                    activity.saveViewAsPdf(activity.adapterX!!.savedView)
                } else {
                    scrollToEnd(activity.findViewById(R.id.rec_view_info), activity.adapterX!!.last())
                }
            }
        }
        else if (report.isAnyPermissionPermanentlyDenied()) {
            showShortToast(
                context = activity,
                message = "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]"
            )
        }
        else {
            showShortToast(context = activity, message = "Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken?
    ) {
        // The rationale is skipped; the request simply continues.
        token?.continuePermissionRequest()
    }

}
