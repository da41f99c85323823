/*
 * Dexter callback for the percentage result PDF export, following the same steps as the calendar
 * one. On full grant it shows the progress dialog, sets shouldMakeReport, and then saves or
 * scrolls, picking the adapter by admin.isCBSE. Both branches scroll the same rec_percent list;
 * only the adapter differs.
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

class ActivityPercentageResultAdminPdfReportPermissionListener(private val admin: ActivityPercentageResultAdmin) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
//                    STORAGE ACCESS : GRANTED
            admin.progress?.show()
            admin.shouldMakeReport = true
            if (admin.isCBSE) {
                // This adapter is nullable; when it is null the block is skipped, leaving the
                // progress dialog shown and shouldMakeReport set with no save or scroll.
                admin.percentageResultAdapter?.apply {
                    if (isAllViewAdded) {
                        val v = savedView
                        admin.saveViewAsPdf(v)
                    } else {
                        val rec = admin.findViewById<RecyclerView>(R.id.rec_percent)
                        // Nothing is saved on this path; only the list is scrolled to the
                        // adapter's last() position.
                        rec.scrollToEnd(last())
                    }
                }
            } else {
                // This adapter is used without a null check.
                admin.percentageResultAdapterMP.apply {
                    if (isAllViewAdded) {
                        admin.saveViewAsPdf(savedView)
                    } else {
                        val rec = admin.findViewById<RecyclerView>(R.id.rec_percent)
                        rec.scrollToEnd(last())
                    }
                }
            }
        } else {
//                    STORAGE ACCESS : DENIED
            if (report.isAnyPermissionPermanentlyDenied) {
                showShortToast(
                    admin,
                    "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${
                        admin.resources.getString(
                            R.string.app_name
                        )
                    }] > [Permissions]"
                )
            } else showShortToast(admin, "Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        token?.continuePermissionRequest()
    }
}
