/*
 * Sends each image in imgList through activity.uploadFile, one after another, on a background
 * thread. The first exception stops the loop and posts the error runnable. Otherwise the success
 * runnable is posted, even for an empty list.
 */
package com.jalrinix.schoolapp.admin_module

class ImageApiUploadTask(activity: ActivityUploadImage) : Runnable {
    val activity: ActivityUploadImage

    init {
        this.activity = activity
    }

    override fun run() {
        try{
            for (model in activity.imgList)
                activity.uploadFile(model)

            activity.runOnUiThread(ImageApiSuccessRunnable(this))

        }catch (e:Exception){
            e.printStackTrace()
            activity.runOnUiThread(ImageApiErrorRunnable(this))}
    }
}
