/*
 * A plain click, not a long press, passes the text message's id to the adapter's delete callback,
 * if set.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ChatMessageAdapterMyMessageTextViewHolderDeleteClickListener(
    private val adapter: ChatMessageAdapter,
    private val model: TextMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onMessageDeleteListener?.invoke(model.id)
    }
}
