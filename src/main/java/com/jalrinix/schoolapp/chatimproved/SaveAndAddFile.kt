/*
 * Copies a picked file into folderPath and, if that worked, adds it as a file message on the main
 * thread. A null result adds nothing.
 */
package com.jalrinix.schoolapp.chatimproved

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityChatMessage.saveAndAddFile(intentData: Uri) {
    val filePath = saveFileUsingUri(
        this,
        intentData, folderPath,
        "${myID}_$otherUserID")
    if (filePath != null) {
        withContext(Dispatchers.Main){
            addFileMessage(
                filePath.filePath,
                filePath.fileName,
                filePath.fileSize,
                filePath.fileType
            )
        }
    }
}
