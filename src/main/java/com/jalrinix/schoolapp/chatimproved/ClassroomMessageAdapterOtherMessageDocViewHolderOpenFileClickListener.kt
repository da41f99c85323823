/*
 * takeIf keeps the holder adapter's open callback only when the document is not transmitting and
 * fileExists is true, so only then does localFilePath reach it.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterOtherMessageDocViewHolderOpenFileClickListener(
    private val holder: ClassroomMessageAdapter.OtherMessageDocViewHolder,
    private val fileModel: ClassroomFileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.onFileOpenListener?.takeIf { !fileModel.isTransmitting && fileModel.fileExists }?.invoke(fileModel.localFilePath)
    }
}
