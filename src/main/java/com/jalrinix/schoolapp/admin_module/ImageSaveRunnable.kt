/*
 * Runs on a background thread. For each picked image, it logs the path, decodes the file into a
 * bitmap and passes it to the activity's saveUriFile. It then posts RefreshImagesRunnable to the
 * UI thread; a null list skips straight to that refresh.
 */
package com.jalrinix.schoolapp.admin_module

import android.graphics.BitmapFactory
import com.jalrinix.schoolapp.utils.showLog
import net.yazeed44.imagepicker.model.ImageEntry

class ImageSaveRunnable(val pickListener: ImagePickListener,private val images : ArrayList<ImageEntry>?) : Runnable
{
    override fun run() {
        images?.forEach {
            showLog(pickListener.listener.activity,"onPickedSuccessfully->${it.path}")
            val bitmap = BitmapFactory.decodeFile(it.path)
            pickListener.listener.activity.saveUriFile(bitmap)
        }
        pickListener.listener.activity.runOnUiThread(RefreshImagesRunnable(this))
    }

}
