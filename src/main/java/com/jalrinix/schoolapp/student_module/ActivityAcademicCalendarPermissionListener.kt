/*
 * Handles the outcome of a multi-permission request for ActivityAcademicCalendar. The calendar
 * loads its data only when every permission was granted; otherwise a toast tells the user what to
 * do.
 */
package com.jalrinix.schoolapp.student_module

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityAcademicCalendarPermissionListener(val calendar: ActivityAcademicCalendar) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            calendar.loadDataFromServer()
        } else if (report.isAnyPermissionPermanentlyDenied)
            // A permanently denied permission cannot be asked for again from the app, so the user
            // is pointed to the app's permission settings.
            calendar.showShortToast("You have rejected permission" +
                    "\nPlease turn on permissions at [Setting] > [Apps] > [${calendar.resources.getString(R.string.app_name)}] > [Permissions]")
        else calendar.showShortToast("Unable to proceed without permission")
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // Goes on with the request without showing a rationale.
        token?.continuePermissionRequest()
    }
}
