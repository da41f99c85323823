/*
 * Handles Dexter's camera and storage result for ActivityAddTimetableByTeacher. With all
 * permissions granted, req 1 adds an ImageModel to imgList, aims the capture intent at the photo
 * file and starts it with request code 1. Any other req opens the multi-image picker, whose picks
 * go to TimetablePickListener. Otherwise a toast is shown, pointing to app settings on a permanent
 * denial.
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
import java.io.File
import java.util.Date
import net.yazeed44.imagepicker.util.Picker

class ActivityAddTimetableByTeacherCameraGalleryPermissionListener internal constructor(
    internal val teacher: ActivityAddTimetableByTeacher,
    private val req: Int,
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (req == 1) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // E.g. addedBy "T1" with Date().time 1234 gives "T1_1234.JPEG", stored under
                // folderPath after a separator.
                val fileName = teacher.addedBy + "_" + Date().time + ".JPEG"
                teacher.imgList.add(ImageModel(fileName, teacher.folderPath + File.separator + fileName))
                val photoUri = teacher.getPhotoFileUri(fileName)
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                } else {
                    val file = File(photoUri.path!!)
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(teacher.applicationContext, teacher.packageName + ".provider", file)
                    )
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // resolveActivity is null when no app takes the capture intent, and starting it
                // then would throw.
                if (intent.resolveActivity(teacher.packageManager) != null) {
                    teacher.startActivityForResult(intent, 1)
                }
            } else {
                val imagePicker = Picker.Builder(teacher, TimetablePickListener(this), R.style.MIP_theme)
                imagePicker.disableCaptureImageFromCamera().build().startActivity()
            }
        } else {
            if (report.isAnyPermissionPermanentlyDenied()) {
                showShortToast(
                    teacher, "You have rejected permission" +
                            "\nPlease turn on permissions at [Setting] > [Apps] > ["
                            + teacher.resources.getString(R.string.app_name) + "] > [Permissions]"
                )
            } else {
                showShortToast(teacher, "Unable to proceed without permission")
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>?, token: PermissionToken?) {
        // Continuing the token lets the system dialog show without a rationale first.
        token?.continuePermissionRequest()
    }
}
