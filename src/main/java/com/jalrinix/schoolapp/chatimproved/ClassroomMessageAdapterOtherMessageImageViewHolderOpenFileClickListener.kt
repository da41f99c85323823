/*
 * takeIf passes localFilePath to the open callback only when the image message is not transmitting
 * and fileExists is true; otherwise the tap does nothing.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterOtherMessageImageViewHolderOpenFileClickListener(
    private val holder: ClassroomMessageAdapter.OtherMessageImageViewHolder,
    private val model: ClassroomFileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
     holder.adapter.onFileOpenListener?.takeIf { !model.isTransmitting && model.fileExists }?.invoke(model.localFilePath)
    }
}
