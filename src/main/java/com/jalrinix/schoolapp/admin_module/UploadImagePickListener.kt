/*
 * Receives results from the image picker. It shows the loader dialog, then hands decoding and
 * saving to PickedImagesTask on a new thread so the UI thread is not blocked. Cancelling does
 * nothing and shows no dialog.
 */
package com.jalrinix.schoolapp.admin_module

import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker

class UploadImagePickListener(p: PermissionsCheckListener) : Picker.PickListener {

    val p: PermissionsCheckListener

    init {
        this.p = p
    }

    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {

        p.act.progressImageLoader?.apply {
            show()
        }

        Thread(PickedImagesTask(this@UploadImagePickListener, images)).start()
    }

    override fun onCancel() {
    }
}
