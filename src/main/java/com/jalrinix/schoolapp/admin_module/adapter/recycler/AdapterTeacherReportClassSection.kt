/*
 * Lists a teacher's classes as rows showing the class name, an optional section and the subject,
 * binding each TeacherReportExamSubModel by its position in the list given at construction. Views
 * are looked up by id on every bind rather than being cached in the holder.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.TeacherReportExamSubModel
import com.jalrinix.schoolapp.utils.isLegitString

class AdapterTeacherReportClassSection(private val list: ArrayList<TeacherReportExamSubModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // VARS
    private var onItemTapListener: OnItemTapListener? = null


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: TeacherReportExamSubModel) {
            // The section is appended only when isLegitString accepts it: className "8" with
            // section "B" shows "8 - B", and otherwise just "8".
            val section = if (model.section.isLegitString()) " - " + model.section else ""
            itemView.apply {
                findViewById<TextView>(R.id.cls_name).text = model.className + section
                findViewById<TextView>(R.id.subject_name).text = model.subject
            }
        }
    }


    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Item(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_teacher_rep_class_section, parent, false)
    )

    /**
     * The cast holds because onCreateViewHolder only creates Item holders.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }

    final override fun getItemCount() = list.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    final override fun getItemId(position: Int) = position.toLong()

    /**
     * Each row index is its own view type, so holders are never shared between positions.
     */
    final override fun getItemViewType(position: Int) = position


    interface OnItemTapListener {
        fun onTap(imgURL: String)
    }

}
