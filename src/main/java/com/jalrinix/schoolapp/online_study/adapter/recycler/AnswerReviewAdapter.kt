/*
 * Lists the selected answers for review. Each row shows a 1-based serial number, the question
 * text, and the answerMultiType string from its SelectedAnswerModel. Tapping a row passes that
 * row's position to the listener, which is registered through setOnItemTapListener.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.SelectedAnswerModel
import kotlinx.android.synthetic.main.adapter_answer_review.view.*

class AnswerReviewAdapter(
    private val dataList: ArrayList<SelectedAnswerModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_answer_review, parent, false)
        return Item(layoutView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(position: Int) {

            // The serial number is the position plus one, so the first row shows 1.
            itemView.tv_answer_review_serial.text = (position + 1).toString()
            itemView.tv_answer_review_question.text = dataList[position].question
            itemView.tv_answer_review_answer.text = dataList[position].answerMultiType

            when (dataList[position].questionType) {
                1 -> {
                }
                else -> {
                }
            }

            // adapterPosition is read when the tap happens rather than when the row is bound, so
            // the reported index follows the row if the list shifts.
            itemView.setOnClickListener {
                onItemTapListener?.onTap(adapterPosition)
            }
        }
    }

    interface OnItemTapListener {
        fun onTap(
            adapterPosition: Int
        )
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    // Returning the position makes every row a distinct view type, so a holder is only reused at
    // the same position.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    // The item id equals the position.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
