/*
 * Runs as a suspend function value that uploads the file at filePath to
 * CHAT_FILE_UPLOADER_IMPROVED and reacts to every result the upload flow emits. The flow receives
 * uploadProgress for its progress updates. Each result is handled on the main thread because it
 * touches the activity and its adapter. On success the message with timeId is marked finished and
 * a notification of the given type is sent. On error the message node under nodeKey is removed and
 * the user is told to retry.
 */
package com.jalrinix.schoolapp.chatimproved

import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.utils.CHAT_FILE_UPLOADER_IMPROVED
import com.jalrinix.schoolapp.utils.showLog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

//    for flow
internal class ActivityClassMessageForStudentFileUploadTask(
    private val activity: ActivityClassMessageForStudent,
    private val filePath: String,
    private val fileName: String,
    private val uploadProgress: MutableLiveData<Int>,
    private val timeId: Long,
    private val type: Int,
    private val nodeKey: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val server = CHAT_FILE_UPLOADER_IMPROVED
        val file = File(filePath)
        uploadFileToServerFlow(
            server,
            file, fileName, uploadProgress
        ).collect { uploadState ->
            // UI updates for each upload result happen on the main thread
            withContext(Dispatchers.Main) {
                // Any other UploadResult falls into the empty else branch, so only Success and
                // Error reach the activity.
                when (uploadState) {
                    is UploadResult.Success -> {
                        activity.classroomMessageAdapter.onUploadingFinished(timeId)
                        activity.sendNotification(
                            "",
                            type
                        )
                    }
                    is UploadResult.Error -> {
                        showLog(activity, "FLOW-UPLOAD->ERROR")
                        // The message stored under nodeKey is removed before the toast asks the
                        // user to try again.
                        activity.deleteMessageFromDB(nodeKey)
                        showToast(activity, "Unable to send file! Please try again")
                    }
                    else->{}
                }
            }
        }
    }
}
