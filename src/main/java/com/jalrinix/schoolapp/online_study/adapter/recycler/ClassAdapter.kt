/*
 * Shows class names as tappable labels, of which at most one is selected. The selection is held as
 * a position in selpos, with -1 meaning none. Tapping an unselected label passes its text to the
 * listener and moves the highlight there. Tapping the selected label passes an empty string and
 * clears the highlight.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import kotlinx.android.synthetic.main.adapter_class_online_study.view.*

class ClassAdapter(private val list: List<String>, private val appColorRes: Drawable? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null
    private var selpos = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_class_online_study, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as Item).bindData(list[position], position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int = list.size

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The selected row always gets the selected drawable; other rows use the shared
         * appColorRes drawable when one was given, and the default background otherwise.
         */
        fun bindData(s: String, position: Int) {
            if (position == selpos){
                itemView.ad_tv.setBackgroundResource(R.drawable.bg_class_selected)
            } else if (appColorRes == null){
                itemView.ad_tv.setBackgroundResource(R.drawable.bg_class_default)
            } else {
                itemView.ad_tv.background = appColorRes
            }

            itemView.ad_tv.text = s
            // Tapping the selected item again clears the selection
            itemView.ad_tv.setOnClickListener {
                // Example: with row 2 selected, tapping row 5 schedules redraws of rows 2 and 5.
                // selpos becomes 5 before those rebinds run, so row 5 gets the highlight and row 2
                // reverts.
                if (position != selpos){
                    onItemTapListener?.onTap(s)
                    notifyItemChanged(selpos)
                    notifyItemChanged(position)
                    selpos = position
                } else {
                    onItemTapListener?.onTap("")
                    selpos = -1
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    interface OnItemTapListener {
        fun onTap(classId: String)
    }
}
