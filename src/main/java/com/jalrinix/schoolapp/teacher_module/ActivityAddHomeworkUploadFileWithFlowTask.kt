/*
 * Runs a file upload as a flow against the homework uploader endpoint. Each emitted value goes to
 * an UploadResultCollector that holds the activity, the progress dialog and the JSON. Progress
 * updates go to the supplied LiveData, and invoke returns only after collect returns.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.chatimproved.uploadFileToServerFlow
import com.jalrinix.schoolapp.utils.HOMEWORK_FILE_UPLOADER
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.io.File

internal class ActivityAddHomeworkUploadFileWithFlowTask(
    private val homework: ActivityAddHomework,
    private val filePath: String,
    private val fileName: String,
    private val uploadProgress: MutableLiveData<Int>,
    private val uploadProgressDialog: ProgressDialog,
    private val js: JSONObject
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uploadFileToServerFlow(
            HOMEWORK_FILE_UPLOADER,
            File(filePath),
            fileName,
            uploadProgress
        )   .collect(
                UploadResultCollector(
                    homework,
                    uploadProgressDialog,
                    js
                )
            )
    }
}
