/*
 * Handles the result of the permission request for the attendance PDF report. When every
 * permission is granted, it shows the PDF progress dialog and sets shouldMakeReport. It then saves
 * the adapter's savedView as a PDF if all item views are added, or else scrolls the list to its
 * last item. Any denial shows a toast instead.
 */
package com.jalrinix.schoolapp.teacher_module

import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityAttendanceTeacherByTeacherPdfReportPermissionListener(private val teacher: ActivityAttendanceTeacherByTeacher) :
    MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            teacher.progressPDF?.show()
            teacher.shouldMakeReport = true
            val adapter = teacher.adapter
            // With a null adapter, the dialog is shown and the flag set, but no PDF or scroll is
            // started.
            if (adapter != null) {
                if (adapter.isAllViewAdded) {
                    teacher.saveViewAsPdf(adapter.savedView)
                } else {
                    teacher.findViewById<RecyclerView>(R.id.rec_submit_att).scrollToEnd(adapter.last())
                }
            }

        } else if (report.isAnyPermissionPermanentlyDenied) {
            teacher.showShortToast(
                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + teacher.resources.getString(
                    R.string.app_name
                ) + "] > [Permissions]"
            )
        } else {
            teacher.showShortToast("Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Lets the request proceed without showing a rationale first.
        token?.continuePermissionRequest()
    }
}
