package com.jalrinix.schoolapp.chatimproved.pager

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the chat list rows: horizontal margin left and right of every row, vertical margin
 * below every row and above the first.
 */
class RecyclerViewItemMargin(private val horizontalMargin: Int, private val verticalMargin: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
        outRect.bottom = verticalMargin
        // Only position 0 gets top space, so adjacent rows are separated by one verticalMargin
        // instead of two.
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = verticalMargin
    }
}
