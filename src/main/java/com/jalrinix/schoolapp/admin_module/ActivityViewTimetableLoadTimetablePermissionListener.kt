package com.jalrinix.schoolapp.admin_module

import android.view.View
import android.widget.ProgressBar
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast

/**
 * Dexter listener that loads the timetable only once every requested permission is granted.
 */
class ActivityViewTimetableLoadTimetablePermissionListener(private val timetable: ActivityViewTimetable) :
        MultiplePermissionsListener {
    
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) timetable.loadDataFromServer()
        else {
            
            // A permanent denial means the system dialog will not appear again, so the user is
            // pointed to the app settings instead.
            if (report.isAnyPermissionPermanentlyDenied)
                timetable.showShortToast(
                        "You have rejected permission"+
                "\nPlease turn on permissions at [Setting] > [Apps] > [" +
                timetable.resources.getString(R.string.app_name) + "] > [Permissions]"
                )
            else
                timetable.showShortToast("Unable to proceed without permission")
            // Hides the loader on any denial, since no server load will follow to hide it.
            timetable.findViewById<ProgressBar>(R.id.progressBar).visibility=View.GONE
        }
    }
    
    override fun onPermissionRationaleShouldBeShown(
            list: MutableList<PermissionRequest>?, token: PermissionToken?
    ) {
        // Skips any rationale UI and lets Dexter show the system dialog again.
        token?.continuePermissionRequest()
    }
    
}
