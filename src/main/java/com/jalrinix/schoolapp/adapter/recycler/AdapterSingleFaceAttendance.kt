/*
 * Fills a RecyclerView with one row per SingleDayFaceAttendanceModel, showing a serial number,
 * name, in and out times and remark copied straight from the model. The adapter only reads the
 * list it is given, so a caller that changes the list must notify the adapter itself.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.SingleDayFaceAttendanceModel

class AdapterSingleFaceAttendance(private val list : MutableList<SingleDayFaceAttendanceModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_single_face_attendance, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    override fun getItemCount() = list.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Using the position as view type gives every row its own type, so holders are created per
     * position and never rebound to another row.
     */
    override fun getItemViewType(position: Int) = position

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: SingleDayFaceAttendanceModel) {
            // Serial numbers are 1-based: the row at position 0 shows "1".
            itemView.findViewById<TextView>(R.id.tv_index_report).text = (adapterPosition + 1).toString()
            itemView.findViewById<TextView>(R.id.tv_name_report).text = model.name
            itemView.findViewById<TextView>(R.id.tv_in_time_report).text = model.inDateTime
            itemView.findViewById<TextView>(R.id.tv_out_time_report).text = model.outDateTime
            itemView.findViewById<TextView>(R.id.tv_remark_report).text = model.remark
        }
    }
}
