/*
 * On click, passes localFilePath to the adapter's open callback only when the model is not
 * transmitting and fileExists is true; any other tap does nothing.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ChatMessageAdapterOtherMessageDocViewHolderOpenFileClickListener(
    private val adapter: ChatMessageAdapter,
    private val fileModel: FileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!fileModel.isTransmitting && fileModel.fileExists) {
            adapter.onFileOpenListener?.invoke(fileModel.localFilePath)
        }
    }
}
