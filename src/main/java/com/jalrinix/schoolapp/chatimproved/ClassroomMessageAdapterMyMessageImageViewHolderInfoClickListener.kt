/*
 * On click, hands the image message's readerList to the adapter's info callback through the
 * holder, if that callback is set.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterMyMessageImageViewHolderInfoClickListener(
    private val holder: ClassroomMessageAdapter.MyMessageImageViewHolder,
    private val model: ClassroomFileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.onInfoClickListener?.invoke(model.readerList)
    }
}
