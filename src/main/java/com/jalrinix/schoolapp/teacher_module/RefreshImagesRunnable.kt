/*
 * Runs on the UI thread once saving ends: reloads the adapter with every saved image path, then
 * closes the loading dialog if it is still open.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.ImageModel

class RefreshImagesRunnable(internal var saveRunnable: SaveImagesRunnable) : Runnable {
    override fun run() {
        saveRunnable.pickListener.listener.teacher.imageAdapter.refreshWhole(saveRunnable.pickListener.listener.teacher.imgList.map(ImageModel::path))

        val dialog = saveRunnable.pickListener.listener.teacher.progressImageLoader
        if (dialog != null
            && dialog.isShowing
        )
            dialog.dismiss()
    }
}
