/*
 * Uploads every image in the activity's imgList to SERVER over FTP on a background thread. The
 * port, credentials, keep-alive reply timeout and remote folder come from appInfo. Results return
 * through runOnUiThread: first a success, connection-error or unknown-error runnable, then
 * FtpFinishRunnable to leave the screen. The passed-in FTPClient is connected, used and
 * disconnected within one run. An exception at any step posts only FtpUnknownErrorRunnable, so
 * FtpFinishRunnable is not posted on that path.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.SharedPreferences
import com.jalrinix.schoolapp.utils.SERVER
import com.jalrinix.schoolapp.utils.showShortToast
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import java.io.File
import java.io.FileInputStream

class FtpUploadTask(activity: ActivityUploadImage, private val appInfo: SharedPreferences?, private val ftp: FTPClient) : Runnable {
    val activity: ActivityUploadImage

    init {
        this.activity = activity
    }

    override fun run() {
        try {
            // Holds one result per storeFile call. all() on an empty list is true, so an empty
            // imgList reports success.
            val s = ArrayList<Boolean>()

            if (appInfo != null) {
                ftp.connect(
                    SERVER,
                    appInfo.getString("port", "21")!!.toInt()
                )
                if (ftp.login(appInfo.getString("uid", ""), appInfo.getString("pass", ""))) {
                    ftp.controlKeepAliveReplyTimeout = appInfo.getString("timeout", "300000")!!.toInt()
                    ftp.setFileType(FTP.BINARY_FILE_TYPE, FTP.BINARY_FILE_TYPE)

                    for (img in activity.imgList) {
                        val f = File(img.path)
                        val fis = FileInputStream(f)
                        // The remote name is folder_path and imgName joined with no separator, so
                        // folder_path must end with one. For example, "up/" and "a.JPEG" give
                        // "up/a.JPEG".
                        s.add(ftp.storeFile(appInfo.getString("folder_path", "")!! + img.imgName, fis))
                        fis.close()
                    }

                    if (s.all { it })
                        activity.runOnUiThread(FtpUploadSuccessRunnable(this))
                    else
                        activity.runOnUiThread(FtpUnknownErrorRunnable(this))
                } else {
                    activity.runOnUiThread(FtpConnectionErrorRunnable(this))
                }

                ftp.disconnect()
            } else
                showShortToast(activity, "Credential error occurred!")

            activity.runOnUiThread(FtpFinishRunnable(this))

        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(FtpUnknownErrorRunnable(this))
        }
    }
}
