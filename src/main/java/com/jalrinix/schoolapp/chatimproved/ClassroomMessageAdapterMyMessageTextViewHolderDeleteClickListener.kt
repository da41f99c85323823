/*
 * A plain click passes the text message's uuid and readerList to the adapter's delete callback
 * through the holder, if that callback is set.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterMyMessageTextViewHolderDeleteClickListener(
    private val holder: ClassroomMessageAdapter.MyMessageTextViewHolder,
    private val model: ClassroomTextMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.onMessageDeleteListener?.invoke(model.uuid, model.readerList)
    }
}
