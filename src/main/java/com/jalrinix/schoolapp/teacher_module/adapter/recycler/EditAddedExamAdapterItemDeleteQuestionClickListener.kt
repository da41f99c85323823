/*
 * Deletes a question row: the adapter's listener gets the position and qid first, then the row
 * leaves dataList and the adapter is notified. A negative position, meaning the row is no longer
 * bound, does nothing.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import com.jalrinix.schoolapp.model.QuestionModelUnified

class EditAddedExamAdapterItemDeleteQuestionClickListener(
        private val item: EditAddedExamAdapter.Item, private val model: QuestionModelUnified
) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        val position = item.adapterPosition
        if (position < 0) return
        item.adapter.onItemTapListener?.onDelete(position, model.qid)
        item.adapter.dataList.removeAt(position)
        item.adapter.notifyItemRemoved(position)
    }
}
