/*
 * Runs on the UI thread after background decoding and refreshes the image adapter with each path
 * from imgList.
 */
package com.jalrinix.schoolapp.teacher_module

internal class CopyImagesToUiRunnable internal constructor(internal val pickedImages: PickedImagesRunnable) : Runnable {
    override fun run() {
        val teacher = pickedImages.pickListener.listener.teacher

        val adapter = teacher.imageAdapter
        adapter.refreshWhole(teacher.imgList.map { o -> o.path })

        val progressDialog = teacher.progressImageLoader
        // Dismisses the loading dialog only when it exists and is still showing.
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
