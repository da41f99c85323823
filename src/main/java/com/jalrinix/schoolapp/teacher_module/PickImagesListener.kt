/*
 * Connects the image picker to the teacher timetable screen: a successful pick shows the loading
 * dialog and starts saving in the background.
 */
package com.jalrinix.schoolapp.teacher_module

import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker

class PickImagesListener(internal var listener: ActivityAddTeacherTimetableByTeacherCameraGalleryPermissionListener) : Picker.PickListener {
    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {
        listener.teacher.progressImageLoader?.show()

        // Decoding every picked file is kept off the main thread.
        Thread(SaveImagesRunnable(this, images)).start()

    }

    override fun onCancel() {
        //No implementation
    }
}
