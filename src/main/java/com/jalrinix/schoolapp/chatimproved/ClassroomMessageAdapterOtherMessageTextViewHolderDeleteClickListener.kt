/*
 * A plain click sends the text message's uuid and readerList to the holder adapter's delete
 * callback, if one is set.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterOtherMessageTextViewHolderDeleteClickListener(
    private val holder: ClassroomMessageAdapter.OtherMessageTextViewHolder,
    private val model: ClassroomTextMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.onMessageDeleteListener?.invoke(model.uuid, model.readerList)
    }
}
