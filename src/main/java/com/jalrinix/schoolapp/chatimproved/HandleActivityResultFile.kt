/*
 * Saves the file at the picked Uri into folderPath through saveFileUsingUri and, when that returns
 * a result, passes its path, name, size and type to addFileMessage on the main thread; a null
 * result adds nothing.
 */
package com.jalrinix.schoolapp.chatimproved

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityClassMessageForStudent.handleActivityResultFile(intentData:Uri) {

    val chat = saveFileUsingUri(this, intentData, folderPath, "${myID}_$otherUserID")
    if (chat != null) {
        withContext(Dispatchers.Main) {
            addFileMessage(
                chat.filePath,
                chat.fileName,
                chat.fileSize,
                chat.fileType
            )
        }
    }

}
