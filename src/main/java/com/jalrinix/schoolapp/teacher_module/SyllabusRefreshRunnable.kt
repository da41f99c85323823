/*
 * Final step of the image import, run on the main thread. It rebuilds the adapter from the paths
 * in the activity's imgList, then closes the loader dialog.
 */
package com.jalrinix.schoolapp.teacher_module

class SyllabusRefreshRunnable(val owner: SyllabusPickedRunnable): Runnable{
    override fun run() {
        owner.owner.owner.owner.imageAdapter.refreshWhole(owner.owner.owner.owner.imgList.map { it.path })
        if (owner.owner.owner.owner.progressImageLoader!= null && owner.owner.owner.owner.progressImageLoader!!.isShowing){
            owner.owner.owner.owner.progressImageLoader!!.dismiss()
        }
    }
}
