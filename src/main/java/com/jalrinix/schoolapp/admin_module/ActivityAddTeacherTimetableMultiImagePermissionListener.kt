/*
 * Handles the Dexter permission result for ActivityAddTeacherTimetableMulti. When everything is
 * granted, req 1 registers a timestamped ImageModel in imgList and starts the camera with that
 * file as output. Otherwise a gallery picker without camera capture opens; its images are decoded
 * and saved via saveUriFile on a worker thread, and imageAdapter is then refreshed from imgList on
 * the UI thread. Any denial only shows a toast.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker
import net.yazeed44.imagepicker.util.Picker.PickListener
import java.io.File
import java.util.Date

class ActivityAddTeacherTimetableMultiImagePermissionListener(private val activity: ActivityAddTeacherTimetableMulti, private val req: Int) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (req == 1) {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val now = Date().time
                // For addedBy "5" and now 1000, the name is "5_1000.JPEG".
                val fileName = "${activity.addedBy}_${now}.JPEG"
                // The entry exists before the camera result arrives and is not removed here if the
                // capture fails.
                activity.imgList.add(ImageModel(fileName, "${activity.folderPath}${File.separator}${fileName}"))

                val uri = activity.getPhotoFileUri(fileName)
                if (Build.VERSION.SDK_INT < 24)
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                else {
                    // The !! throws NullPointerException if the Uri has no path.
                    val file = File(uri.path!!)
                    // This inner uri shadows the outer one, so the content Uri is what goes into
                    // the intent.
                    val uri = FileProvider.getUriForFile(
                        activity.applicationContext,
                        activity.packageName + ".provider",
                        file
                    )
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                }
                // Grants read access on the output Uri to whichever app handles the intent.
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // When no camera app resolves, nothing is launched and the imgList entry is left
                // in place.
                if (cameraIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivityForResult(cameraIntent, 1)
                }
            } else {
                val picker = Picker.Builder(
                    activity,
                    object : PickListener {
                        override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {
                            // Shown before the worker thread starts and dismissed only after all
                            // images are saved.
                            activity.progressImageLoader?.show()
                            // Decode and save the picked images off the UI thread
                            Thread {
                                // Images are handled one at a time; a null list skips straight to
                                // the UI refresh.
                                images?.forEach { image ->
                                    showLog(activity, "onPickedSuccessfully->" + image.path)
                                    // A file that BitmapFactory cannot decode yields null, which
                                    // saveUriFile receives unchanged.
                                    val bitmap = BitmapFactory.decodeFile(image.path)
                                    activity.saveUriFile(bitmap)
                                }
                                activity.runOnUiThread{
                                    // Runs on the UI thread because the adapter drives views; it
                                    // receives all paths in imgList.
                                    activity.imageAdapter.refreshWhole(activity.imgList.map { it.path })
                                    activity.progressImageLoader?.apply {
                                        if (isShowing){
                                            dismiss()
                                        }
                                    }
                                }
                            }.start()

                        }

                        // Cancelling the picker changes nothing.
                        override fun onCancel() {
                        }
                    },
                    R.style.MIP_theme
                ).disableCaptureImageFromCamera().build()
                picker.startActivity()
            }

        } else if (report.isAnyPermissionPermanentlyDenied) {
            showShortToast(
                activity,
                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${activity.resources.getString(R.string.app_name)}] > [Permissions]"
            )
        } else {
            showShortToast(activity, "Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken?
    ) {
        // Continuing without a rationale lets the system prompt be shown.
        token?.continuePermissionRequest()
    }
}
