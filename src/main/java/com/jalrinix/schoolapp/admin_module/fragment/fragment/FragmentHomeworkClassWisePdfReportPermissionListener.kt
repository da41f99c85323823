package com.jalrinix.schoolapp.admin_module.fragment.fragment

import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showShortToast

/**
 * Handles the storage permission result before a class-wise homework report is saved as a PDF.
 */
class FragmentHomeworkClassWisePdfReportPermissionListener(private val fragment: FragmentHomeworkClassWise) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            fragment.progressPDF?.show()
            fragment.shouldMakeReport = true
            // The report is made from views the adapter has saved. Only if all item views are
            // already there can the PDF be written now.
            if (fragment.homeworkReportAdapter.isAllViewAdded()) {
                fragment.saveViewAsPdf(fragment.homeworkReportAdapter.getSavedView())
            } else {
                // Scroll to the end so every item view gets bound before the report is made
                scrollToEnd(
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.rec_teacher_hw_classwise),
                    fragment.homeworkReportAdapter.last()
                )
            }
        } else if (report.isAnyPermissionPermanentlyDenied) {
            // The system won't ask again after a permanent denial, so the user is told where in
            // Settings to grant it.
            fragment.showShortToast(
                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > ${
                    "[${
                        fragment.resources.getString(
                            R.string.app_name
                        )
                    }]"
                } > [Permissions]"
            )
        } else
            fragment.showShortToast("Unable to proceed without permission")
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Skips any rationale UI and goes straight on with the system permission request.
        token?.continuePermissionRequest()
    }
}
