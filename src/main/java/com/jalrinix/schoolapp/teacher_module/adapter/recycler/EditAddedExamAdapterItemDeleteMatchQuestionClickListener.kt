/*
 * Deletes a match-question row: it first passes the position and question id to the adapter's
 * listener, then removes the row from dataList and notifies the removal; unbound rows with a
 * negative position are ignored.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import com.jalrinix.schoolapp.model.QuestionModelMatchParc

class EditAddedExamAdapterItemDeleteMatchQuestionClickListener(
	private val item: EditAddedExamAdapter.Item, private val model: QuestionModelMatchParc
) : View.OnClickListener {
	override fun onClick(v: View?) {
		val position = item.adapterPosition
		if (position < 0) return
		item.adapter.onItemTapListener?.onDelete(position, model.qid)
		item.adapter.dataList.removeAt(position)
		item.adapter.notifyItemRemoved(position)
	}
}
