package com.jalrinix.schoolapp.chatimproved

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.utils.CHAT_FILE_UPLOADER_IMPROVED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import java.io.File

class ActivityChatMessage: AppCompatActivity() {

    /**
     * Runs the whole upload on Dispatchers.IO and suspends until the flow completes, so callers
     * must not expect a return before the last result is collected.
     */
    suspend fun uploadWithFlow(
        filePath: String,
        fileName: String,
        uploadProgress: MutableLiveData<Int>,
        timeId: Long,
        type: Int
    ) = withContext(Dispatchers.IO) {
        /* it is used to upload the passed file to the server. */
        uploadFileToServerFlow(
            url = CHAT_FILE_UPLOADER_IMPROVED,
            file = File(filePath),
            chatFileName = fileName,
            uploadProgressFrag = uploadProgress
        ).collect { uploadResult ->
            uploadCollector(uploadResult, timeId, type)
        }

    }
}
