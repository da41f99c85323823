/*
 * Sends one blocking multipart POST through the shared okHttpClient, with profileImagePath as
 * image_url and the file as img, and reports progress to uploadProgress through
 * ProgressRequestBody. Each branch emits its own result straight to the collector. The result is
 * Success when the reply's isIdentical is true. Otherwise it is an Error whose text names the
 * failing step: MimeType not found, Fail, the HTTP details or the exception message.
 */
package com.jalrinix.schoolapp.teacher_module

import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.chatimproved.ProgressRequestBody
import com.jalrinix.schoolapp.chatimproved.UploadResult
import com.jalrinix.schoolapp.chatimproved.okHttpClient
import com.jalrinix.schoolapp.utils.showLog
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

// Uploads the image together with the profile image path and emits whether the server found both faces identical
internal class ActivityFaceAttendanceFaceMatchUploadFlow(
    private val context: ActivityFaceAttendance,
    private val sourceFile: File,
    private val uploadedFileName: String,
    private val uploadProgress: MutableLiveData<Int>,
    private val serverURL: String
) : suspend (FlowCollector<UploadResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UploadResult>) {
        try {
            val mimeType = context.getMimeTypeByUrl(sourceFile.absolutePath)
            // An empty mime type ends the call without any network request.
            if (mimeType.isNotEmpty()) {
                val requestBody =
                    MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("image_url", context.profileImagePath)
                        .addFormDataPart(
                            "img", uploadedFileName,
                            sourceFile.asRequestBody(mimeType.toMediaTypeOrNull())
                        )
                        .build()

                val requestBodyWithProgress = ProgressRequestBody(requestBody) {
                    uploadProgress.postValue(it)
                }

                val request: Request = Request.Builder()

                    .url(serverURL)
                    .post(requestBodyWithProgress)
                    .build()


                // execute() blocks the calling thread until the response arrives, so this must run
                // off the main thread.
                val response = okHttpClient.newCall(request).execute()

                if (response.isSuccessful) {
                    // An empty or missing body becomes an empty string, which JSONObject rejects;
                    // the catch then emits an Error.
                    val result = response.body?.byteStream()?.bufferedReader()?.readText() ?: ""
                    val jsonObject = JSONObject(result)
                    // A reply without isIdentical gives false here and is reported as Fail.
                    val isValid = jsonObject.optBoolean("isIdentical")
                    if (isValid) {
                        collector.emit(UploadResult.Success)
                    } else {

                        collector.emit(UploadResult.Error("Fail"))
                    }
                    context.showLog("OKHTTP3=>RES=>$result")
                } else {
                    // Non-2xx replies carry the message, body, code and network response joined by
                    // arrows.
                    collector.emit(UploadResult.Error("${response.message}->${response.body}->${response.code}->${response.networkResponse}"))
                }
            } else {
                collector.emit(UploadResult.Error("MimeType not found"))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            collector.emit(UploadResult.Error(ex.message ?: "Unknown Error"))
        }
    }
}
