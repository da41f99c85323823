/*
 * Shows one row per TotalFaceAttendanceModel with a serial number and the name, fname, present,
 * absent, working-day and holiday fields, each assigned as text without conversion. Creating,
 * binding and counting rows all read the same list, so its size decides how many rows exist.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TotalFaceAttendanceModel

class AdapterTotalFaceAttendance(private val list : MutableList<TotalFaceAttendanceModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_total_face_attendance, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    override fun getItemCount() = list.size

    /**
     * Ids are plain positions, so they identify an item only while the list order stays the same.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is its own view type, so a holder inflated for one row is never recycled into
     * another.
     */
    override fun getItemViewType(position: Int) = position

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: TotalFaceAttendanceModel) {
            // adapterPosition plus one gives the visible serial, so the third row shows "3".
            itemView.findViewById<TextView>(R.id.tv_index_report).text = (adapterPosition + 1).toString()
            itemView.findViewById<TextView>(R.id.tv_name_total_report).text = model.name
            itemView.findViewById<TextView>(R.id.tv_fname_total_report).text = model.fname
            itemView.findViewById<TextView>(R.id.tv_present_total_report).text = model.present
            itemView.findViewById<TextView>(R.id.tv_absent_total_report).text = model.absent
            itemView.findViewById<TextView>(R.id.tv_wdays_total_report).text = model.workingDays
            itemView.findViewById<TextView>(R.id.tv_hdays_total_report).text = model.holidays
        }
    }
}
