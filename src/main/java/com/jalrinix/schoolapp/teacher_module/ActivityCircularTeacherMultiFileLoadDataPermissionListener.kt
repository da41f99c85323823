/*
 * Decides whether the multi-file circular screen may load its data. A full grant calls
 * loadDataFromServer. Any denial shows a toast, with the settings path when a permission is
 * permanently denied, and turns off pull_refresh if it is still refreshing.
 */
package com.jalrinix.schoolapp.teacher_module

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast

import kotlinx.android.synthetic.main.activity_circular.*

class ActivityCircularTeacherMultiFileLoadDataPermissionListener(private val activity: ActivityCircularTeacherMultiFile) : MultiplePermissionsListener{

        override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                if(report.areAllPermissionsGranted()){
                        activity.loadDataFromServer()
                }else{
                        if(report.isAnyPermissionPermanentlyDenied){
                                // The app_name string resource is inserted into the settings path
                                // shown in the toast.
                                showShortToast(activity,"You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]")
                        }else{
                                showShortToast(activity,"Unable to proceed without permission")
                        }
                        if(activity.pull_refresh.isRefreshing){
                                activity.pull_refresh.isRefreshing = false
                        }
                }
        }

        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>?, token: PermissionToken?) {
                // Continues straight to the system request instead of showing a custom rationale.
                token?.continuePermissionRequest()
        }

}
