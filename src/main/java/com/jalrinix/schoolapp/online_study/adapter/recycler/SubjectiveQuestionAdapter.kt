/*
 * Lists test papers, one row each, showing a serial number, question count, total marks, time,
 * level, description, live date and live time, plus one action button. The button colour is
 * applied once when a row is inflated. Binding fills the texts and labels the button according to
 * the attempt flag. A tap on the button reports the paper id and attempt flag first, then the
 * whole PaperModel, to the same listener.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import kotlinx.android.synthetic.main.adapter_online_study_test.view.*

class SubjectiveQuestionAdapter(
    private val list: List<PaperModel>,
    private val appColor: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val i =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_online_study_test, parent, false)
        // Every row shares the same colour, so it is set at creation and bindView never changes
        // it.
        i.findViewById<TextView>(R.id.bt_exam_action).setBackgroundColor(appColor)
        return Item(
            i
        )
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

    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(paperModel: PaperModel) {
            // The serial number is the position plus one, so the first row shows "1".
            itemView.tv_serial_number.text = (adapterPosition + 1).toString()
            itemView.tv_total_question.text = paperModel.totalque
            itemView.tv_total_mark.text = paperModel.totalmarks
            itemView.tv_time.text = paperModel.time
            itemView.tv_level_name_student.text = paperModel.level
            itemView.tv_paper_desc_student.text = paperModel.description
            itemView.tv_paper_date.text = paperModel.liveDate
            itemView.tv_paper_time.text = paperModel.liveTime
            itemView.bt_exam_action.text =
                if (paperModel.isExamAttempted == 1) "View" else "Take Test"

            itemView.bt_exam_action.setOnClickListener {
                // Both callbacks fire on every tap, and onTap always runs before onPaperClick.
                onItemTapListener?.onTap(paperModel.pid, paperModel.isExamAttempted)
                onItemTapListener?.onPaperClick(paperModel)
            }
        }


    }

    interface OnItemTapListener {

        /**
         * The empty default body means implementers only have to override onTap.
         */
        fun onPaperClick(paperModel: PaperModel) {

        }

        fun onTap(paperId: String, examAttempted: Int)
    }
}
