/*
 * Uploads every file in the calendar activity's imgList to the FTP server over one session on a
 * worker thread. The port, login, timeout and remote folder all come from SharedPreferences. Each
 * file's store result is collected, and one toast reports whether all of them succeeded. After a
 * failed login, a successful session or missing preferences, the progress dialog is dismissed and
 * the admin gallery is opened. Any exception only dismisses the dialog and shows a toast.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import android.content.SharedPreferences
import com.jalrinix.schoolapp.utils.SERVER
import com.jalrinix.schoolapp.utils.showFTPConnectionError
import com.jalrinix.schoolapp.utils.showShortToast
import java.io.File
import java.io.FileInputStream
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient

internal class UploadFtpRunnable(private val calendar: ActivityUploadCalendar, private val appInfo: SharedPreferences?, private val ftp: FTPClient) : Runnable {

    override fun run() {
        try {
            val check = java.util.ArrayList<Boolean>()
            if (null != appInfo) {
                // Port defaults to "21". A non-numeric stored value makes toInt throw, which lands
                // in the catch below.
                ftp.connect(SERVER, appInfo.getString("port", "21")!!.toInt())
                val status = ftp.login(appInfo.getString("uid", ""), appInfo.getString("pass", ""))
                if (status) {
                    // The timeout defaults to 300000, passed as a whole number.
                    ftp.setControlKeepAliveReplyTimeout(appInfo.getString("timeout", "300000")!!.toInt())
                    // Binary mode stops JPEG bytes from being altered by ASCII line-ending
                    // conversion.
                    ftp.setFileType(FTP.BINARY_FILE_TYPE, FTP.BINARY_FILE_TYPE)
                    for (model in calendar.imgList) {
                        val localFile = File(model.path)
                        val iStream = FileInputStream(localFile)
                        //Storing the file on the FTP server with the name of remote file
                        check.add(ftp.storeFile(appInfo.getString("folder_path", "")!! + model.imgName, iStream))
                        iStream.close()
                    }

                    // all on an empty list is true, so an empty imgList still reports success.
                    calendar.runOnUiThread { showShortToast(calendar, if (check.all { it }) "Image uploaded successfully" else "Image upload failed") }
                } else {
                    calendar.runOnUiThread { showFTPConnectionError(calendar) }
                }
                // Disconnect runs after both login outcomes, but not when an exception is thrown.
                ftp.disconnect()
            } else {
                showShortToast(calendar, "Credential error occurred!")
            }
            calendar.runOnUiThread {
                if (null != calendar.progress && calendar.progress!!.isShowing) {
                    calendar.progress!!.dismiss()
                }
                val intent = Intent(calendar, ActivityImageGalleryAdmin::class.java)
                // CLEAR_TOP removes any activities above an existing gallery instance instead of
                // stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                calendar.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            calendar.runOnUiThread {
                if (null != calendar.progress && calendar.progress!!.isShowing) {
                    calendar.progress!!.dismiss()
                }
                showShortToast(calendar,"Unknown error occurred")
            }
        }


    }
}
