/*
 * Acts on the permission result for adding timetable pictures. When all are granted, request code
 * 1 launches the camera to write a new file whose entry joins the activity's image list, and any
 * other code opens a gallery picker, without camera capture, that reports to
 * TimetableImagePickListener; a denial is explained by toast.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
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

class ActivityAddTimetableImagePermissionListener(val outer: ActivityAddTimetable, private val req: Int) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // Request 1 captures a photo with the camera, anything else opens the image picker
            if (req == 1) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The name joins addedBy, an underscore and the current epoch milliseconds, e.g.
                // addedBy A7 at time 1234 gives A7_1234.JPEG.
                val randomIdentity = outer.addedBy + "_" + Date().time + ".JPEG"
                // The entry is added to the list before the camera app runs, with its path under
                // the activity's folder.
                outer.imgList.add(ImageModel(randomIdentity, outer.folderPath + File.separator + randomIdentity))
                val fileProvider = outer.getPhotoFileUri(randomIdentity)
                // From Android N a file URI cannot be handed to another app, so the path is
                // wrapped in a content URI from the package's .provider FileProvider; older
                // versions pass the Uri as is.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(outer.applicationContext, "${outer.packageName}.provider", File(fileProvider.path)))
                else
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Nothing starts when no app resolves the capture intent; code 1 identifies the
                // return in the activity's result handling.
                if (null != intent.resolveActivity(outer.packageManager))
                    outer.startActivityForResult(intent, 1)
            } else {
                val pickListener = TimetableImagePickListener(this)
                Picker.Builder(outer, pickListener, R.style.MIP_theme)
                        .disableCaptureImageFromCamera()
                        .build()
                        .startActivity()
            }
        } else {
            when {
                report.isAnyPermissionPermanentlyDenied -> {
                    outer.showShortToast("You have rejected permission\n" +
                            "Please turn on permissions at [Setting] > [Apps] > [${outer.resources.getString(R.string.app_name)}] > [Permissions]")
                }
                else -> outer.showShortToast("Unable to proceed without permission")
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(permission: MutableList<PermissionRequest>?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}
