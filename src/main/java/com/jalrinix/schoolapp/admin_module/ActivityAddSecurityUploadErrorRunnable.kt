/*
 * Run on the UI thread when the upload throws: it dismisses the activity's progress dialog if one
 * exists and is showing, then shows a short "Unknown error occurred" toast.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.showShortToast

class ActivityAddSecurityUploadErrorRunnable(private val outer: ActivityAddSecurityUploadImageFileRunnable) : Runnable {
    override fun run() {
        if (outer.activity.progress!=null && outer.activity.progress!!.isShowing){
            outer.activity.progress!!.dismiss()
        }
        showShortToast(outer.activity,"Unknown error occurred")
    }

}
