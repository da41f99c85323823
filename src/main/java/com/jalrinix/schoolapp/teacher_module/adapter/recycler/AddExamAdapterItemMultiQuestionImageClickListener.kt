/*
 * Reports a tap on the multi question frame as onTap with the row's current position.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View

class AddExamAdapterItemMultiQuestionImageClickListener(private val item: AddExamAdapter.Item) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.adapter.onItemTapListener?.onTap(item.adapterPosition)
    }
}
