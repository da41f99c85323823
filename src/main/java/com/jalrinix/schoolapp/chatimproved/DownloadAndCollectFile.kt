/*
 * Downloads a file message's attachment into the app's external files directory and reports each
 * step to the message adapter on the main thread. The download runs only if the target path stays
 * inside that folder and, for image messages, the thumb path stays inside the thumb folder. If
 * either check fails, the download is marked as finished unsuccessfully. downloadFile emits
 * progress, success or error results. On success, image messages are resized into the thumb folder
 * before the download is marked done.
 */
package com.jalrinix.schoolapp.chatimproved

import com.jalrinix.schoolapp.utils.showLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import java.io.File

suspend inline fun ActivityClassMessageForTeacher.downloadAndCollectFile(
    model: ClassroomFileMessageModel
) {
    val appSpecificExternalDirectory = getExternalFilesDir(null)
    val localFilePath = appSpecificExternalDirectory?.absolutePath + "/" + model.fileName
    val localFolder = File(appSpecificExternalDirectory?.absolutePath.toString()).canonicalFile
    val thumbFolder = File("$folderPath/thumb").canonicalFile
    val thumbPath = thumbFolder.path + "/" + model.fileName
    val isThumbType = model.messageType == MY_MESSAGE_IMAGE || model.messageType == OTHER_MESSAGE_IMAGE
    // canonicalFile resolves segments such as "..", so a name like "../x" lands outside the folder
    // and fails startsWith; appending the separator stops a sibling folder whose name merely
    // begins with the same text from matching.
    if (!File(localFilePath).canonicalFile.path.startsWith(localFolder.path + File.separator) ||
        (isThumbType && !File(thumbPath).canonicalFile.path.startsWith(thumbFolder.path + File.separator))
    ) {
        withContext(Dispatchers.Main) {
            classroomMessageAdapter.onDownloadingFinished(model, false)
        }
        return
    }
    downloadFile(
        model.filePath, localFilePath
    ).collect { result ->
        withContext(Dispatchers.Main) {
            // Only the adapter and toast calls switch to Dispatchers.Main; collecting the flow
            // stays on the caller's context.
            when (result) {
                is DownloadResult.Success -> {
                    // Message types 120 and 220 also get a resized copy in the thumb folder
                    if (model.messageType == MY_MESSAGE_IMAGE || model.messageType == OTHER_MESSAGE_IMAGE) {
                        val thumbImageFile = folderPath + "/thumb/" + model.fileName
                        resize(localFilePath, thumbImageFile)
                    }
                    classroomMessageAdapter.onDownloadingFinished(model, true)
                }

                is DownloadResult.Error -> {
                    showToast(this@downloadAndCollectFile, result.message)
                    classroomMessageAdapter.onDownloadingFinished(model, false)

                }

                is DownloadResult.Progress -> {
                    showLog(this@downloadAndCollectFile, "flow->" + result.progress)
                    classroomMessageAdapter.setProgress(model, result.progress)
                }
            }

        }

    }
}
