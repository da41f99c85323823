/*
 * Handles a tap on a match question's delete control in ViewAddedExamAdapter: onItemTapListener
 * hears of it first, then the row leaves dataList and the removal animates.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import com.jalrinix.schoolapp.model.QuestionModelMatch

internal class ViewAddedExamAdapterItemDeleteMatchQuestionClickListener(
    private val item: ViewAddedExamAdapter.Item,
    private val model: QuestionModelMatch
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = item.adapterPosition
        // A negative adapterPosition means the row has no current place in the list.
        if (position < 0) return
        item.adapter.onItemTapListener?.onDelete(position)
        item.adapter.dataList.removeAt(position)
        item.adapter.notifyItemRemoved(position)
    }
}
