/*
 * Decodes each picked image file off the UI thread and hands every decoded bitmap to the teacher's
 * saveUriFile. It then posts CopyImagesToUiRunnable to the UI thread so the list is refreshed.
 */
package com.jalrinix.schoolapp.teacher_module

import android.graphics.BitmapFactory
import com.jalrinix.schoolapp.utils.showLog
import net.yazeed44.imagepicker.model.ImageEntry

internal class PickedImagesRunnable internal constructor(internal val pickListener: TimetablePickListener, private val images: ArrayList<ImageEntry>?) :
    Runnable {
    override fun run() {
        // A null list skips decoding, but the UI step below still runs and dismisses the loading
        // dialog.
        if (images != null) {
            for (imageEntry in images) {
                showLog(pickListener.listener.teacher, "onPickedSuccessfully->" + imageEntry.path)
                // decodeFile returns null for unreadable files, and such files are skipped.
                val decodedBitmap = BitmapFactory.decodeFile(imageEntry.path) ?: continue
                pickListener.listener.teacher.saveUriFile(decodedBitmap)
            }
        }
        pickListener.listener.teacher.runOnUiThread(CopyImagesToUiRunnable(this))
    }
}
