/*
 * Reports a tap on a row's second answer image to the adapter's listener, passing the row position
 * and 2.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.View

class AddExamAdapterItemSecondAnswerImageClickListener(private val item: AddExamAdapter.Item) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.adapter.onItemTapListener?.onAnswerImageClick(item.adapterPosition, 2)
    }
}
