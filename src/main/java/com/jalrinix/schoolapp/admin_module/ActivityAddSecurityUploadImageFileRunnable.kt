/*
 * Uploads the activity's chosen image to the security upload URL, then hands control back through
 * runOnUiThread. If uploadFileToServer returns normally, the detail insert is queued; if anything
 * throws, the error runnable is queued instead. Both runnables read activity and postParamMap from
 * this object.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.SECURITY_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.uploadFileToServer

class ActivityAddSecurityUploadImageFileRunnable(
    internal val activity: ActivityAddSecurity,
    internal val postParamMap: Map<String, String>
) : Runnable {

    override fun run() {
        try {
            val imagePath = activity.imagePath
            val url = SECURITY_FILE_UPLOAD
            val context = activity.applicationContext
            uploadFileToServer(
                imagePath,
                url,
                context
            )

            activity.runOnUiThread(ActivityAddSecurityInsertDetailRunnable(this))
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(ActivityAddSecurityUploadErrorRunnable(this))
        }
    }
}
