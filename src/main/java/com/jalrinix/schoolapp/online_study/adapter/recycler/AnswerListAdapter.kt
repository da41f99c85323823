/*
 * Shows one question's options as lettered rows, highlights the chosen row and reports each
 * selection or deselection. The highlight comes from flagPos and savedAnswer. A tap rewrites both
 * and passes the result to the OnItemTapListener set through setOnItemTapListener. It then rebinds
 * every row so each one recomputes its background. Unless the question type is 4, each row also
 * gets a nested list of answer images.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.Options
import com.jalrinix.schoolapp.online_study.contract.SelectedAnswerModel
import com.jalrinix.schoolapp.utils.alphabetIndexer

class AnswerListAdapter(
    val objPaperList: List<Options>,
    val questionNumber: Int,
    val que: String,
    val questionType: Int,
    var savedAnswer: SelectedAnswerModel,
    val qid: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Position of the row chosen by a tap in this adapter, or -1 when none. It starts at -1, so a
     * restored answer is highlighted only through savedAnswer.
     */
    var flagPos = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_online_study_answer_list,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(objPaperList[position])
    }

    override fun getItemCount(): Int {
        return objPaperList.size
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(position: Options) {
            itemView.findViewById<TextView>(R.id.tv_alphabet_index).text =
                alphabetIndexer[adapterPosition]
            itemView.findViewById<TextView>(R.id.tv_paper_answer_option).text = position.answer_1
            // A row is highlighted if it was tapped here or if its letter matches the saved
            // answer; a saved answer equal to alphabetIndexer[2] highlights the third row.
            if ((adapterPosition == flagPos) || (adapterPosition == alphabetIndexer.indexOf(savedAnswer.answerMultiType))) {
                itemView.findViewById<LinearLayout>(R.id.tv_answer_host)
                    .setBackgroundResource(R.drawable.test_answer_bg)
            } else {
                itemView.findViewById<LinearLayout>(R.id.tv_answer_host)
                    .setBackgroundColor(Color.WHITE)
            }
            itemView.findViewById<LinearLayout>(R.id.tv_answer_host).setOnClickListener {
                // Tapping the already flagged row deselects it: the answer is emptied, status 3 is
                // reported and flagPos returns to -1. A row highlighted only through savedAnswer
                // is not flagged, so its first tap takes the select branch.
                if (flagPos == adapterPosition) {
                    savedAnswer = SelectedAnswerModel(
                        statusFlag = 3,
                        questionType = questionType,
                        question = que,
                        answerMultiType = "",
                        qid = qid
                    )
                    onItemTapListener?.onTap(
                        adapterPosition,
                        que,
                        questionType,
                        questionNumber,
                        "",
                        qid,
                        3
                    )
                    flagPos = -1

                } else {
                    // Selecting stores this row's letter with status 2. Overwriting flagPos means
                    // only one row stays flagged.
                    savedAnswer = SelectedAnswerModel(
                        statusFlag = 2,
                        questionType = questionType,
                        question = que,
                        answerMultiType = alphabetIndexer[adapterPosition],
                        qid = qid
                    )
                    onItemTapListener?.onTap(
                        adapterPosition,
                        que,
                        questionType,
                        questionNumber,
                        alphabetIndexer[adapterPosition],
                        qid,
                        2
                    )
                    flagPos = adapterPosition
                }
                // Rebinds all rows so the previous row loses its highlight and the new one gains
                // it.
                notifyDataSetChanged()
            }
            // Other question types get each image path prefixed with the http scheme.
            if (questionType != 4) {
                /**
                 * set answer images
                 */
                itemView.findViewById<RecyclerView>(R.id.rec_hor_answer_image).adapter =
                    QuestionImageAdapter(
                        position.answerImageList.map { "http://${it}" }
                    )
            }


        }
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemTapListener {
        fun onTap(
            adapterPosition: Int,
            que: String,
            type: Int,
            questionNumber: Int,
            ansAlpha: String,
            qid: Int,
            selectionStatus: Int
        )

        fun onImageClick()
    }
}
