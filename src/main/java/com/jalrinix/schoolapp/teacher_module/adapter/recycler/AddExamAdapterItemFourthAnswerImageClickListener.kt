/*
 * Asks the exam adapter's listener for answer image 4 of the tapped row at its current position.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View

class AddExamAdapterItemFourthAnswerImageClickListener(private val item: AddExamAdapter.Item) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.adapter.onItemTapListener?.onAnswerImageClick(item.adapterPosition, 4)
    }
}
