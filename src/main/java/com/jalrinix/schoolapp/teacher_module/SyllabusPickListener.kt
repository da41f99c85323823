/*
 * Starts the syllabus image import when the picker returns. It shows the loading dialog, then
 * decodes the picked files on a separate worker thread.
 */
package com.jalrinix.schoolapp.teacher_module

import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker

class SyllabusPickListener(val owner: ActivityAddSyllabusTeacherCameraGalleryPermissionListener): Picker.PickListener {
    override fun onCancel() {}

    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {
        owner.owner.progressImageLoader?.show()
        Thread(SyllabusPickedRunnable(this,images)).start()
    }
}
