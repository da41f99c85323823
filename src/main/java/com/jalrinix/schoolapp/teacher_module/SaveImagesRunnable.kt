/*
 * Decodes each picked file into a bitmap on a worker thread and saves it through the teacher
 * screen, then posts a refresh to the UI thread.
 */
package com.jalrinix.schoolapp.teacher_module

import android.graphics.BitmapFactory
import com.jalrinix.schoolapp.utils.showLog
import net.yazeed44.imagepicker.model.ImageEntry

class SaveImagesRunnable(
    internal var pickListener: PickImagesListener,
    private var images: ArrayList<ImageEntry>?
) : Runnable {

    override fun run() {

        // A null list skips saving but still posts the refresh, so the loading dialog is
        // dismissed.
        if (images != null) {
            for (pic in images!!) {
                showLog(
                    pickListener.listener.teacher,
                    "onPickedSuccessfully->" + pic.path
                )

                val imgBmp = BitmapFactory.decodeFile(pic.path)
                pickListener.listener.teacher.saveUriFile(imgBmp)
            }
        }

        pickListener.listener.teacher.runOnUiThread(RefreshImagesRunnable(this))
    }
}
