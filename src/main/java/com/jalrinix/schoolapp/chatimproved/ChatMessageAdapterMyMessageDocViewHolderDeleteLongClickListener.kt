/*
 * Long-press handler that passes the file message's id to the adapter's delete callback, if one is
 * set.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ChatMessageAdapterMyMessageDocViewHolderDeleteLongClickListener(
    private val adapter: ChatMessageAdapter,
    private val fileModel: FileMessageModel
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.onMessageDeleteListener?.invoke(fileModel.id)
        // Returning true consumes the long press.
        return true
    }
}
