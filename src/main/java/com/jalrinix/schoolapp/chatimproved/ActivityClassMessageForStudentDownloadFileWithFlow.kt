/*
 * Downloads a classroom file message into the app's external files directory and reports the
 * outcome to the message adapter. Before downloading, it rejects any file name whose resolved
 * local or thumbnail path would fall outside its folder, and marks that download failed. Each
 * event from the download flow is handled on the main thread: progress updates the adapter,
 * success builds a thumbnail for image messages before marking completion, and an error shows a
 * toast.
 */
package com.jalrinix.schoolapp.chatimproved

import com.jalrinix.schoolapp.utils.showLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import java.io.File

suspend fun ActivityClassMessageForStudent.downloadFileWithFlow(model: ClassroomFileMessageModel)  {
    val localFilePath = this.getExternalFilesDir(null)?.absolutePath + "/${model.fileName}"
    val thumbFilePath = this.folderPath + "/thumb/" + model.fileName

    // Canonical paths resolve ".." segments in fileName, so a name such as "../x" resolves to the
    // parent folder and is refused before anything is written.
    if (!isInsideFolder("${this.getExternalFilesDir(null)?.absolutePath}", localFilePath) ||
        !isInsideFolder("${this.folderPath}/thumb", thumbFilePath)
    ) {
        withContext(Dispatchers.Main) {
            classroomMessageAdapter.onDownloadingFinished(model, false)
        }
        return
    }

    val downloadFlow = downloadFile(model.filePath, localFilePath)
    downloadFlow.collect {
        withContext(Dispatchers.Main) {
            when (it) {
                is DownloadResult.Success -> {
                    // image message types also get a thumbnail
                    if (model.messageType == MY_MESSAGE_IMAGE || model.messageType == OTHER_MESSAGE_IMAGE) {
                        resize(
                            localFilePath,
                            thumbFilePath
                        )
                    }
                    classroomMessageAdapter.onDownloadingFinished(model, true)
                }

                is DownloadResult.Error -> {
                    showToast(this@downloadFileWithFlow, it.message)
                    classroomMessageAdapter.onDownloadingFinished(model, false)
                }

                is DownloadResult.Progress -> {
                    showLog(this@downloadFileWithFlow, "flow->${it.progress}")
                    classroomMessageAdapter.setProgress(model, it.progress)
                }
            }

        }

    }

}
suspend fun ActivityClassMessageForStudent.streamFileToDisk(model: ClassroomFileMessageModel) = downloadFileWithFlow(model)

private fun isInsideFolder(basePath: String, path: String): Boolean {
    val baseCanonical = File(basePath).canonicalPath
    val targetCanonical = File(path).canonicalPath
    // The appended separator rejects the base folder itself and sibling folders that share its
    // prefix; with base /a/thumb, the target /a/thumb2/f fails.
    return targetCanonical.startsWith(baseCanonical + File.separator)
}
