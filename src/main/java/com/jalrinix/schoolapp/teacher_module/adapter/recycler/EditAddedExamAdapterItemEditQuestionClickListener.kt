/*
 * Passes the row's unified question to the adapter's listener for editing, cast to QuestionSuper
 * and tagged with type 1.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View
import com.jalrinix.schoolapp.model.QuestionModelUnified
import com.jalrinix.schoolapp.model.QuestionSuper

class EditAddedExamAdapterItemEditQuestionClickListener(
        private val item: EditAddedExamAdapter.Item, private val model: QuestionModelUnified
) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        item.adapter.onItemTapListener?.onEdit(model as QuestionSuper, 1)
    }
}
