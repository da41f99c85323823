/*
 * Runs on the UI thread after the saves. It reloads imageAdapter with the paths from imgList and
 * dismisses the loading dialog if it is showing.
 */
package com.jalrinix.schoolapp.admin_module

class TimetableRefreshImagesRunnable(private val outer: SaveImagesRunnable):Runnable {
    override fun run() {
        outer.outer.outer.outer.imageAdapter.refreshWhole(outer.outer.outer.outer.imgList.map { it.path })
        outer.outer.outer.outer.progressImageLoader?.let {
            if(it.isShowing)
                it.dismiss()
        }
    }
}
