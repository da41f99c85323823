/*
 * Runs on a worker thread started by UploadImagePickListener. It decodes each picked file into a
 * Bitmap, passes it to saveUriFile, then posts ImagesRefreshTask to the UI thread. A null list
 * skips decoding but still posts the refresh, so the loader dialog is still dismissed.
 */
package com.jalrinix.schoolapp.admin_module

import android.graphics.BitmapFactory
import com.jalrinix.schoolapp.utils.showLog
import net.yazeed44.imagepicker.model.ImageEntry

class PickedImagesTask(l: UploadImagePickListener, img: ArrayList<ImageEntry>?) : Runnable {
    private val images: ArrayList<ImageEntry>?
    val l: UploadImagePickListener

    init {
        images = img
        this.l = l
    }

    override fun run() {
        images?.apply {
            for (e in this) {
                showLog(l.p.act, "onPickedSuccessfully->" + e.path)

                // decodeFile returns null for a file it cannot decode, and that null is passed on
                // to saveUriFile as is.
                val b = BitmapFactory.decodeFile(e.path)
                l.p.act.saveUriFile(b)
            }
        }

        l.p.act.runOnUiThread(ImagesRefreshTask(this))
    }
}
