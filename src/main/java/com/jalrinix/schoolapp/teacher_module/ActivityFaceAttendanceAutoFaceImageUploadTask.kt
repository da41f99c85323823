/*
 * Writes the photo at pathImage as a quality-50 JPEG under activity.folderPath, using a name from
 * getFileName. It stores that name and path in the activity's imageName and imagePath, then
 * collects the activity's upload flow for the new file. Each result is handled on the main thread
 * once the progress dialog closes. An error shows a retry message; a success sets isFaceMatched
 * and opens the location dialog, but only when hasInternetWithAlert passes. Results of any other
 * kind only close the dialog.
 */
package com.jalrinix.schoolapp.teacher_module

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import com.jalrinix.schoolapp.chatimproved.UploadResult
import com.jalrinix.schoolapp.chatimproved.writeBitmap
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.showLog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

// Compresses the captured image, uploads it for face matching and reacts to the result on the main thread
internal class ActivityFaceAttendanceAutoFaceImageUploadTask(
    private val activity: ActivityFaceAttendanceAuto,
    private val pathImage: String,
    private val uploadProgress: MutableLiveData<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            // The same name serves as the file name on disk and as the uploaded file name.
            imageName = getFileName()

            val file = "$folderPath/$imageName"

            val mFile = File(file)

            val mBitmap = BitmapFactory.decodeFile(pathImage)

            mFile.writeBitmap(mBitmap, Bitmap.CompressFormat.JPEG, 50)

            imagePath = file
            uploadFileToServerFlow(
                "https://app-server.example/FaceApi/faceDetect.php",
                File(imagePath),
                imageName,
                uploadProgress
            )
                .collect {
                    // Switching to Main lets the dismiss, the message and the location dialog
                    // touch the UI from the collecting coroutine.
                    withContext(Dispatchers.Main)
                    {
                        progress?.dismiss()
                        if (it is UploadResult.Error) {
                            showLog("FLOW-UPLOAD->ERROR")
                            showMessage("Face not matched or your internet is not working properly please try again", false)
                        }
                        else if (it is UploadResult.Success) {
                            isFaceMatched = true
                            if(hasInternetWithAlert())
                                locationDialogInApp()
                        }

                    }
                }
        }
    }
}
