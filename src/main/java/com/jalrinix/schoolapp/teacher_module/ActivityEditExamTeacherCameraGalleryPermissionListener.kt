package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.net.Uri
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

/**
 * Dexter listener for the camera or gallery request; req 1 opens the camera with result code 1,
 * any other value opens the gallery with result code 2.
 */
class ActivityEditExamTeacherCameraGalleryPermissionListener(private val teacher: ActivityEditExamTeacher, private val req: Int):
    MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // Continuing the token without showing a rationale lets the system dialog appear again
        // instead of leaving the request pending.
        token?.continuePermissionRequest()
    }

    /**
     * Only a full grant opens the camera or gallery; otherwise one of two toasts explains the
     * refusal.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if(req==1) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The millisecond timestamp keeps each capture's file name distinct, so a new
                // photo does not overwrite an earlier one from the same user.
                val photoFIleName = "${teacher.addedBy}_" + Date().time + ".JPEG"
                // imgPath is set before the camera starts so the result handler knows where the
                // photo was written.
                teacher.imgPath = teacher.folderPath + File.separator + photoFIleName
                // On N and later its path is read through !!, so it must be non-null on those
                // versions.
                val photoFIleUri = teacher.getPhotoFileUri(photoFIleName)
                // Below Android N a file Uri can be handed to the camera directly; from N onward a
                // file Uri passed in an intent is rejected, so a content Uri from FileProvider is
                // used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFIleUri)
                } else {
                    // The Uri is turned back into a File so FileProvider can map it; the authority
                    // must match the provider declared as packageName plus ".provider".
                    val file = File(photoFIleUri!!.path)
                    val photoUri: Uri = FileProvider.getUriForFile(
                        teacher.applicationContext,
                        teacher.packageName + ".provider", file
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                }
                // Grants the camera app access to the content Uri it has to write into.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If you call startActivityForResult() using an intent that no app can handle, your app will crash.
                // So as long as the result is not null, it's safe to use the intent.
                if (takePictureIntent.resolveActivity(teacher.packageManager) != null) {
                    // Start the image capture intent to take photo
                    teacher.startActivityForResult(takePictureIntent, 1)
                }
            }
            else
            {   // Define an implicit intent to pick an image from the gallery

                // ACTION_PICK on the external images Uri lets the user choose one image from the
                // gallery.
                val intent = Intent(Intent.ACTION_PICK,
                    MediaStore.Images. Media.EXTERNAL_CONTENT_URI);

                // Start the activity to chose an image
                teacher.startActivityForResult(intent, 2);

            }
        } else if (report.isAnyPermissionPermanentlyDenied) {
            // Once denied permanently the system dialog no longer appears, so the user is sent to
            // the app's settings page.
            teacher.showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${teacher.resources.getString(R.string.app_name)}] > [Permissions]")
        } else {
            // Reached for a denial that is not permanent, so a later request can show the system
            // dialog again.
            teacher.showShortToast("Unable to proceed without permission")
        }
    }

}
