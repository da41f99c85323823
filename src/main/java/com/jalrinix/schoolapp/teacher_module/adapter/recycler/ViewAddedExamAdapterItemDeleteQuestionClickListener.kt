package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import com.jalrinix.schoolapp.model.QuestionModelUnified

/**
 * Delete handler for a QuestionModelUnified row. The model it is given is not used.
 */
internal class ViewAddedExamAdapterItemDeleteQuestionClickListener(
    private val item: ViewAddedExamAdapter.Item,
    private val model: QuestionModelUnified
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The listener gets the position before the row leaves dataList. All three calls use
        // the adapterPosition read once here; a row already being removed has none.
        val position = item.adapterPosition
        if (position < 0) return
        item.adapter.onItemTapListener?.onDelete(position)
        item.adapter.dataList.removeAt(position)
        // Removing from dataList first keeps the adapter count in step with this notice. Rows
        // below shift up and their positions drop by one.
        item.adapter.notifyItemRemoved(position)
    }
}
