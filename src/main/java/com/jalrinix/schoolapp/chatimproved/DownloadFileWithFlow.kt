/*
 * Downloads a file message into the app's external files folder and reports each step to the chat
 * adapter. Target paths are checked first. Then every result from downloadFile is handled on the
 * main thread: progress, errors, or success, which writes a thumbnail for images before marking
 * the download done. streamFile takes the activity as an argument instead of a receiver.
 */
package com.jalrinix.schoolapp.chatimproved

import com.jalrinix.schoolapp.utils.showLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Canonical paths resolve .. and links. The trailing separator stops /a/bc from passing as inside
 * /a/b, and files/../x resolves outside files and fails.
 */
private fun isInsideFolder(base: String, path: String): Boolean {
    val basePath = File(base).canonicalPath
    val targetPath = File(path).canonicalPath
    return targetPath.startsWith(basePath + File.separator)
}

suspend fun ActivityChatMessage.downloadFileWithFlow(model: FileMessageModel) {
    // When there is no external folder, this becomes the text "null".
    val baseDir = getExternalFilesDir(null)?.absolutePath.toString()
    val filePath = baseDir +"/" +model.fileName
    val thumbDir = "$folderPath/thumb"
    val thumbPath = thumbDir + "/" + model.fileName
    // A fileName that escapes either folder stops before any network work, and the adapter is told
    // the download failed.
    if (!isInsideFolder(baseDir, filePath) || !isInsideFolder(thumbDir, thumbPath)) {
        withContext(Dispatchers.Main) {
            showToast(this@downloadFileWithFlow, "Unable to download file!")
            chatMessageAdapter.onDownloadingFinished(
                model, false)
        }
        return
    }
    downloadFile(model.filePath, filePath).collect { downloadResult ->
        withContext(Dispatchers.Main) {
            when (downloadResult) {
                is DownloadResult.Success -> {
                    // image messages also get a resized copy in the thumbnail folder
                    if (model.messageType==MY_MESSAGE_IMAGE || model.messageType==OTHER_MESSAGE_IMAGE){
                        resize(filePath, thumbPath)
                    }
                    chatMessageAdapter.onDownloadingFinished(
                        model, true)
                }
                is DownloadResult.Error -> {
                    showToast(
                        this@downloadFileWithFlow,
                        downloadResult.message
                    )
                    chatMessageAdapter.onDownloadingFinished(
                        model, false)
                }
                is DownloadResult.Progress -> {
                    showLog(this@downloadFileWithFlow, "flow->${downloadResult.progress}")
                    chatMessageAdapter.setProgress(model,
                        downloadResult.progress
                    )
                }
            }
        }
    }
}
suspend fun streamFile(activity: ActivityChatMessage, model: FileMessageModel) = activity.downloadFileWithFlow(model)
