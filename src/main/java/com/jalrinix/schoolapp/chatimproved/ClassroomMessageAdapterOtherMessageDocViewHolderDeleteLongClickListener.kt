/*
 * Long-press handler that passes the document message's uuid and its readerList to the delete
 * callback of the holder's adapter.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterOtherMessageDocViewHolderDeleteLongClickListener(
    private val holder: ClassroomMessageAdapter.OtherMessageDocViewHolder,
    private val fileModel: ClassroomFileMessageModel
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.adapter.onMessageDeleteListener?.invoke(fileModel.uuid, fileModel.readerList)
        // Returning true consumes the long press.
        return true
    }
}
