/*
 * Uploads the file at filePath as fileName to SYLLABUS_IMAGE_FILE_UPLOADER through
 * uploadFileToServerFlow, passing uploadProgress along, and collects each emitted result. Error
 * and Success each write a log line and show a toast on Dispatchers.Main.
 */
package com.jalrinix.schoolapp.admin_module

import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.chatimproved.UploadResult
import com.jalrinix.schoolapp.chatimproved.showToast
import com.jalrinix.schoolapp.chatimproved.uploadFileToServerFlow
import com.jalrinix.schoolapp.utils.SYLLABUS_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.showLog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

class ActivityAddTeacherCircularNewMultiUploadFileWithFlowTask(
    val activity: ActivityAddTeacherCircularNewMulti,
    val filePath: String,
    val fileName: String,
    val uploadProgress: MutableLiveData<Int>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uploadFileToServerFlow(SYLLABUS_IMAGE_FILE_UPLOADER, File(filePath), fileName, uploadProgress).collect{
            // Switching context for each item suspends collection until that result's toast has
            // been shown on the UI thread.
            withContext(Dispatchers.Main) {
                // This when is a statement without else, so any other UploadResult kind is ignored
                // silently.
                when(it) {
                    is UploadResult.Error -> {
                        showLog(activity, "FLOW-UPLOAD->ERROR->${(it).message}")
                        showToast(activity, "Unable to send file! Please try again")
                    }
                    is UploadResult.Success -> {
                        showLog(activity, "FLOW-UPLOAD->ERROR->UploadResult.Success")
                        showToast(activity, "File uploaded successfully")
                    }
                }
            }
        }
    }
}
