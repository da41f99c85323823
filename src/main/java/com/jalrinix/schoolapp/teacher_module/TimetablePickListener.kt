/*
 * Receives the image picker's result and shows the loading dialog when one exists. It then starts
 * PickedImagesRunnable on a new thread so that decoding stays off the UI thread.
 */
package com.jalrinix.schoolapp.teacher_module

import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker

class TimetablePickListener internal constructor(internal val listener: ActivityAddTimetableByTeacherCameraGalleryPermissionListener) :
    Picker.PickListener {
    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {
        listener.teacher.progressImageLoader?.show()
        val pickedImages = PickedImagesRunnable(this, images)
        Thread(pickedImages).start()
    }

    override fun onCancel() {
    }
}
