/*
 * Acts on a multi-permission result for the exam screen. With all permissions granted, req 1
 * starts the camera with a new JPEG as output, storing that file's full path in imgPath first. Any
 * other req opens the system gallery picker. Results return to the activity with request code 1
 * for the camera and 2 for the gallery. A refusal shows a settings hint if any permission was
 * permanently denied, or a short refusal toast otherwise.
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

class ActivityAddMoreExamTeacherCameraGalleryPermissionListener(private val teacher: ActivityAddMoreExamTeacher,val req: Int) : MultiplePermissionsListener{
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (req == 1) {
                //camera
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The name is addedBy, an underscore, the current time in milliseconds, then
                // .JPEG.
                val name = teacher.addedBy + "_" + Date().time + ".JPEG"
                // imgPath is set before the camera launches and uses the same name passed to
                // getPhotoFileUri below.
                teacher.imgPath = teacher.folderPath + File.separator + name
                val photoFile: Uri = teacher.getPhotoFileUri(name)


                // Before Android 7.0 the file URI goes straight into the intent. Newer versions
                // refuse file URIs shared with other apps, so a content URI is used there instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile)

                } else {

                    // wrap File object into a content provider. NOTE: authority here should match authority in manifest declaration
                    val file = File(photoFile.path)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(teacher.applicationContext, teacher.packageName + ".provider", file))
                }

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)


                // If no activity can handle the capture intent, nothing starts and no message is
                // shown.
                if (intent.resolveActivity(teacher.packageManager) != null) {
                    teacher.startActivityForResult(intent, 1)
                }


            } else {
                //gallery
                val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Gallery picks return with request code 2, which keeps them apart from camera
                // results on code 1.
                teacher.startActivityForResult(i, 2)
            }
        } else {
            if (report.isAnyPermissionPermanentlyDenied) {
                showShortToast(teacher, "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + teacher.resources.getString(R.string.app_name) + "] > [Permissions]")
            } else {
                showShortToast(teacher, "Unable to proceed without permission")
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // Continues to the system prompt without showing any rationale.
        token?.continuePermissionRequest()
    }
}
