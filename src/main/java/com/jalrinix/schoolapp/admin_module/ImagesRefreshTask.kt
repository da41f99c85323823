/*
 * Runs on the UI thread after the picked images are saved. It passes the paths of all entries in
 * imgList to refreshWhole and hides the image loader dialog.
 */
package com.jalrinix.schoolapp.admin_module

class ImagesRefreshTask(val t: PickedImagesTask) : Runnable {
    override fun run() {
        val ad = t.l.p.act.ad
        ad?.apply {
            refreshWhole(
                ArrayList(t.l.p.act.imgList.map { m ->
                    m.path
                })
            )
        }

        t.l.p.act.progressImageLoader?.apply {
            if (isShowing)
                dismiss()
        }

    }
}
