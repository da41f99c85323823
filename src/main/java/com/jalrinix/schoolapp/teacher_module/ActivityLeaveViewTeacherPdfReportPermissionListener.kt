/*
 * Handles the result of the permission request that ActivityLeaveViewTeacher makes before building
 * a PDF report. If every permission is granted, it shows the activity's progress and sets
 * shouldMakeReport, then saves the adapter's saved view as a PDF or scrolls rec_leave_apr to the
 * adapter's last item. A denial shows one of two toasts, depending on whether any permission was
 * permanently denied.
 */
package com.jalrinix.schoolapp.teacher_module

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityLeaveViewTeacherPdfReportPermissionListener(private val activity: ActivityLeaveViewTeacher) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        report.let {
            if(it.areAllPermissionsGranted()){
                activity.progress?.show()
                activity.shouldMakeReport = true
                // When not every row view is added, the list only scrolls to the adapter's last
                // item and no save is called from here, though shouldMakeReport stays set.
                if (activity.adapterLeave.isAllViewAdded()) activity.saveViewAsPdf(activity.adapterLeave.getSavedView())
                else scrollToEnd(activity.findViewById(R.id.rec_leave_apr), activity.adapterLeave.last())
            }
            else {
                if (it.isAnyPermissionPermanentlyDenied) showShortToast(activity,"You have rejected permission" +
                        "\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]")
                else showShortToast(activity,"Unable to proceed without permission")
            }
        }
    }
    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?,token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}
