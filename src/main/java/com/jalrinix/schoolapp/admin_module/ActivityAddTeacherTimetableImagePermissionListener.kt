/*
 * Handles the Dexter permission result for ActivityAddTeacherTimetable. When all permissions are
 * granted, req 1 adds a new ImageModel to imgList and launches the camera to write into that file.
 * Any other req opens the gallery picker, whose success callback decodes each picked image on a
 * background thread and hands it to saveUriFile. It then reloads imageAdapter from imgList on the
 * UI thread and hides progressImageLoader. Denied permissions end in a toast, worded differently
 * when the denial is permanent.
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
import java.io.File
import java.util.Date

class ActivityAddTeacherTimetableImagePermissionListener(private val timetable: ActivityAddTeacherTimetable, private val req: Int) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {

        // Continuing without a rationale lets the system ask again.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {

            if (req == 1) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                // For example, addedBy "3" gives "3_<epoch millis>.JPEG", so names differ per
                // millisecond.
                val fileName = timetable.addedBy+ "_" +Date().time.toString() + ".JPEG"
                // The entry is added before the camera returns, so it remains even if the capture
                // is cancelled.
                timetable.imgList.add(ImageModel(fileName, timetable.folderPath + File.separator + fileName))

                val photoUri = timetable.getPhotoFileUri(fileName)
                // for versions lower than  android 7.0
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // pass the uri of the location to the intent
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                } else {
                    val file = File(photoUri.path)
                    // pass the content uri from the FileProvider to the intent
                    val uri = FileProvider.getUriForFile(
                        timetable.applicationContext,
                        timetable.packageName + ".provider",
                        file
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                }
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // When no camera app resolves, nothing launches, but the imgList entry stays.
                if (takePictureIntent.resolveActivity(timetable.packageManager) != null) {
                    timetable.startActivityForResult(takePictureIntent, 1)

                }

            } else {
                val picker = Picker.Builder(timetable, object : Picker.PickListener {
                    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {
                        // Shown before the thread starts so that it covers the whole decode loop.
                        timetable.progressImageLoader?.show()
                        // decode and save the picked images off the main thread
                        Thread {
                            // A null list skips the loop, yet the adapter refresh and the
                            // dismissal still run.
                            images?.forEach {
                                showLog(timetable, "onPickedSuccessfully->" + it.path)
                                // decodeFile returns null for a file it cannot decode, and that
                                // null goes to saveUriFile unchanged.
                                val bitmap = BitmapFactory.decodeFile(it.path)
                                timetable.saveUriFile(bitmap)
                            }
                            timetable.runOnUiThread {
                                // The adapter gets every path now in imgList, not only the new
                                // ones.
                                timetable.imageAdapter.refreshWhole(timetable.imgList.map {imageModel ->  imageModel.path})
                                timetable.progressImageLoader?.let {
                                    // Dismissing only when showing avoids acting on a dialog that
                                    // is already hidden.
                                    if (it.isShowing) {
                                        it.dismiss()
                                    }
                                }
                            }
                        }.start()
                    }

                    // Cancelling leaves imgList and the adapter unchanged.
                    override fun onCancel() {

                    }
                }, R.style.MIP_theme)
                    .disableCaptureImageFromCamera()
                picker.build().startActivity()
            }
        } else if (report.isAnyPermissionPermanentlyDenied()) {

            // A permanent denial cannot be re-requested from the app, so the toast points to
            // system settings.
            showShortToast(
                timetable,
                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > ["
                        + timetable.resources.getString(R.string.app_name) + "] > [Permissions]"
            )
        } else {
            showShortToast(timetable, "Unable to proceed without permission")
        }

    }
}
