/*
 * Shows editable subjective practice questions from a caller-supplied mutable list of
 * PracticeModel. Each row shows the question, session, solution, mark and two nested image lists.
 * Row clicks are reported through tap with a numeric action code. updateItem swaps a changed model
 * into that same list by qid and redraws every row, so the caller and the adapter share one list
 * instance.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.QuestionImageAdapter
import com.jalrinix.schoolapp.online_study.contract.PracticeModel

class AdapterEditQuestionSub(
    private val list: MutableList<PracticeModel>,
    internal val tap: (type: Int, PracticeModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The delete and edit buttons are switched to visible on every inflated row, so each row
        // created here shows both.
        val ob = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_online_study_view_subjective_test, parent, false)
        (ob.findViewById(R.id.iv_que_delete_sub) as ImageButton).visibility = View.VISIBLE
        (ob.findViewById(R.id.iv_que_edit_sub) as ImageButton).visibility = View.VISIBLE
        return Item(ob)
    }


    @SuppressLint("SetTextI18n")
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(practiceModel: PracticeModel) {
            // Numbering is one-based from the holder's position, so the first row reads Question
            // 1.
            itemView.findViewById<TextView>(R.id.tv_practice_question_num).text =
                "Question ${adapterPosition + 1}"
            itemView.findViewById<TextView>(R.id.tv_practice_question).text =
                practiceModel.question
            itemView.findViewById<TextView>(R.id.tv_practice_question_session).text =
                practiceModel.quesession
            // Question images and solution images each get a fresh QuestionImageAdapter on every
            // bind.
            itemView.findViewById<RecyclerView>(R.id.rec_inner_practice_que_iamge).adapter =
                QuestionImageAdapter(practiceModel.q_image)
            itemView.findViewById<TextView>(R.id.tv_practice_ans).text =
                practiceModel.solution
            itemView.findViewById<RecyclerView>(R.id.rec_inner_practice_ans_iamge).adapter =
                QuestionImageAdapter(practiceModel.sol_image)
            itemView.findViewById<TextView>(R.id.tv_que_mark_sub).text =
                "Mark : ${practiceModel.quemark}"
            itemView.findViewById<ImageButton>(R.id.iv_que_delete_sub)
                .setOnClickListener { tap(1, practiceModel) }
            itemView.findViewById<ImageButton>(R.id.iv_que_edit_sub)
                .setOnClickListener { tap(2, practiceModel) }
        }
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

    interface OnItemTapListener {
        fun onTap(paperId: String, examAttempted: Int)
    }

    /**
     * Replaces the entry whose qid matches model.qid; with no match the list is left unchanged and
     * no refresh happens.
     */
    fun updateItem(model: PracticeModel) {
        val practiceModel = list.find { it.qid == model.qid }
        if (practiceModel != null) {
            val index = list.indexOf(practiceModel)
            if (index != -1) {
                // Inserting before the old entry and then removing the shifted old one keeps the
                // position: for [a, b, c] with b matched at index 1, the add gives [a, b', b, c]
                // and removeAt(2) leaves [a, b', c].
                list.add(index, model)
                list.removeAt(index + 1)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
