/*
 * A plain click, rather than a long press, hands the text message's id to the adapter's delete
 * callback, if one is set.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ChatMessageAdapterOtherMessageTextViewHolderDeleteClickListener(
    private val adapter: ChatMessageAdapter,
    private val model: TextMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onMessageDeleteListener?.invoke(model.id)
    }
}
