/*
 * Hands the whole file message model to the adapter's download callback on click, and does nothing
 * while that callback is null.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ChatMessageAdapterMyMessageDocViewHolderDownloadClickListener(
    private val adapter: ChatMessageAdapter,
    private val fileModel: FileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onFileDownloadListener?.invoke(fileModel)
    }
}
