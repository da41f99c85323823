/*
 * Posted to the UI thread by FtpUploadTask when every file was stored, to show a success toast.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.showShortToast

class FtpUploadSuccessRunnable(val task: FtpUploadTask) : Runnable {
    override fun run() {
        showShortToast(task.activity, "Image uploaded successfully")
    }
}
