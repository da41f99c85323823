package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import com.jalrinix.schoolapp.model.QuestionModelMatch

/**
 * Delete handler for a QuestionModelMatch row. The model it is given is not used.
 */
internal class ViewAddedExamAdapterItemBindDateMatchInlinedApplyLambda1(
    private val item: ViewAddedExamAdapter.Item,
    private val model: QuestionModelMatch
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The listener is told first, then the row is removed from dataList, and then the removal
        // is animated.
        item.adapter.onItemTapListener?.onDelete(item.adapterPosition)
        item.adapter.dataList.removeAt(item.adapterPosition)
        item.adapter.notifyItemRemoved(item.adapterPosition)
    }
}
