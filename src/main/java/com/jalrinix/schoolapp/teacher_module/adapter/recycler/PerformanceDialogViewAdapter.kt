/*
 * Lists performance notes, one row each, showing the detail text on a background from
 * getRandomColor and a delete icon that reports the note id and row position to an
 * OnItemTapListener. The adapter works directly on the list given to its constructor, so
 * removeItem also removes the entry from the caller's list.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.PerformanceDialogModel
import com.jalrinix.schoolapp.utils.getRandomColor

class PerformanceDialogViewAdapter(private val list: MutableList<PerformanceDialogModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_performance_dialog_view, parent, false)
        return Item(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position], position)
    }

    @SuppressLint("SetTextI18n")
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(model: PerformanceDialogModel, position: Int) {

            // Set data
            itemView.findViewById<TextView>(R.id.perform_detail).text = model.detail
            // The color is picked again on every bind rather than stored with the model.
            itemView.findViewById<FrameLayout>(R.id.img_host).setBackgroundColor(getRandomColor())
            itemView.findViewById<ImageView>(R.id.im_delete).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The listener gets the row's current adapter position.
                    val current = adapterPosition
                    // The position is read at tap time because earlier removals shift rows without
                    // rebinding them. A NO_POSITION holder is mid-removal or mid-layout, and the
                    // tap is ignored.
                    if (current == RecyclerView.NO_POSITION) return
                    onItemTapListener?.onDelete(model.id, current)
                }
            })
        }
    }

    override fun getItemCount(): Int = list.size

    fun removeItem(index: Int) {
        // No exception is caught here, so the index must lie within the list, such as the position
        // given to onDelete before any other removal.
        list.removeAt(index)
        notifyItemRemoved(index)
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, as in the homework adapter, so holders are never shared
     * between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemTapListener {
        fun onTap(sub: String, detail: String)
        fun onDelete(homeworkID: String, position: Int)
    }
}
