package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import kotlinx.android.synthetic.main.adapter_online_study_test.view.*

/**
 * The objective (MCQ) papers of a chapter: questions, marks, duration, level, description and
 * live date/time of each, with a button to take the test or view the result of an attempted one.
 */
class TestListAdapter(
    private val list: List<PaperModel>,
    private val appColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Null until it is set, so taps made before then do nothing.
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val i = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_online_study_test, parent, false)
        // The colour is set once when the holder is created, since it never changes from row to
        // row.
        i.findViewById<TextView>(R.id.bt_exam_action).setBackgroundColor(appColor)
        return Item(i)
    }

    // The cast is safe because onCreateViewHolder only ever creates Item holders.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(paperModel: PaperModel) {
            // Serial numbers are 1-based and come from the row's adapter position, not from the
            // paper data.
            itemView.tv_serial_number.text = (adapterPosition + 1).toString()
            itemView.tv_total_question.text = paperModel.totalque
            itemView.tv_total_mark.text = paperModel.totalmarks
            itemView.tv_time.text = paperModel.time
            itemView.tv_level_name_student.text = paperModel.level
            itemView.tv_paper_desc_student.text = paperModel.description
            itemView.tv_paper_date.text = paperModel.liveDate
            itemView.tv_paper_time.text = paperModel.liveTime
            // Only a flag of 1 shows View Result; every other value shows Take Test.
            itemView.bt_exam_action.text =
                if (paperModel.isExamAttempted == 1) "View Result" else "Take Test"

            // One tap fires all three callbacks in this order, so a listener overriding more than
            // one of them sees each call.
            itemView.bt_exam_action.setOnClickListener {
                onItemTapListener?.onTap(paperModel.pid, paperModel.isExamAttempted)
                onItemTapListener?.onTap(paperModel)
                onItemTapListener?.onPaperClick(paperModel)
            }
        }
    }

    /**
     * Every callback has an empty default body; a tap calls all of them, so a listener overrides
     * the one it needs.
     */
    interface OnItemTapListener {
        fun onTap(paperId: String, isExamAttempted: Int) {
        }

        fun onTap(paper: PaperModel) {
        }

        fun onPaperClick(paperModel: PaperModel) {
        }
    }
}
