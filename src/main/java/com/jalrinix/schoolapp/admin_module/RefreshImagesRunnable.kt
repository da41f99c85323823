/*
 * Runs on the UI thread after saving. It reloads the activity's image adapter with the paths from
 * imgList, then dismisses the progress loader if it is still showing.
 */
package com.jalrinix.schoolapp.admin_module

class RefreshImagesRunnable(private val saver : ImageSaveRunnable) : Runnable
{
    override fun run() {
        saver.pickListener.listener.activity.imageAdapter.refreshWhole(saver.pickListener.listener.activity.imgList.map { it.path })
        val alert = saver.pickListener.listener.activity.progressImageLoader
        if(alert?.isShowing == true)
            alert.dismiss()
    }
}
