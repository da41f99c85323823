/*
 * Receives image picker results, shows the activity's progress loader and hands the picked images
 * to ImageSaveRunnable on a new thread, so decoding runs off the UI thread; cancelling does
 * nothing.
 */
package com.jalrinix.schoolapp.admin_module

import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker

class ImagePickListener(val listener: ActivityAddSyllabusImagePermissionListener) : Picker.PickListener
{

    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {
        listener.activity.progressImageLoader?.show()
        Thread(ImageSaveRunnable(this@ImagePickListener,images)).start()
    }

    override fun onCancel() {
        //do nothing
    }

}
