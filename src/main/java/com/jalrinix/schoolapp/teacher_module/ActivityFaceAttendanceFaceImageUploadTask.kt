/*
 * Prepares and uploads the captured photo for ActivityFaceAttendance, then shows the outcome.
 * Order matters: imageName must be set before the path is built, and imagePath must be written
 * before it is read back to build the upload file. Each collected result is handled on the main
 * thread, where the progress dialog closes and tv_face_match_txt shows the outcome. A success also
 * sets isFaceMatched; an error also opens an alert whose OK button does nothing else.
 */
package com.jalrinix.schoolapp.teacher_module

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.UploadResult
import com.jalrinix.schoolapp.chatimproved.writeBitmap
import com.jalrinix.schoolapp.utils.showLog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import org.jetbrains.anko.alert

internal class ActivityFaceAttendanceFaceImageUploadTask(
    private val activity: ActivityFaceAttendance,
    private val pathImage: String,
    private val uploadProgress: MutableLiveData<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.imageName = activity.fileName

        // Re-encode the captured image as a JPEG in the app folder before uploading it
        val imageFilePath = "${activity.folderPath}/${activity.imageName}"
        // The target name comes from fileName just above, so each run writes its own file in
        // folderPath.
        val imageFile = File(imageFilePath)
        val bitmap = BitmapFactory.decodeFile(pathImage)
        imageFile.writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 50)
        activity.imagePath = imageFilePath

        activity.uploadFileToServerFlow(
            "https://upload-host.example/FaceApi/faceDetect.php",
            File(activity.imagePath),
            activity.imageName,
            uploadProgress
        ).collect {
            // Switching to Main is needed because the handlers below change views and show
            // dialogs.
            withContext(Dispatchers.Main) {
                // Closed for both results before the outcome is shown.
                activity.progress?.dismiss()
                when (it) {
                    is UploadResult.Success -> {
                        activity.findViewById<TextView>(R.id.tv_face_match_txt).text = "Face Matched"
                        // The error branch never resets this flag, so it stays true after an
                        // earlier success.
                        activity.isFaceMatched = true

                    }
                    is UploadResult.Error -> {
                        activity.findViewById<TextView>(R.id.tv_face_match_txt).text = "Face not matched or your internet is not working properly please try again"
                        activity.showLog("FLOW-UPLOAD->ERROR")
                        activity.alert {
                            message = "Face not matched or your internet is not working properly please try again"
                            positiveButton(android.R.string.ok) {}
                        }.show()
                    }
                }

            }

        }

    }

}
