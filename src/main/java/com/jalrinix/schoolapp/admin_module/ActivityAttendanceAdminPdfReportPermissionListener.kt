/*
 * Handles the permission result before building the attendance PDF. When all permissions are
 * granted it shows the PDF progress dialog, flags that a report is wanted, and either saves the
 * adapter's collected view right away or scrolls the list toward its end; otherwise it shows a
 * toast explaining why it cannot continue.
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

class ActivityAttendanceAdminPdfReportPermissionListener(private val admin: ActivityAttendanceAdmin) : MultiplePermissionsListener{
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        report.let {
            if (it.areAllPermissionsGranted()){
                admin.progressPDF?.show()
                admin.shouldMakeReport = true
                admin.adapter?.run {
                    if (this.isAllViewAdded()){
                        admin.saveViewAsPdf(this.getSavedView())
                    } else{
                        // When not every row view has been captured yet, the list scrolls to the
                        // adapter's last position so the remaining items come on screen.
                        admin.findViewById<RecyclerView>(R.id.rec_submit_att).scrollToEnd(this.last())
                    }
                }
            } else if (it.isAnyPermissionPermanentlyDenied) {
                showShortToast(admin, "You have rejected permission\n" +
                        "Please turn on permissions at [Setting] > [Apps] > " +
                        "[${admin.resources.getString(R.string.app_name)}] > [Permissions]")
            } else{
                showShortToast(admin, "Unable to proceed without permission")
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continues the request without showing a rationale, so the system prompt appears again.
        token?.continuePermissionRequest()
    }
}
