/*
 * Shows live-class attendance records as a list of cards, one for each
 * LiveClassAttendanceReportModel, with labelled student, class, lesson, teacher and date fields
 * plus a delete control. RecyclerView calls onCreateViewHolder to inflate a card and tint its
 * delete view with appColor. It then calls onBindViewHolder, which passes the model at that
 * position to Item.bind. The adapter never removes anything from its list: tapping delete only
 * hands the record's id to the onDeleteAction lambda from the caller.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.LiveClassAttendanceReportModel
import com.jalrinix.schoolapp.utils.isDisplayableString

class AdapterLiveClassAttendanceReport(private val list:List<LiveClassAttendanceReportModel>, private val appColor:Int, private val onDeleteAction: (Int)-> Unit):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   override fun getItemCount(): Int {
        return list.size
    }

    private var onItemTapListener: OnItemTapListener? = null
    interface OnItemTapListener{
        fun onTap()
    }
    fun setOnItemTapListener(listener: OnItemTapListener){
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Both item ids and view types equal the position, so each row has its own view type and a
     * holder is only reused for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView1: View):RecyclerView.ViewHolder(itemView1) {
        fun bind(model: LiveClassAttendanceReportModel) {
            with(itemView){
                // The serial number is 1-based from adapterPosition, so the first card shows
                // "S.NO. : 1".
                findViewById<TextView>(R.id.tv_rep_sn).text = "S.NO. : ${adapterPosition+1}"
                findViewById<TextView>(R.id.tv_rep_name).text = "Name : ${model.sname}"
                findViewById<TextView>(R.id.tv_rep_class).text = "Class : ${model.className} - ${model.section.isDisplayableString()}"
                findViewById<TextView>(R.id.tv_rep_adm).text = "Adm No. : ${model.admissionno}"
                // The Roll No. label shows model.fincome.
                findViewById<TextView>(R.id.tv_rep_roll).text = "Roll No. : ${model.fincome}"
                findViewById<TextView>(R.id.tv_rep_chapter).text = "Chapter : ${model.chapter}"
                findViewById<TextView>(R.id.tv_rep_topic).text = "Topic : ${model.topic}"
                findViewById<TextView>(R.id.tv_rep_teacher).text = "Teacher Name : ${model.tname}"
                findViewById<TextView>(R.id.tv_rep_date).text = "Date : ${model.timestamp}"
                // Each bind replaces the view's earlier click listener, so the captured model.id
                // always belongs to the record currently bound to this card.
                findViewById<TextView>(R.id.tv_delete_att_record).setOnClickListener {
                    onDeleteAction(model.id)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_live_attendance_report, parent, false)
        // appColor is fixed for the adapter's lifetime, so tinting once at inflation covers every
        // later bind of this view.
        view.findViewById<TextView>(R.id.tv_delete_att_record).setBackgroundColor(appColor)
        return Item(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns Item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bind(list[position])
    }

}
