/*
 * On click, hands the whole classroom image message to the adapter's download callback through the
 * holder; nothing happens while it is null.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterOtherMessageImageViewHolderDownloadClickListener(
    private val holder: ClassroomMessageAdapter.OtherMessageImageViewHolder,
    private val model: ClassroomFileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.onFileDownloadListener?.invoke(model)
    }
}
