/*
 * Shows a fixed list of daily teaching records, one row per record, with a serial number and the
 * record's text fields. Each row has an edit label. Its background is set to appColor when the row
 * view is created. Tapping it passes that row's DailyTaskModel to the caller's eventAction.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.DailyTaskModel

class AdapterViewDailyTask(
    private val dataList: List<DailyTaskModel>,
    private val appColor: Int,
    private val eventAction: (DailyTaskModel) -> Unit
) :
    RecyclerView.Adapter<AdapterViewDailyTask.ItemViewTask>() {

    inner class ItemViewTask(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(dailyTaskModel: DailyTaskModel) {
            itemView.findViewById<TextView>(R.id.tv_daily_activity_sn).text =
                (adapterPosition + 1).toString()
            itemView.findViewById<TextView>(R.id.tv_daily_activity_date).text =
                dailyTaskModel.dateGeneric
            itemView.findViewById<TextView>(R.id.tv_daily_activity_period).text =
                dailyTaskModel.period
            itemView.findViewById<TextView>(R.id.tv_daily_activity_class).text =
                dailyTaskModel.className
            itemView.findViewById<TextView>(R.id.tv_daily_activity_section).text =
                dailyTaskModel.section
            itemView.findViewById<TextView>(R.id.tv_daily_activity_subject).text =
                dailyTaskModel.subject
            itemView.findViewById<TextView>(R.id.tv_daily_activity_classwork).text =
                dailyTaskModel.classwork
            itemView.findViewById<TextView>(R.id.tv_daily_activity_homework).text =
                dailyTaskModel.homework
            itemView.findViewById<TextView>(R.id.tv_daily_activity_comment).text =
                dailyTaskModel.comment
            itemView.findViewById<TextView>(R.id.tv_daily_activity_hw_defaulter).text =
                dailyTaskModel.hw_defaulter
            // The listener is set again on every bind so it captures the current record; a reused
            // holder never reports an earlier one.
            itemView.findViewById<TextView>(R.id.tv_daily_activity_edit).setOnClickListener {
                eventAction(dailyTaskModel)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewTask {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_view_daily_task, parent, false)
        // The color is the same for every row, so it is applied once per created view rather than
        // on each bind.
        val txtView = v.findViewById<TextView>(R.id.tv_daily_activity_edit)
        txtView.setBackgroundColor(appColor)
        return ItemViewTask(v)
    }

    override fun onBindViewHolder(holder: ItemViewTask, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so holders are never shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
