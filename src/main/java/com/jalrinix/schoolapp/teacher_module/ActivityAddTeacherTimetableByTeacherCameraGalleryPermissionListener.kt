/*
 * Receives Dexter's permission result for ActivityAddTeacherTimetableByTeacher. Once every
 * permission is granted, req 1 starts a camera capture and any other req opens the multi-image
 * picker without its camera option. The capture path records an ImageModel in imgList first, then
 * aims the camera at a getPhotoFileUri file using request code 1. A denial only shows a toast,
 * worded by whether any permission is permanently denied.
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
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.utils.showShortToast
import net.yazeed44.imagepicker.util.Picker
import java.io.File
import java.util.Date

class ActivityAddTeacherTimetableByTeacherCameraGalleryPermissionListener(
    internal var teacher: ActivityAddTeacherTimetableByTeacher,
    internal var req: Int
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {

            if (req == 1) {

                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Built from addedBy plus the current epoch milliseconds, e.g. addedBy "T1" at
                // 1234 gives "T1_1234.JPEG".
                val imageName = teacher.addedBy + "_" + Date().time + ".JPEG"
                // imgList gains this entry before the camera starts, whatever the capture later
                // returns.
                teacher.imgList.add(ImageModel(imageName, teacher.folderPath + File.separator + imageName))
                val file = teacher.getPhotoFileUri(imageName)

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, file)
                else {
                    val f = File(file.path!!)
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            teacher.applicationContext,
                            teacher.packageName + ".provider",
                            f
                        )
                    )
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Start the image capture intent to take photo
                if (intent.resolveActivity(teacher.packageManager) != null) {
                    teacher.startActivityForResult(intent, 1)
                }

            } else {
                //GALLERY


                Picker.Builder(teacher, PickImagesListener(this), R.style.MIP_theme)
                    .disableCaptureImageFromCamera()
                    .build()
                    .startActivity()
            }

        } else if (report.isAnyPermissionPermanentlyDenied) {
            // A permanent denial can't be asked again, so the toast points to the app's settings
            // page by its app_name.
            showShortToast(
                teacher, "You have rejected permission" +
                        "\nPlease turn on permissions at [Setting] > [Apps] > [" +
                        teacher.resources.getString(R.string.app_name) + "] > [Permissions]"
            )

        } else {
            showShortToast(teacher, "Unable to proceed without permission")

        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken?
    ) {
        // Continues the request so the system permission dialog appears without any rationale
        // first.
        token?.continuePermissionRequest()
    }
}
