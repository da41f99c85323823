/*
 * Builds one card page per LiveTeacherModel, showing name, subject and photo, with a status color.
 * Each inflated view is added to the container and returned as the page key. isViewFromObject
 * matches pages against that key, and destroyItem removes it. A tap on a card reports its position
 * to the OnItemTapListener.
 */
package com.jalrinix.schoolapp.adapter.pager

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.LiveTeacherModel
import kotlinx.android.synthetic.main.adapter_live_teacher_hor.view.*

class LiveTeacherPagerAdapter(
    private val itemList: ArrayList<LiveTeacherModel>,
    private val appColor: Int,
    private val onItemTapListener: OnItemTapListener,
    private val serverPath: String
) :
    PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = View.inflate(container.context, R.layout.adapter_live_teacher_hor, null)
        val item = itemList[position]
        view.tv_teacher_name_live_class.text = item.name
        view.tv_teacher_sub_live_class.text = item.subject

        // This background is always replaced by the status color set below.
        view.card_lay.setBackgroundColor(appColor)


        // serverPath is joined as is, so it must end with a separator for the photo path to be
        // valid. If loading fails, Glide shows teach_zzz.
        val uri = "$serverPath"+"media/photo/" + item.photo
        Glide.with(view.context)
            .load(uri)
            ?.error(R.drawable.teach_zzz)
            ?.into(view.cv_teacher_pic)

        // Status "2" is shown as Live in green. Every other value, including empty, is shown as
        // Offline in red.
        if (item.status.equals("2", ignoreCase = true)) {
            view.tv_teacher_status.text = "Live"
            view.card_lay.setBackgroundColor(Color.parseColor("#8bc34a"))
        }
        else {
            view.tv_teacher_status.text = "Offline"
            view.card_lay.setBackgroundColor(Color.parseColor("#f44336"))
        }

        view.setOnClickListener {
            onItemTapListener.onTap(position)
        }


        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = this.itemList.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast requires the root of adapter_live_teacher_hor to be a FrameLayout; otherwise it
        // throws ClassCastException.
        container.removeView(obj as FrameLayout)
    }

    interface OnItemTapListener {
        fun onTap(position: Int)
    }

}
