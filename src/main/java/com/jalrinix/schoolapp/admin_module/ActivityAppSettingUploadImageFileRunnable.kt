/*
 * Uploads one image path to the intro upload endpoint and then, whether or not the upload threw,
 * reloads the settings on the UI thread through getAppSettings; a failure also shows an error
 * toast first.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.INTRO_FILE_UPLOAD
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.uploadFileToServer

class ActivityAppSettingUploadImageFileRunnable(private val activity: ActivityAppSetting, private val imagePath: String) : Runnable {
    override fun run()
    {
        try
        {
            uploadFileToServer(imagePath, INTRO_FILE_UPLOAD, activity.applicationContext)
        }
        catch (e:Exception)
        {
            e.printStackTrace()
            activity.runOnUiThread {
                showShortToast(activity, "Unknown error occurred") }
        }
        activity.runOnUiThread { activity.getAppSettings() }
    }
}
