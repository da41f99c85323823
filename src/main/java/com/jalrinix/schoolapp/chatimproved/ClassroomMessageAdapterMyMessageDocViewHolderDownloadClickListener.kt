/*
 * On click, hands the whole classroom file message to the adapter's download callback, reached
 * through the view holder; a null callback does nothing.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.View

internal class ClassroomMessageAdapterMyMessageDocViewHolderDownloadClickListener(
    private val holder: ClassroomMessageAdapter.MyMessageDocViewHolder,
    private val fileModel: ClassroomFileMessageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.onFileDownloadListener?.invoke(fileModel)
    }

}
