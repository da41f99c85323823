package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import com.jalrinix.schoolapp.model.QuestionModelUnified

/**
 * Delete handler for a QuestionModelUnified row. The model it is given is not used.
 */
internal class ViewAddedExamAdapterItemBindDataInlinedApplyLambda1(
    private val item: ViewAddedExamAdapter.Item,
    private val model: QuestionModelUnified
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The listener gets the position before the row leaves dataList. All three calls read
        // adapterPosition.
        item.adapter.onItemTapListener?.onDelete(item.adapterPosition)
        item.adapter.dataList.removeAt(item.adapterPosition)
        item.adapter.notifyItemRemoved(item.adapterPosition)
    }
}
