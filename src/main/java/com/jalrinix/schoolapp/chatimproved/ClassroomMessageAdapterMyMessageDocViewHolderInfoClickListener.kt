/*
 * On click, passes the message's readerList to the adapter's info callback, reached through the
 * holder; nothing happens while that callback is null.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterMyMessageDocViewHolderInfoClickListener(
    private val holder: ClassroomMessageAdapter.MyMessageDocViewHolder,
    private val fileModel: ClassroomFileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.onInfoClickListener?.invoke(fileModel.readerList)
    }
}
