/*
 * Acts on a multi-permission result for the exam sub screen. With all permissions granted, req 1
 * sets imgPath to a new JPEG path and starts the camera with that file as output. Any other req
 * opens the system gallery picker. Results come back to the activity with code 1 for the camera
 * and 2 for the gallery. A refusal shows a settings hint when any permission is permanently
 * denied, or a short refusal toast otherwise.
 */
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

class ActivityAddMoreExamTeacherSubCameraGalleryPermissionListener(private val sub: ActivityAddMoreExamTeacherSub, private val req: Int) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (req == 1) {
                //camera
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val name = sub.addedBy + "_" + Date().time + ".JPEG"
                // imgPath is assigned before the camera starts, built from the same name handed to
                // getPhotoFileUri.
                sub.imgPath = sub.folderPath + File.separator + name
                val photoFile: Uri = sub.getPhotoFileUri(name)


                // Below Android 7.0 the raw file URI is used. Later versions refuse file URIs
                // passed to other apps, so the FileProvider content URI is used there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile)

                } else {

                    // wrap File object into a content provider. NOTE: authority here should match authority in manifest declaration
                    val file = File(photoFile.path)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(sub.applicationContext, sub.packageName + ".provider", file))
                }

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)


                // If no activity resolves the intent, the camera is not started and nothing is
                // shown to the user.
                if (intent.resolveActivity(sub.packageManager) != null) {
                    sub.startActivityForResult(intent, 1)
                }


            } else {
                //gallery
                val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Gallery results use request code 2, separate from the camera's code 1.
                sub.startActivityForResult(i, 2)
            }
        } else {
            if (report.isAnyPermissionPermanentlyDenied) {
                showShortToast(sub, "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + sub.resources.getString(R.string.app_name) + "] > [Permissions]")
            } else {
                showShortToast(sub, "Unable to proceed without permission")
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // Proceeds to the system prompt without any rationale.
        token?.continuePermissionRequest()
    }
}
