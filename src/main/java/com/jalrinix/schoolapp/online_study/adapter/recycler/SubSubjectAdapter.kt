/*
 * Shows sub-subject names as tappable labels, with one row highlighted as the selection. Each
 * row's background depends on whether its position equals selpos: the selected row gets the
 * selected drawable, and the others get the drawable passed in or, if none was given, a default. A
 * tap reports the row's id to the registered listener, moves selpos to that row and redraws the
 * whole list.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.SubSubjectModel
import kotlinx.android.synthetic.main.adapter_class_online_study.view.*

class SubSubjectAdapter(
    private val list: List<SubSubjectModel>,
    private val appColorRes: Drawable? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Index of the highlighted row, so the first item starts out selected. Setting it from outside
    // only shows once the rows are bound again.
    var selpos: Int = 0
    private var onItemTapListener: OnItemTapListener? = null

    interface OnItemTapListener {
        fun onTap(subSubjectModelId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val i =
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_class_online_study,
                parent,
                false
            )
        return Item(
            i
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(s: SubSubjectModel, position: Int) {
            // The selected style wins over appColorRes, so a supplied drawable only affects rows
            // that are not selected.
            if (position == selpos) {
                itemView.ad_tv.setBackgroundResource(R.drawable.bg_class_selected)
            } else {


                if (appColorRes == null) {
                    itemView.ad_tv.setBackgroundResource(R.drawable.bg_class_default)
                } else {
                    itemView.ad_tv.background = appColorRes
                }

            }
            itemView.ad_tv.text = s.subSubjectName
            itemView.ad_tv.setOnClickListener {
                // The listener runs before selpos changes, so a listener that reads selpos still
                // sees the previous selection.
                onItemTapListener?.onTap(s.id)
                selpos = position
                // A full rebind is needed because two rows change at once. Tapping row 3 while row
                // 0 is selected must clear row 0's highlight and set row 3's.
                notifyDataSetChanged()
            }

        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Every position is its own view type, so a holder is never rebound to a different position.
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
