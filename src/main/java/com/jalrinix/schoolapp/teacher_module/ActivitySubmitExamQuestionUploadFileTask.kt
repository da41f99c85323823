/*
 * Uploads a local file to the exam question uploader endpoint and reacts to each result that the
 * upload flow emits. The upload helper pushes progress values into the given MutableLiveData. Each
 * collected result is handled on the main thread: the progress dialog is closed, then a success
 * saves the record through saveDataByApi with the file name, and an error shows a retry toast.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.chatimproved.UploadResult
import com.jalrinix.schoolapp.chatimproved.showToast
import com.jalrinix.schoolapp.chatimproved.uploadFileToServerFlow
import com.jalrinix.schoolapp.utils.EXAM_QUESTION_FILE_UPLOADER
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import java.io.File

internal class ActivitySubmitExamQuestionUploadFileTask(
        private val activity: ActivitySubmitExamQuestion,
        private val filePath:String,
        private val fileName:String,
        private val uploadProgress:MutableLiveData<Int>,
        private val uploadProgressDialog:ProgressDialog) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        uploadFileToServerFlow(
            EXAM_QUESTION_FILE_UPLOADER,
            File(filePath),
            fileName,
            uploadProgress
        ).collect { result ->
            withContext(Dispatchers.Main) {
                // This is checked on every emission because the flow may emit more than once, and
                // the dialog may already be closed.
                if (uploadProgressDialog.isShowing) uploadProgressDialog.dismiss()

                when (result) {
                    is UploadResult.Success ->
                        activity.saveDataByApi(fileName)
                    is UploadResult.Error ->
                        showToast(activity, "Unable to upload file! Please try again")
                }
            }
        }
    }
}
