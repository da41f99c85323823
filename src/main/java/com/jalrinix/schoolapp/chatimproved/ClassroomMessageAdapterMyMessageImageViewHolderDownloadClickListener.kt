/*
 * On click, gives the whole classroom image message to the adapter's download callback via the
 * holder; a null callback makes this a no-op.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterMyMessageImageViewHolderDownloadClickListener(
    private val holder: ClassroomMessageAdapter.MyMessageImageViewHolder,
    private val model: ClassroomFileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.onFileDownloadListener?.invoke(model)
    }

}
