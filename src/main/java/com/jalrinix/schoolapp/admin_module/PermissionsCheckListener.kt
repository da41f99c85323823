/*
 * Handles Dexter's result for a permission request made by ActivityUploadImage. If every
 * permission is granted and req is 1, it adds a new ImageModel to imgList and launches the camera
 * to write the photo to that file. Any other req opens the multi-image picker, whose picks come
 * back through UploadImagePickListener. Denials only show a toast, and a permanent denial adds
 * guidance for the settings screen.
 */
package com.jalrinix.schoolapp.admin_module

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

class PermissionsCheckListener(val act: ActivityUploadImage, private val req: Int) :
    MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (req == 1) {
                val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The name is addedBy, an underscore, the current time in milliseconds and
                // ".JPEG". For addedBy "a" at time 5 it is "a_5.JPEG".
                val imgName = act.addedBy + "_" + Date().time + ".JPEG"
                // The entry is added before capture, so the path the camera writes to is already
                // listed when the result returns.
                act.imgList.add(
                    ImageModel(
                        imgName,
                        act.folderPath + File.separator + imgName
                    )
                )
                val fileUri = act.getPhotoFileUri(imgName)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                } else {
                    val file = File(fileUri.path)
                    val photoURI = FileProvider.getUriForFile(
                        act.applicationContext,
                        act.packageName + ".provider",
                        file
                    )
                    i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                }
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // The camera starts only if some app handles image capture. The request code 1
                // matches req.
                if (i.resolveActivity(act.packageManager) != null)
                    act.startActivityForResult(i, 1)

            } else
                Picker.Builder(
                    act,
                    UploadImagePickListener(this@PermissionsCheckListener),
                    R.style.MIP_theme
                )
                    .disableCaptureImageFromCamera().build().startActivity()

        } else if (report.isAnyPermissionPermanentlyDenied) {
            showShortToast(
                act,
                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + act.resources.getString(
                    R.string.app_name
                ) + "] > [Permissions]"
            )
        } else {
            showShortToast(act, "Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest?>?,
        token: PermissionToken?
    ) {
        // Continuing without showing a rationale lets Dexter go straight on to the system
        // permission dialog.
        token?.continuePermissionRequest()
    }
}
