/*
 * Copies the picked content URI into folderPath with saveFileUsingUri and, unless that returns
 * null, switches to the main thread to post the saved file as a message.
 */
package com.jalrinix.schoolapp.chatimproved

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityClassMessageForTeacher.handleFileResult(
    data: Uri
) {
    val chatModel = saveFileUsingUri(
        this, data, folderPath, myID.toString()) ?: return
    withContext(Dispatchers.Main) {
        addFileMessage(
            chatModel.filePath,
            chatModel.fileName,
            chatModel.fileSize,
            chatModel.fileType
        )
    }
}
