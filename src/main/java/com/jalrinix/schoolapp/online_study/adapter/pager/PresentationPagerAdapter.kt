/*
 * Shows a list of image paths as pager pages, inflating one layout per page and loading its image
 * with Glide, which falls back to a placeholder drawable when the load fails.
 */
package com.jalrinix.schoolapp.online_study.adapter.pager

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import java.util.ArrayList

class PresentationPagerAdapter(
    private val imageList: ArrayList<String>,
    private val isBaseUrlIncluded: Boolean,
    private val serverPath: String
) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(container.context, R.layout.adapter_pager_presentation, null)

        val glideImageService = Glide.with(container.context)
        // When isBaseUrlIncluded is false, each entry is appended to serverPath, so serverPath
        // "media/" and entry "a.png" load "media/a.png".
        val url = if (isBaseUrlIncluded) {
            imageList[position]
        } else {
            serverPath +
                    imageList[position]
        }
        glideImageService.load(url)
            .error(R.drawable.no_image)
            .into(view.findViewById<ImageView>(R.id.iv_pager_presentation))

        container.addView(view!!)
        // The page view itself is returned as the key object, which isViewFromObject then compares
        // by equality.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast expects the root of the inflated page layout to be a FrameLayout.
        container.removeView(`object` as FrameLayout)
    }


}
