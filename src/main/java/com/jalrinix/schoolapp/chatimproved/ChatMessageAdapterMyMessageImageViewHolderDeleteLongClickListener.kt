/*
 * Long-press handler that sends the image message's id to the adapter's delete callback, if set.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ChatMessageAdapterMyMessageImageViewHolderDeleteLongClickListener(
    private val adapter: ChatMessageAdapter,
    private val model: FileMessageModel
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.onMessageDeleteListener?.invoke(model.id)
        // Returning true consumes the long press.
        return true
    }
}
