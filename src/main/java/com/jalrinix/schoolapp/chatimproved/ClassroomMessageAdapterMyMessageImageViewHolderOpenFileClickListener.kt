/*
 * takeIf drops the open callback unless the message is not transmitting and fileExists is true, so
 * only then is localFilePath passed on.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterMyMessageImageViewHolderOpenFileClickListener(
    private val holder: ClassroomMessageAdapter.MyMessageImageViewHolder,
    private val model: ClassroomFileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
      holder.adapter.onFileOpenListener?.takeIf { !model.isTransmitting && model.fileExists }?.invoke(model.localFilePath)
    }
}
