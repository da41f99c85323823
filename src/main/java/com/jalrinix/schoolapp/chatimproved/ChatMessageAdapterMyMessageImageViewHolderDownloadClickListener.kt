/*
 * On click, gives the adapter's download callback the whole image message model; a null callback
 * means nothing happens.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ChatMessageAdapterMyMessageImageViewHolderDownloadClickListener(
    private val adapter: ChatMessageAdapter,
    private val model: FileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onFileDownloadListener?.invoke(model)
    }
}
