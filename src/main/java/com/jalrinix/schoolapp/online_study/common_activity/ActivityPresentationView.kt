/*
 * Builds the slide viewer entirely in onCreate. The image list from the intent feeds the pager
 * adapter, the two arrow buttons, the footer counters and the map dialog, so they all work on the
 * same list. The pager's page-change callback keeps the footer's current number in step, not the
 * arrows. onSliderPageClickListener moves the pager to a position passed back through the
 * slider-page callback.
 */
package com.jalrinix.schoolapp.online_study.common_activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.pager.PresentationPagerAdapter
import com.jalrinix.schoolapp.online_study.fragment.DialogPresentationMap
import com.jalrinix.schoolapp.online_study.fragment.SliderPageClickListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import kotlinx.android.synthetic.main.activity_presentation_view.*

/**
 * Shows a chapter's images ("img_list"; full URLs when "is_base_url_added", else paths under the
 * server) as slides: arrows move to the previous or next slide, the footer counts "current / all",
 * and the map icon lists every slide to jump to.
 */
class ActivityPresentationView : AppCompatActivity(), SliderPageClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_presentation_view)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        dashboard_toolbar.setBackgroundColor(getAppColor(this))
        app_title.text = intent.getStringExtra("subject_name")

        // A missing extra gives an empty list, so the counters show 0 / 0 and neither arrow moves
        // anything.
        val imgList = intent.getStringArrayListExtra("img_list") ?: arrayListOf()
        val isBaseUrlAdded = intent.getBooleanExtra("is_base_url_added", false)
        image_pager.adapter = PresentationPagerAdapter(imgList, isBaseUrlAdded, getServerPath(this))
        tv_slide_max_count.text = imgList.size.toString()
        tv_slide_current_position.text = if (imgList.isEmpty()) "0" else "1"
        image_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Pages are zero-based and the footer is one-based: page 0 shows 1.
                tv_slide_current_position.text = (position + 1).toString()
            }
        })
        iv_left_arrow.setOnClickListener {
            if (image_pager.currentItem > 0) image_pager.currentItem = image_pager.currentItem - 1
        }
        iv_right_arrow.setOnClickListener {
            // With 5 images the last index is 4, so the right arrow stops there; with none, size -
            // 1 is -1 and nothing moves.
            if (image_pager.currentItem < imgList.size - 1) image_pager.currentItem = image_pager.currentItem + 1
        }
        iv_presntation_map.setOnClickListener {
            val dialog = DialogPresentationMap()
            // The dialog gets the same list the pager shows, so its positions match the pager's
            // pages.
            dialog.arguments = Bundle().apply { putStringArrayList("img_list", imgList) }
            dialog.show(supportFragmentManager, "map")
        }
    }

    override fun onSliderPageClickListener(position: Int) {
        image_pager.currentItem = position
    }
}
