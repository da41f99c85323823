/*
 * Shows a fixed list of three rows that inflates the library row layout and only tints each row's
 * image host, alternating by position. It reads no data, and it keeps a tap listener that
 * setOnItemTapListener stores.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R

class AdapterNewTeacherTimetable() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_library, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Parity picks the tint: positions 0 and 2 get #66bb6a, and position 1 gets #00bcd4.
        if (position % 2 == 0)
            holder.itemView.findViewById<FrameLayout>(R.id.img_host)
                    .setBackgroundColor(Color.parseColor("#66bb6a"))
        else
            holder.itemView.findViewById<FrameLayout>(R.id.img_host)
                    .setBackgroundColor(Color.parseColor("#00bcd4"))
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        /**
         * The row count is fixed at three, with no backing list.
         */
        return 3
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position counts as its own view type, so holders are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemTapListener {
        fun onTap()
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }
}
