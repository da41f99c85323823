/*
 * Handles the Dexter permission result for ActivityAddSyllabus. When everything is granted, req 1
 * records a new ImageModel in imgList and launches the camera to write into that file. Any other
 * req opens the gallery picker with camera capture disabled and hands its results to
 * ImagePickListener. Denials end in one of two toasts.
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

class ActivityAddSyllabusImagePermissionListener(val activity: ActivityAddSyllabus, val req: Int) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continuing without a rationale lets the system show the permission prompt again.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if(req == 1){
                val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Date().time is epoch milliseconds, so addedBy "7" gives "7_<millis>.JPEG", which
                // differs per millisecond.
                val imgName = "${activity.addedBy}_${Date().time}.JPEG"
                // The entry is added before the camera returns, so it stays in imgList even if the
                // capture is cancelled.
                activity.imgList.add(ImageModel(imgName,"${activity.folderPath}${File.separator}$imgName"))
                val tempFileUri = activity.getPhotoFileUri(imgName)
                val fileUri = if (Build.VERSION.SDK_INT < 24) {
                    tempFileUri
                } else {
                    val photoFile = File(tempFileUri.path)
                    FileProvider.getUriForFile(activity.applicationContext, activity.packageName +
                            ".provider", photoFile)
                }
                i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // When no camera app resolves, nothing is launched, yet the imgList entry remains.
                if (i.resolveActivity(activity.packageManager) != null) {
                    // Start the image capture intent to take photo
                    activity.startActivityForResult(i, 1)
                }
            }else{
                val pickerBuilder = Picker.Builder(activity, ImagePickListener(this), R.style.MIP_theme)
                pickerBuilder.disableCaptureImageFromCamera()
                val picker = pickerBuilder.build()
                picker.startActivity()
            }
        } else if (report.isAnyPermissionPermanentlyDenied) {
            // A permanently denied permission cannot be requested again from the app, so the toast
            // points to system settings.
            showShortToast(
                activity,
                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(
                    R.string.app_name)}] > [Permissions]",
            )
        } else
            showShortToast(activity,"Unable to proceed without permission")
    }
}
