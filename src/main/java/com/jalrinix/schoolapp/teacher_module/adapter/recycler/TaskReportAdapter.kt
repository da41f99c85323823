/*
 * Lists teacher task reports, one row per entry showing a serial number, date, content and teacher
 * name. The ll_teacher_task block is shown only when isViewerAdmin, fixed at construction, is
 * true.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.TeacherTaskReport

class TaskReportAdapter(
    private val dataList: List<TeacherTaskReport>,
    private val isViewerAdmin: Boolean = false
) : RecyclerView.Adapter<TaskReportAdapter.ItemViewRow>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewRow {
        return ItemViewRow(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_task_report, parent, false)
            .also {
                // Visibility is set once at inflate time because every row shares the same flag.
                it.findViewById<LinearLayout>(R.id.ll_teacher_task).visibility = if(!isViewerAdmin) View.GONE else View.VISIBLE
            }
        )
        }

        override fun onBindViewHolder(holder: ItemViewRow, position: Int) {
        holder.bindView(dataList[position])
        }

        override fun getItemCount(): Int {
                return dataList.size
        }

        override fun getItemId(position: Int): Long {
                return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
                // Using position as the view type stops holders from being reused between
                // positions.
                return position
        }

        inner class ItemViewRow(itemView: View) : RecyclerView.ViewHolder(itemView) {
                fun bindView(model: TeacherTaskReport) {
                    // The serial number counts from 1 using the holder's adapterPosition at bind
                    // time.
                    itemView.findViewById<TextView>(R.id.tv_report_sn).text = "${adapterPosition + 1}"
                    itemView.findViewById<TextView>(R.id.tv_report_date).text = model.date
                        itemView.findViewById<TextView>(R.id.tv_report_content).text = model.content
                    itemView.findViewById<TextView>(R.id.tv_teacher_name_task).text = model.teacher_name
                }

        }

}
