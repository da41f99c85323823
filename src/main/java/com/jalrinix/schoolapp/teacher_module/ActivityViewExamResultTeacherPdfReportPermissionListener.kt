/*
 * Reacts to the Dexter permission check made before the exam result PDF is built. When every
 * permission is granted, it shows the PDF progress dialog and sets shouldMakeReport. If the
 * adapter already has all its row views, savedView is saved as a PDF at once; otherwise the
 * student list is scrolled to the adapter's last position. Any denial produces only a toast.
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

class ActivityViewExamResultTeacherPdfReportPermissionListener internal constructor(private val activity: ActivityViewExamResultTeacher) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            activity.progressPDF?.show()
            activity.shouldMakeReport = true
            if (activity.examViewAdapter.isAllViewAdded()) {
                activity.saveViewAsPdf(activity.examViewAdapter.savedView)
            } else scrollToEnd(
                activity.findViewById<RecyclerView>(R.id.rec_student_list_exam),
                activity.examViewAdapter.last()
            )
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied)
            // A permanent denial shows the settings path, built with the app's name, because the
            // system will no longer show the permission prompt.
            showShortToast(
                activity,
                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(
                    R.string.app_name
                )}] > [Permissions]"
            )
        else showShortToast(activity, "Unable to proceed without permission")
    }

    override fun onPermissionRationaleShouldBeShown(
        list: MutableList<PermissionRequest>?,
        permissionToken: PermissionToken?
    ) {
        // The request continues at once without showing any explanation first.
        permissionToken?.continuePermissionRequest()
    }


}
