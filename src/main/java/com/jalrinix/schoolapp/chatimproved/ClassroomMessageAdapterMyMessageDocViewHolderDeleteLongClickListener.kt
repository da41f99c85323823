/*
 * Long-press handler that passes the message's uuid together with its readerList to the delete
 * callback of the adapter reached through the holder.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterMyMessageDocViewHolderDeleteLongClickListener(
    private val holder: ClassroomMessageAdapter.MyMessageDocViewHolder,
    private val fileModel: ClassroomFileMessageModel
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.adapter.onMessageDeleteListener?.invoke(fileModel.uuid, fileModel.readerList)
        // Returning true consumes the long press.
        return true
    }
}
