/*
 * Handles the Dexter multi-permission result before the transport report PDF is built. When all
 * permissions are granted, it shows the progress dialog and sets shouldMakeReport. It then either
 * saves the adapter's saved view as a PDF at once or scrolls rec_transport_report toward the
 * adapter's last(). Otherwise it only shows a toast, pointing to the app's permission settings
 * when a denial is permanent.
 */
package com.jalrinix.schoolapp.admin_module

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_transport_report.*

class ActivityTransportReportPdfReportPermissionListener(private val activity: ActivityTransportReport): MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // Skips any rationale and lets Dexter continue the request.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.progress?.show()

            // Set only on the granted path; the denial branches leave it unchanged.
            activity.shouldMakeReport = true
            if (activity.adapterTransportReport.isAllViewAdded()) {
                activity.saveViewAsPdf(activity.adapterTransportReport.getSavedView())
            } else {
                scrollToEnd(activity.rec_transport_report, activity.adapterTransportReport.last())
            }

        }else if(report.isAnyPermissionPermanentlyDenied){
            showShortToast(activity,"You have rejected permission" +
                    "\nPlease turn on permissions at [Setting] > " +
                    "[Apps] > [${activity.resources.getString(R.string.app_name)}] > " +
                    "[Permissions]")
        }else{
            showShortToast(activity,"Unable to proceed without permission")
        }
    }
}
