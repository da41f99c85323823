/*
 * Decodes each picked file into a bitmap off the main thread and passes it to the activity's
 * saveUriFile. It then posts the refresh.
 */
package com.jalrinix.schoolapp.teacher_module

import android.graphics.BitmapFactory
import com.jalrinix.schoolapp.utils.showLog
import net.yazeed44.imagepicker.model.ImageEntry

class SyllabusPickedRunnable(val owner: SyllabusPickListener, val images: ArrayList<ImageEntry>?): Runnable {
    override fun run() {
        images?.forEach {
            showLog(owner.owner.owner,"onPickedSuccessfully->${it.path}")
            val bitmap = BitmapFactory.decodeFile(it.path)
            owner.owner.owner.saveUriFile(bitmap)
        }

        // The refresh is posted even when the image list is null, so the loader still gets closed.
        owner.owner.owner.runOnUiThread(SyllabusRefreshRunnable(this))
    }
}
