/*
 * Long-press handler that sends the image message's uuid and readerList to the adapter's delete
 * callback, reached through the holder.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterMyMessageImageViewHolderDeleteLongClickListener(
    private val holder: ClassroomMessageAdapter.MyMessageImageViewHolder,
    private val model: ClassroomFileMessageModel
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.adapter.onMessageDeleteListener?.invoke(model.uuid, model.readerList)
        // Returning true consumes the long press.
        return true
    }
}
