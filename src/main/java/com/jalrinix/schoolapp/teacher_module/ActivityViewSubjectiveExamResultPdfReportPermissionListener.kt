/*
 * Handles the permission result for the PDF report. When everything is granted, it shows progress,
 * marks that a report is wanted, and then either scrolls the student list to the adapter's last
 * item (when not every row view has been added) or saves the adapter's saved view straight away.
 * Any denial only shows a toast.
 */
package com.jalrinix.schoolapp.teacher_module

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityViewSubjectiveExamResultPdfReportPermissionListener(private val activity: ActivityViewSubjectiveExamResult) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.progressPDF?.show()
            // The flag is set before either branch runs, so it is already true when the scroll or
            // the save begins.
            activity.shouldMakeReport = true
            if (!activity.examViewAdapter.isAllViewAdded()) {
                scrollToEnd(activity.findViewById(R.id.rec_student_list_exam), activity.examViewAdapter.last())
            } else {
                activity.saveViewAsPdf(activity.examViewAdapter.savedView)
            }
        } else if (report.isAnyPermissionPermanentlyDenied) {
            // A permanent denial cannot be asked again, so the message points to the app's
            // permission page in system settings, using the app name.
            showShortToast(
                activity,
                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(
                    R.string.app_name
                )}] > [Permissions]"
            )
        } else {
            showShortToast(activity, "Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?, token: PermissionToken?
    ) {
        // Continues the request directly, without showing any rationale.
        token?.continuePermissionRequest()
    }
}
