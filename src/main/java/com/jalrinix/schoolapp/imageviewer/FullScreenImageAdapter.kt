/*
 * Pager adapter that shows one pinch-zoomable image per page from a list of paths. Each page
 * inflates its own layout and builds the image URL, prefixing serverPath unless the paths already
 * include it. Glide loads the image and falls back to the no_image drawable on error. A scale
 * detector is fed by touches on the page host. The page view is added to the container and
 * returned as the page key, so isViewFromObject compares the view with that key and destroyItem
 * removes it.
 */
package com.jalrinix.schoolapp.imageviewer

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.appDebug
import kotlinx.android.synthetic.main.full_screen_image_adapter.view.*

class FullScreenImageAdapter(
    private val imageList: List<String>,
    private val isBaseUrlIncluded: Boolean,
    private val serverPath: String
) : PagerAdapter() {

    // One field is shared by every page this adapter creates, so the zoom reached on one page
    // becomes the starting zoom when another page is pinched.
    private var scaleFactor = 1f

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = View.inflate(container.context, R.layout.full_screen_image_adapter, null)
        // This local serverPath shadows the constructor property. When the flag is true it is
        // empty, so the list entry is used as it stands. Otherwise base "B" and path "p.jpg" give
        // the URL "Bp.jpg".
        val (serverPath, x) = if (isBaseUrlIncluded) {
            Pair("", imageList[position])
        } else {
            Pair(serverPath, imageList[position])
        }
        val imageUrl = serverPath + x

        appDebug("imgx->$imageUrl")

        val image = Glide.with(container.context).load(imageUrl).error(R.drawable.no_image)

        image.into(inflater.img_full_view)

        val helper =
            ScaleGestureDetector(container.context, object : ScaleGestureDetector.OnScaleGestureListener {
                override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
                    return true
                }

                override fun onScale(scaleDetector: ScaleGestureDetector?): Boolean {
                    scaleFactor *= scaleDetector!!.scaleFactor;
                    // Keeps the zoom between 0.5 and 10. For example, a stored 8 multiplied by a
                    // gesture factor of 1.5 gives 12, which is stored as 10.
                    scaleFactor = Math.max(0.5f, Math.min(scaleFactor, 10.0f));

                    inflater.img_full_view.scaleX = scaleFactor
                    inflater.img_full_view.scaleY = scaleFactor

                    return true
                }

                override fun onScaleEnd(p0: ScaleGestureDetector?) {

                }


            })

        inflater.photo_host.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                helper.onTouchEvent(event)
                // Returning true consumes every touch, so the host keeps receiving the later
                // events of a gesture that the detector needs.
                return true;
            }
        })

        container.addView(inflater)
        return inflater
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast requires the root of the page layout to be a FrameLayout; any other root type
        // would throw here.
        container.removeView(obj as FrameLayout)
    }

}
