/*
 * Binds each model of the caller's mutable list into a read-only card with two nested image lists.
 * The adapter itself changes that same list on add and on delete, so any other change to it needs
 * a matching notify call.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.QuestionImageAdapter
import com.jalrinix.schoolapp.online_study.contract.SubjectiveTestViewModel
import kotlinx.android.synthetic.main.adapter_online_study_view_subjective_test.view.*

/**
 * Subjective questions added on an exam/practice screen before it is submitted: question, answer
 * and their local images. Delete removes the row and reports its position to the listener, which
 * removes the same index from the screen's own list.
 */
class AdapterAddedExamSubjective(private val list: MutableList<SubjectiveTestViewModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Called after a delete with the index the item had and the removed model.
    private var onItemTapListener: ((Int, SubjectiveTestViewModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_online_study_view_subjective_test, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    override fun getItemCount(): Int = list.size

    fun setOnItemTapListener(listener: (Int, SubjectiveTestViewModel) -> Unit) {
        onItemTapListener = listener
    }

    fun addItem(model: SubjectiveTestViewModel) {
        list.add(model)
        // Only the new last position is announced, so existing rows are not rebound.
        notifyItemInserted(list.size - 1)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: SubjectiveTestViewModel) {
            // Numbers come from adapterPosition. After a delete, the range notify below rebinds
            // the later rows so their numbers move down by one.
            itemView.tv_practice_question_num.text = "Question ${adapterPosition + 1}"
            itemView.tv_practice_question.text = model.question
            // A new QuestionImageAdapter is created for each image list on every bind.
            itemView.rec_inner_practice_que_iamge.adapter = QuestionImageAdapter(model.questionImageList)
            itemView.tv_practice_ans.text = model.givenAnswer
            itemView.rec_inner_practice_ans_iamge.adapter = QuestionImageAdapter(model.ansImages)
            // Edit is hidden and delete is shown, so these cards can only be removed.
            itemView.iv_que_edit_sub.visibility = View.GONE
            itemView.iv_que_delete_sub.visibility = View.VISIBLE
            itemView.iv_que_delete_sub.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION occurs while the row is being removed or is not yet laid out, and
                // the tap is ignored in that case.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val removed = list.removeAt(position)
                notifyItemRemoved(position)
                // Rows from the deleted position to the end are rebound to refresh their Question
                // N labels. For example, deleting index 1 of 4 rebinds the 2 rows now at 1 and 2.
                notifyItemRangeChanged(position, list.size - position)
                // The listener runs after the list has already changed.
                onItemTapListener?.invoke(position, removed)
            }
        }
    }
}
