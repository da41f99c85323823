/*
 * A tap opens localFilePath through the adapter's open callback, only while the model is not
 * transmitting and fileExists is true.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ChatMessageAdapterOtherMessageImageViewHolderOpenFileClickListener(
    private val adapter: ChatMessageAdapter,
    private val model: FileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!model.isTransmitting && model.fileExists) {
            adapter.onFileOpenListener?.invoke(model.localFilePath)
        }
    }
}
