/*
 * Dexter callback for the calendar PDF export. Once every requested permission is granted, it
 * shows the activity's progress dialog and sets shouldMakeReport. It then either saves the
 * adapter's saved view as a PDF right away, when all item views have been added, or scrolls the
 * calendar list to the adapter's last() position. A permanent denial gets a toast naming the
 * settings path; any other denial gets a short refusal toast.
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

/**
 * Permission listener that starts the calendar PDF export once storage access is granted.
 */
class ActivityNewCalendarAdminPdfReportPermissionListener(
    private val admin: ActivityNewCalendarAdmin
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            admin.progress?.show()
            // The flag is set even when the adapter turns out to be null below.
            admin.shouldMakeReport = true
            // With no adapter, nothing more happens here and the progress dialog stays shown.
            if (admin.adapter == null) return

            if (admin.adapter!!.isAllViewAdded) {
                admin.saveViewAsPdf(admin.adapter!!.savedView)
            } else {
                val recyclerView = admin.findViewById<RecyclerView>(R.id.rv_calendar_admin)
                // No PDF is saved on this path; only the scroll happens here.
                recyclerView.scrollToEnd(admin.adapter!!.last())
            }
        } else if (report.isAnyPermissionPermanentlyDenied) {
            admin.showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${admin.resources.getString(R.string.app_name)}] > [Permissions]")
        } else {
            admin.showShortToast("Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continues the request without showing any rationale of its own.
        token?.continuePermissionRequest()
    }
}
