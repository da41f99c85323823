/*
 * Uploads the single image at activity.imagePath to the security upload target on a worker thread.
 * Only after that returns without an exception is postParamMap passed to updateData on the UI
 * thread.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.SECURITY_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer

internal class UploadImageFileRunnable(private val activity: ActivityUpdateSecurity, private val postParamMap: Map<String, String>)
    : Runnable {
    override fun run() {
        //this section is for file uploading purpose
        try {
            uploadFileToServer(activity.imagePath, SECURITY_FILE_UPLOAD, activity.applicationContext)
            activity.runOnUiThread {
                activity.updateData(postParamMap)
            }
        }
        catch (e:java.lang.Exception){
            e.printStackTrace()
            activity.runOnUiThread {
            if (null != activity.progress && activity.progress!!.isShowing) {
                activity.progress!!.dismiss()
            }
            showShortToast(activity,"Unknown error occurred")
        }
        }


    }
}
