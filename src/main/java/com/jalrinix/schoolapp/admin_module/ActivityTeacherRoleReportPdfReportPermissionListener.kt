/*
 * Handles the result of a Dexter multi-permission request made before the teacher role report PDF
 * is built. When all permissions are granted, it shows the activity's progress dialog and sets
 * shouldMakeReport. It then either saves the finished report view as a PDF or scrolls the report
 * list toward its end. isExamSelected decides whether the exam or the generic report adapter is
 * used. A denial only shows a toast, with settings directions when a permission is permanently
 * denied.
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

class ActivityTeacherRoleReportPdfReportPermissionListener internal constructor(
    private val activity: ActivityTeacherRoleReport
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.progress?.show()
            activity.shouldMakeReport = true
            // Exam and generic reports have separate adapters; both branches run the same steps on
            // their own adapter.
            if (activity.isExamSelected) {
                // When isAllViewAdded is true, the adapter's savedView can be written at once;
                // otherwise no PDF is written in this call.
                if (activity.adapterTeacherExamReportView.isAllViewAdded) {
                    activity.saveViewAsPdf(activity.adapterTeacherExamReportView.savedView)
                } else {
                    val recyclerView: RecyclerView =
                        activity.findViewById(R.id.rec_teacher_role_report)
                    // Scrolls the report list using the adapter's last(); the progress dialog
                    // shown above stays up.
                    recyclerView.scrollToEnd(activity.adapterTeacherExamReportView.last())
                }
            } else {
                if (activity.adapterTeacherGenericReportView.isAllViewAdded) {
                    activity.saveViewAsPdf(activity.adapterTeacherGenericReportView.savedView)
                } else {
                    val recyclerView: RecyclerView =
                        activity.findViewById(R.id.rec_teacher_role_report)
                    recyclerView.scrollToEnd(activity.adapterTeacherGenericReportView.last())
                }
            }
        } else {
            // Reached only when at least one permission is missing; neither the progress dialog
            // nor shouldMakeReport is touched on this path.
            if (report.isAnyPermissionPermanentlyDenied) {
                activity.showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]")
            } else {
                activity.showShortToast("Unable to proceed without permission")
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest?>?,
        token: PermissionToken?
    ) {
        // Continuing without showing a rationale lets Dexter go straight on to the system
        // permission prompt.
        token?.continuePermissionRequest()
    }
}
