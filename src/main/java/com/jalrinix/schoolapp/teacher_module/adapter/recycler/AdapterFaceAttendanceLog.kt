/*
 * Shows a read-only list of face attendance log entries, one row per entry, with the day, date, in
 * and out times and a remark. The list is fixed at construction, and nothing here refreshes it.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.FaceAttendanceLogModel

class AdapterFaceAttendanceLog(
    private val list: List<FaceAttendanceLogModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ob = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_face_attendance_log, parent, false)
        return Item(ob)
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: FaceAttendanceLogModel) {
            itemView.findViewById<TextView>(R.id.tv_face_att_log_day).text = model.day
            itemView.findViewById<TextView>(R.id.tv_face_att_log_date).text = model.Date
            itemView.findViewById<TextView>(R.id.tv_teacher_in_time).text = model.In
            itemView.findViewById<TextView>(R.id.tv_teacher_out_time).text = model.Out
            // The remark is parsed as HTML, so markup in colorRemark is rendered as styled text
            // rather than shown literally.
            itemView.findViewById<TextView>(R.id.tv_teacher_remark).text = Html.fromHtml(model.colorRemark)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so holders are not shared across
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
