/*
 * Posted to the UI thread by FtpUploadTask when the FTP login fails, to show the connection error
 * for the task's activity.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.showFTPConnectionError

class FtpConnectionErrorRunnable(val task: FtpUploadTask) : Runnable {
    override fun run() {
        showFTPConnectionError(task.activity)
    }
}
