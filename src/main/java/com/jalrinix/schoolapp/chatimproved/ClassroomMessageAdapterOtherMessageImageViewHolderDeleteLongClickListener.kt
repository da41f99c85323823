/*
 * Long-press handler that sends the image message's uuid together with its readerList to the
 * holder adapter's delete callback.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterOtherMessageImageViewHolderDeleteLongClickListener(
    private val holder: ClassroomMessageAdapter.OtherMessageImageViewHolder,
    private val model: ClassroomFileMessageModel
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.adapter.onMessageDeleteListener?.invoke(model.uuid, model.readerList)
        // Returning true consumes the long press.
        return true
    }
}
