/*
 * Uploads one file to SYLLABUS_IMAGE_FILE_UPLOADER through uploadFileToServerFlow, handing over
 * the caller's uploadProgress LiveData, and collects the results the flow emits. Each result is
 * handled inside withContext(Dispatchers.Main), so toasts run on the UI thread and collection
 * waits for each one to finish. Success and Error each write a log line and show a toast.
 */
package com.jalrinix.schoolapp.admin_module

import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.chatimproved.UploadResult
import com.jalrinix.schoolapp.chatimproved.showToast
import com.jalrinix.schoolapp.chatimproved.uploadFileToServerFlow
import com.jalrinix.schoolapp.utils.SYLLABUS_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.showLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import java.io.File

internal class ActivityAddStudentCircularMultiFileUploadFileWithFlowTask(
    private val activity: ActivityAddStudentCircularMultiFile,
    private val filePath: String?,
    private val fileName: String,
    private val uploadProgress: MutableLiveData<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uploadFile = SYLLABUS_IMAGE_FILE_UPLOADER
        // A null filePath makes the File constructor throw NullPointerException here, before any
        // request is made.
        val file = File(filePath)

        uploadFileToServerFlow(
            serverURL = uploadFile,
            sourceFile = file,
            uploadedFileName = fileName,
            uploadProgress = uploadProgress
        ).collect { result ->
            // Report each upload result on the main thread
            withContext(Dispatchers.Main) {
                // Results other than Success and Error fall into the empty else and produce no log
                // or toast.
                when (result) {
                    is UploadResult.Success -> {
                        showLog(activity, "FLOW-UPLOAD->ERROR->UploadResult.Success")
                        showToast(activity, "File uploaded successfully")
                    }
                    is UploadResult.Error -> {
                        showLog(activity, "FLOW-UPLOAD->ERROR->" + result.message)
                        showToast(activity, "Unable to send file! Please try again")
                    }
                    else -> {}
                }
            }
        }
    }
}
