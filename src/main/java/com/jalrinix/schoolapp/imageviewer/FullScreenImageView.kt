/*
 * Full-screen activity that pages through images named in its launch intent. The intent supplies
 * the "img_list" paths, the "pos" start index and the "is_base_url_added" flag, which tells the
 * adapter whether to prefix the server path. The window flags and the no-title feature are
 * requested before setContentView, which must happen before any content is added. A missing list
 * becomes empty.
 */
package com.jalrinix.schoolapp.imageviewer

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.showLog
import kotlinx.android.synthetic.main.full_screen_image_viewer.*

class FullScreenImageView : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.requestFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.full_screen_image_viewer)

        intent?.run {
            val img = getStringArrayListExtra("img_list") ?: emptyList<String>()
            val pos = getIntExtra("pos", 0)
            val isBaseUrlAdded = getBooleanExtra("is_base_url_added", false)
            image_pager.adapter = FullScreenImageAdapter(img, isBaseUrlAdded, applicationContext.getServerPath())
            // Passing false jumps straight to the start page without a scroll animation.
            image_pager.setCurrentItem(pos, false)
            showLog(img)
        }
    }
}
