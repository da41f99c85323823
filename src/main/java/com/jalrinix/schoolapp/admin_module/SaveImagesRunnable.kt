/*
 * Decodes each picked image file into a Bitmap and saves it through saveUriFile, then posts
 * TimetableRefreshImagesRunnable through runOnUiThread. A null list skips the saving but still
 * posts the refresh.
 */
package com.jalrinix.schoolapp.admin_module

import android.graphics.BitmapFactory
import com.jalrinix.schoolapp.utils.showLog
import net.yazeed44.imagepicker.model.ImageEntry

class SaveImagesRunnable(val outer: TimetableImagePickListener, private val images: ArrayList<ImageEntry>?) : Runnable {
    override fun run() {
        images?.forEach {
            outer.outer.outer.showLog("onPickedSuccessfully->" + it.path)
            val bitmap = BitmapFactory.decodeFile(it.path)
            outer.outer.outer.saveUriFile(bitmap)
        }
        outer.outer.outer.runOnUiThread(TimetableRefreshImagesRunnable(this))
    }
}
