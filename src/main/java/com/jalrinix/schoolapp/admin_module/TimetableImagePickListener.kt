package com.jalrinix.schoolapp.admin_module

import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker

/**
 * Receives the gallery picker result for the timetable screen.
 */
class TimetableImagePickListener(val outer: ActivityAddTimetableImagePermissionListener) : Picker.PickListener {
    override fun onCancel() {

    }

    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {
        outer.outer.progressImageLoader?.show()
        // Decoding and saving the picked images runs off the UI thread
        val thread = Thread(SaveImagesRunnable(this, images))
        thread.start()
    }

}
