/*
 * Shows one row per MarkModelPercent, putting its name, obtained and maximum values into three
 * text views of the adapter_percent_subject layout. The list passed in is only read and never
 * changed, so the row count stays fixed for the adapter's life. Showing other subjects takes a new
 * adapter, which is what AdapterPercentResult builds on each student bind.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_percent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.MarkModelPercent

class AdapterPercentChildSubject(private val mutableList: List<MarkModelPercent>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_percent_subject,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(mutableList[position])
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is reused
     * only at the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(model: MarkModelPercent) {
            itemView.findViewById<TextView>(R.id.tv_percent_subject).text = model.name
            itemView.findViewById<TextView>(R.id.tv_percent_obtained).text = model.obtain
            itemView.findViewById<TextView>(R.id.tv_percent_max).text = model.max
        }
    }

    interface OnItemTapListener {
        fun onTap()
    }


}
