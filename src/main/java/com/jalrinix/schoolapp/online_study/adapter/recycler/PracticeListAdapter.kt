package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.PracticeModel

class PracticeListAdapter(
    private val list: List<PracticeModel>,
    private val appColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    interface OnItemTapListener {
        fun onTap(paperId: String, examAttempted: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_online_study_practice, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(practiceModel: PracticeModel) {
            with(itemView) {
                // bindView runs from onBindViewHolder, so this is the bound row. Numbering is
                // 1-based, so position 0 shows "Question 1".
                val position = adapterPosition
                findViewById<TextView>(R.id.tv_practice_question_num).text =
                    "Question ${position + 1}"
                findViewById<TextView>(R.id.tv_practice_question).text = practiceModel.question
                findViewById<TextView>(R.id.tv_practice_question_session).text = practiceModel.quesession
                val qList = practiceModel.q_image.map {
                    if(it.startsWith("http",true)) it
                    else "http://$it"
                }
                // A new adapter is created on every bind, replacing the one left from the holder's
                // previous item.
                findViewById<RecyclerView>(R.id.rec_inner_practice_que_iamge)
                    .adapter = QuestionImageAdapter(qList,2)
                findViewById<TextView>(R.id.tv_practice_ans).text = practiceModel.solution

                val sList = practiceModel.sol_image.map {
                    if(it.startsWith("http",true)) it
                    else "http://$it"
                }
                // No displayType is passed, so the default 1 selects the test question layout.
                findViewById<RecyclerView>(R.id.rec_inner_practice_ans_iamge)
                    .adapter =
                    QuestionImageAdapter(sList)

                findViewById<ImageView>(R.id.iv_bookmark_question).setOnClickListener {  }
            }
        }
    }
}
