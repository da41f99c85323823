/*
 * Shows single-choice answer options as check boxes, one per Options item. savedAnswer holds the
 * chosen index, or -1 when nothing is chosen. Each bind checks only the box whose position equals
 * savedAnswer. A tap updates savedAnswer, rebinds all rows so that any other checked box clears,
 * and then reports the chosen letter and qid to the listener. Each option also gets a horizontal
 * list of its answer images.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.Options
import com.jalrinix.schoolapp.utils.alphabetIndexer
import kotlinx.android.synthetic.main.adapter_online_study_answer_list_multi.view.*

class AnswerListAdapterMulti(
    val objPaperList: List<Options>,
    val questionNumber: Int,
    val que: String,
    val questionType: Int,
    var savedAnswer: Int,
    val qid: Int

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_online_study_answer_list_multi, parent, false)
        return Item(layoutView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(objPaperList[position])
    }

    override fun getItemCount(): Int {
        return objPaperList.size
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(position: Options) {
            // The old listener is detached first, so setting isChecked to restore state cannot
            // fire it and overwrite savedAnswer.
            itemView.cb_answer.setOnCheckedChangeListener(null)
            // At most one row matches savedAnswer, so at most one box is checked.
            itemView.cb_answer.isChecked = savedAnswer == adapterPosition
            itemView.tv_alphabet_index.text = alphabetIndexer[adapterPosition]
            itemView.tv_paper_answer_option.text = position.answer_1
            itemView.cb_answer.setOnCheckedChangeListener { _, b ->

                if (b) {
                    savedAnswer = adapterPosition

                } else {
                    // -1 marks no answer; getStr then gives an empty string for onTap below.
                    savedAnswer = -1

                }
                // Rebinding every row unchecks the box chosen before, because it no longer matches
                // savedAnswer.
                notifyDataSetChanged()
                onItemTapListener?.onTap(que, questionType, questionNumber, getStr(),qid)
            }

            itemView.rec_hor_multi_answer_image.adapter =
                QuestionImageAdapter(position.answerImageList.map { "http://$it" })
        }
    }

    // Turns savedAnswer into a letter: 2 gives alphabetIndexer[2], while -1 or an index past the
    // end gives an empty string.
    internal fun getStr(): String = alphabetIndexer.getOrElse(savedAnswer) { "" }

    interface OnItemTapListener {
        fun onTap(
            que: String,
            type: Int,
            questionNumber: Int,
            ansAlpha: String,
            qid : Int
        )
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    // Each position is its own view type, so holders are not shared between rows.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
