/*
 * Passes the row's match question to the adapter's listener for editing, cast to QuestionSuper and
 * tagged with type 2.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import com.jalrinix.schoolapp.model.QuestionModelMatchParc
import com.jalrinix.schoolapp.model.QuestionSuper

class EditAddedExamAdapterItemEditMatchQuestionClickListener(
	private val item: EditAddedExamAdapter.Item, private val model: QuestionModelMatchParc
) : View.OnClickListener {
	override fun onClick(v: View?) {
		item.adapter.onItemTapListener?.onEdit(model as QuestionSuper, 2)
	}
}
