/*
 * Serves the teacher screen with the same steps as the student task. The flow returned by
 * uploadFileToServerFlow is collected here, and uploadProgress is handed to it for progress
 * updates. A Success marks the message with timeId finished and sends a notification of type. An
 * Error removes the node under nodeKey and shows a retry toast.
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

// Uploads the file and reports each result to the chat on the main thread.
internal class ActivityClassMessageForTeacherFileUploadTask(
    private val activity: ActivityClassMessageForTeacher,
    private val filePath: String,
    private val fileName: String,
    private val uploadProgress: MutableLiveData<Int>,
    private val timeId: Long,
    private val type: Int,
    private val nodeKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uploadFileToServerFlow(
            CHAT_FILE_UPLOADER_IMPROVED, File(filePath), fileName,
            uploadProgress
        ).collect {
            withContext(Dispatchers.Main) {
                // This when is a statement with no else branch, so any result kind other than
                // Success or Error is ignored.
                when (it) {
                    is UploadResult.Success -> {
                        activity.classroomMessageAdapter.onUploadingFinished(timeId)
                        activity.sendNotification("", type)
                    }

                    is UploadResult.Error -> {
                        // The error is logged first, then the pending message is deleted before
                        // the user sees the toast.
                        activity.showLog("FLOW-UPLOAD->ERROR")
                        activity.deleteMessageFromDB(nodeKey)
                        activity.showToast("Unable to send file! Please try again")
                    }
                }
            }
        }
    }
}
