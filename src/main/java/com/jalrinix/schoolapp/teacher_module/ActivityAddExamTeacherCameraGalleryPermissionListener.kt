/*
 * Runs once the camera and gallery permissions have been checked. With all of them granted,
 * request code 1 starts a camera capture into a new file and any other code opens the gallery
 * picker. Otherwise a toast explains the refusal.
 */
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
import com.jalrinix.schoolapp.utils.showShortToast
import java.io.File
import java.util.Date

class ActivityAddExamTeacherCameraGalleryPermissionListener(
    private val activity: ActivityAddExamTeacher,
    private val requestCode: Int
) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {

            if (requestCode == 1) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The file name joins addedBy with the current time in milliseconds. Its full path
                // is stored in the activity's imgPath before the camera starts.
                val imgFileName = "${activity.addedBy}_${Date().time}.JPEG"
                activity.imgPath = activity.folderPath + File.separator + imgFileName
                val uri = activity.getPhotoFileUri(imgFileName)

                // From Android N on, a file URI may not be handed to another app, so the path is
                // rewrapped as a content URI through the app's FileProvider. The authority is
                // packageName plus ".provider", and uri.path must be non-null here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                } else {
                    val imagePath = uri.path?.let { File(it) }
                    takePictureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                            activity.applicationContext,
                            activity.packageName + ".provider",
                            imagePath!!
                        )
                    )
                }

                takePictureIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                // If no app can take the picture, nothing starts and no message is shown.
                if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivityForResult(takePictureIntent, 1)
                }
            } else {
                val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // The picker result comes back under request code 2, while the camera's comes back
                // under 1.
                activity.startActivityForResult(gallery, 2)
            }

        } else {
            // A permanent denial points the user to the app's permission settings, because the
            // system will not ask again.
            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied)
                activity.showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]")
            else
                activity.showShortToast("Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>?,
        permissionToken: PermissionToken?
    ) {
        // Continues the request straight away without showing any rationale.
        permissionToken?.continuePermissionRequest()
    }

}
