/*
 * On click, hands the text message's readerList to the adapter's info callback through the holder;
 * a null callback means nothing happens.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterMyMessageTextViewHolderInfoClickListener(
    private val holder: ClassroomMessageAdapter.MyMessageTextViewHolder,
    private val model: ClassroomTextMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.onInfoClickListener?.invoke(model.readerList)
    }
}
