package com.jalrinix.schoolapp.teacher_module

import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.chatimproved.UploadResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/** Compresses and uploads the captured face image, then reacts to the match result. */
internal suspend fun uploadFileTask(activity: ActivityFaceAttendanceAuto, pathImage: String, uploadProgress: MutableLiveData<Int>) =
    coroutineScope { ActivityFaceAttendanceAutoFaceImageUploadTask(activity, pathImage, uploadProgress).invoke(this) }

/** Uploads the image for face matching and emits the one result into [collector]. */
internal suspend fun ActivityFaceAttendanceAuto.uploadFileFlow(
    collector: FlowCollector<UploadResult>,
    sourceFile: File,
    uploadedFileName: String,
    uploadProgress: MutableLiveData<Int>,
    serverURL: String
) = ActivityFaceAttendanceAutoFaceMatchUploadFlow(this, sourceFile, uploadedFileName, uploadProgress, serverURL).invoke(collector)
