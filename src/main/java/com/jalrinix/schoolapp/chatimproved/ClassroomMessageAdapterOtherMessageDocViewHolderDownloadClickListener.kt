/*
 * On click, passes the whole classroom document message to the adapter's download callback,
 * reached through the holder, when that callback is set.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterOtherMessageDocViewHolderDownloadClickListener(
    private val holder: ClassroomMessageAdapter.OtherMessageDocViewHolder,
    private val fileModel: ClassroomFileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.onFileDownloadListener?.invoke(fileModel)
    }
}
