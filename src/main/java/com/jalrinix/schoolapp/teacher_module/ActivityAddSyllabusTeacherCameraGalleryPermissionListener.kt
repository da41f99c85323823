package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.utils.showShortToast
import net.yazeed44.imagepicker.util.Picker
import java.io.File
import java.util.Date

/**
 * Dexter callback for the syllabus screen; req 1 starts camera capture, any other value opens the
 * gallery picker.
 */
class ActivityAddSyllabusTeacherCameraGalleryPermissionListener(val owner: ActivityAddSyllabusTeacher,val req: Int): MultiplePermissionsListener{

    /**
     * The chosen action runs only if every requested permission is granted; any refusal ends in a
     * toast.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

        if (report.areAllPermissionsGranted()) {

            // Request code 1 is also the code passed to startActivityForResult, so the capture
            // result comes back under 1.
            if (req == 1){ //for image capture
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Name combines addedBy with the epoch millis, so two shots by one user in the
                // same millisecond would share a file.
                val fileName = "${owner.addedBy}_${Date().time}.JPEG"
                // The entry is added before the camera runs, so imgList holds this path even if
                // capture is cancelled; it is dropped again when no camera app resolves.
                owner.imgList.add(ImageModel(fileName,"${owner.folderPath}${File.separator}${fileName}"))
                // The same fileName links the imgList entry to the file the camera writes, so both
                // must use it.
                val fileUri = owner.getPhotoFileUri(fileName)
                // wrap File object into a content provider
                // required for API >= 24
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                } else {
                    // On API 24+ a raw file Uri cannot be handed to another app, so it is
                    // rewrapped through the FileProvider authority packageName.provider.
                    val photoFile = File(fileUri.path)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(owner.applicationContext, "${owner.packageName}.provider", photoFile))
                }
                // Lets the camera app read the content URI it is handed.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If you call startActivityForResult() using an intent that no app can handle, your app will crash.
                // So as long as the result of the method is not null, it's safe to use the intent.
                if (intent.resolveActivity(owner.packageManager) != null) {
                    // Start the image capture intent to take photo
                    owner.startActivityForResult(intent, 1)
                } else {
                    // Drops the entry added above; it is still last, since nothing was added in
                    // between.
                    owner.imgList.removeAt(owner.imgList.lastIndex)
                }

            }else{
                // Camera capture is disabled in the picker because req 1 already covers taking
                // photos.
                Picker.Builder(owner, SyllabusPickListener(this), R.style.MIP_theme)
                    .disableCaptureImageFromCamera()
                    .build().startActivity()
            }

        }else{
            // Permanently denied permissions cannot be asked for again, so the user is sent to
            // system settings instead.
            if (report.isAnyPermissionPermanentlyDenied) {
                // The settings path in the message uses the app's display name from
                // R.string.app_name.
                showShortToast(owner,"You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${owner.resources.getString(R.string.app_name)}] > [Permissions]")
                // Returning here keeps the generic toast below from also showing.
                return
            }
            showShortToast(owner,"Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?,token: PermissionToken?) {
        // Continues straight to the system dialog without showing any rationale.
        token?.continuePermissionRequest()
    }
}
