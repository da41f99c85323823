/*
 * Shows a student's answered subjective questions, one row per question. Each row has a numbered
 * heading, the question text and its images, the given answer and its images, and the question's
 * marks and the marks obtained. bindView builds two new QuestionImageAdapter instances for every
 * row, one for question images and one for answer images.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.SubjectiveTestViewModel
import com.jalrinix.schoolapp.utils.appDebug
import kotlinx.android.synthetic.main.adapter_online_study_view_subjective_test.view.*

class SubjectiveViewAdapter(private val list: List<SubjectiveTestViewModel>,private val appColor:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val i =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_online_study_view_subjective_test, parent, false)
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

    interface OnItemTapListener {
        fun onTap(paperId: String, examAttempted: Int)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(model: SubjectiveTestViewModel) {
            // Numbering follows the adapter position, so the first row reads "Question 1".
            itemView.tv_practice_question_num.text = "Question ${adapterPosition + 1}"
            itemView.tv_practice_question.text = model.question
            itemView.rec_inner_practice_que_iamge.adapter =
                QuestionImageAdapter(model.questionImageList.map { "http://$it" }, 2)
            itemView.tv_practice_ans.text = model.givenAnswer
            appDebug(model.ansImages)
            // A new nested adapter is created each time the row is bound, so both image lists are
            // rebuilt on every bind.
            itemView.rec_inner_practice_ans_iamge.adapter = QuestionImageAdapter(model.ansImages)
            itemView.tv_que_mark_sub.text = "Que. Mark : ${model.queMark}"
            itemView.tv_que_mark_sub_obt.text = "Mark Obtained : ${model.markObtained}"
        }

    }
}
