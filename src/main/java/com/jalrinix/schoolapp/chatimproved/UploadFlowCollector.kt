/*
 * Receives upload results for one message on the main thread. Success marks the message uploaded
 * and sends a notification. An error removes the database entry keyed by timeId and asks the user
 * to retry. Progress values are ignored.
 */
package com.jalrinix.schoolapp.chatimproved

import com.jalrinix.schoolapp.utils.showLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class UploadFlowCollector(private val uploader: UploadWithFlowState) : FlowCollector<UploadResult> {
    override suspend fun emit(value: UploadResult) {
        // Adapter calls and toasts touch views, so switching to Main is required whichever
        // dispatcher the flow runs on.
        withContext(Dispatchers.Main) {
            when (value) {
                is UploadResult.Success -> {
                    // Handle completion
                    uploader.activity.chatMessageAdapter.onUploadingFinished(uploader.timeId)
                    uploader.activity.sendNotification("", uploader.type)
                }

                is UploadResult.Error -> {
                    // Handle error case
                    showLog(uploader.activity, "FLOW-UPLOAD->ERROR->${value.message}")
                    uploader.activity.deleteMessageFromDB(uploader.timeId)
                    showToast(uploader.activity, "Unable to send file! Please try again")
                }

                else -> {
                    // progress updates are not shown
                }
            }
        }
    }
}
