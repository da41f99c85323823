/*
 * Hands the whole file message model to the adapter's download callback on click; a null callback
 * makes this a no-op.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ChatMessageAdapterOtherMessageDocViewHolderDownloadClickListener(
    private val adapter: ChatMessageAdapter,
    private val fileModel: FileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onFileDownloadListener?.invoke(fileModel)
    }
}
