/*
 * Sends one blocking OkHttp POST that carries profileImagePath as image_url and the file as img,
 * and reports upload progress into uploadProgress. It reduces the outcome to a single
 * UploadResult. Each branch, the catch included, stores its outcome in result, and the only emit
 * sits after the with block, so the early return@with exits still reach it.
 */
package com.jalrinix.schoolapp.teacher_module

import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.chatimproved.ProgressRequestBody
import com.jalrinix.schoolapp.chatimproved.UploadResult
import com.jalrinix.schoolapp.chatimproved.getOkHttpClient
import com.jalrinix.schoolapp.utils.showLog
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

// Flow body that uploads the image and emits whether the server found the faces identical
internal class ActivityFaceAttendanceAutoFaceMatchUploadFlow(
    private val activity: ActivityFaceAttendanceAuto,
    private val sourceFile: File,
    private val uploadedFileName: String,
    private val uploadProgress: MutableLiveData<Int>,
    private val serverURL: String
) : suspend (FlowCollector<UploadResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UploadResult>) {
        var result: UploadResult? = null
        with(activity) {
            try {
                val mimeType = getMimeTypeByUrl(sourceFile.absolutePath)
                if (mimeType.isEmpty())
                {
                    result = UploadResult.Error("MimeType not found")
                    // return@with leaves only the with block, so the emit at the end still runs.
                    return@with
                }

                val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("image_url", profileImagePath)
                    .addFormDataPart(
                        "img", uploadedFileName, sourceFile.asRequestBody(mimeType.toMediaTypeOrNull())
                    )
                    .build()

                val progressBody = ProgressRequestBody(requestBody) {
                    // postValue, unlike setValue, may be called from the thread that writes the
                    // request body.
                    uploadProgress.postValue(it)
                }

                val request = Request.Builder().url(serverURL).post(progressBody).build()
                val client = getOkHttpClient().newCall(request).execute()
                if (!client.isSuccessful) {
                    result = UploadResult.Error(
                        client.message + "->" + client.body + "->" + client.code + "->" + client.networkResponse
                    )
                    return@with
                }
                // A missing body becomes an empty string, which JSONObject rejects with an
                // exception; the catch turns that into an Error.
                val text = client.body?.byteStream()?.bufferedReader()?.readText() ?: ""
                // optBoolean gives false when isIdentical is absent, so such a reply counts as
                // Fail.
                if (JSONObject(text).optBoolean("isIdentical")) {

                    result = UploadResult.Success
                } else
                    result = UploadResult.Error("Fail")
                showLog("OKHTTP3=>RES=>$text")


            } catch (ex: Exception) {
                ex.printStackTrace()
                // An exception with no message is reported as Unknown Error.
                result = UploadResult.Error(ex.message ?: "Unknown Error")
            }
        }
        result?.let { collector.emit(it) }
    }
}
