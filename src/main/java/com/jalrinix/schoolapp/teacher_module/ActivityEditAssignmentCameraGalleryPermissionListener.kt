/*
 * Acts on the permission result for adding images to an assignment, choosing camera or gallery by
 * req. With req 1, it names a JPEG after addedBy and the current time, adds it to the list, and
 * starts the camera with an output URI when a camera app resolves. Any other req opens a
 * multi-image picker; the picked images are decoded and passed to saveUriFile on a background
 * thread, then updateAdapter runs on the UI thread. A denial only shows a toast.
 */
package com.jalrinix.schoolapp.teacher_module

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
import com.jalrinix.schoolapp.utils.safelyDismiss
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker
import java.io.File
import java.util.Date

class ActivityEditAssignmentCameraGalleryPermissionListener(
    private var assignment: ActivityEditAssignment,
    private var req: Int
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // check if all permissions are granted
        if (report.areAllPermissionsGranted()) {
            if (req == 1) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // File name for the captured photo
                val photoFile = "${assignment.addedBy}_${Date().time}.JPEG"

                // The entry is added before the resolveActivity check, so it is added even when no
                // camera app is found.
                assignment.addItemInList(photoFile, assignment.folderPath + File.separator + photoFile)
                // wrap File object into a content provider
                // required for API >= 24
                val file = assignment.getPhotoFileUri(photoFile)
                // Older APIs get the plain file URI. The FileProvider authority is the package
                // name followed by ".provider", and it must match a provider declared for the app.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, file)
                } else {
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            assignment.applicationContext,
                            "${assignment.packageName}.provider",
                            File(file.path)
                        )
                    )
                }

                // If you call startActivityForResult() using an intent that no app can handle, your app will crash.
                // So as long as the result is not null, it's safe to use the intent.

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (intent.resolveActivity(assignment.packageManager) != null) {
                    // Start the image capture intent to take photo
                    assignment.startActivityForResult(intent, 1)
                }
            } else {
                val pickerBuilder = Picker.Builder(
                    assignment,
                    object : Picker.PickListener {
                        override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {

                            // Shown on the main thread before the work moves to a background
                            // thread, and dismissed in the runOnUiThread block once every image is
                            // handled.
                            assignment.progressImageLoader?.show()

                            Thread(object : Runnable {
                                override fun run() {
                                    // A null list skips the loop but still updates the adapter and
                                    // dismisses the loader.
                                    images?.let {
                                        for (image in it) {
                                            assignment.showLog("onPickedSuccessfully->${image.path}")

                                            // Each image is decoded at full size. decodeFile
                                            // returns null when the file cannot be decoded.
                                            val bmp = BitmapFactory.decodeFile(image.path)

                                            assignment.saveUriFile(bmp)

                                        }
                                    }
                                    // Adapter and dialog changes are posted back to the UI thread
                                    // because views must not be touched from the worker thread.
                                    assignment.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            // Code here will run in UI thread
                                            assignment.updateAdapter()

                                            assignment.progressImageLoader?.apply {
                                                safelyDismiss()
                                            }
                                        }

                                    })
                                }
                            }).start()

                        }

                        // Cancelling the picker does nothing.
                        override fun onCancel() {}
                    },
                    R.style.MIP_theme
                )
                // The picker's own camera option is turned off, so camera capture goes only
                // through the req 1 path.
                val mPicker = pickerBuilder.disableCaptureImageFromCamera().build()
                mPicker.startActivity()
            }

        }

        // check for permanent denial of any permission
        else if (report.isAnyPermissionPermanentlyDenied()) {
            // tell the user how to enable permissions in Settings
            showShortToast(
                assignment,
                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${assignment.resources.getString(R.string.app_name)}] > [Permissions]"
            )
        } else showShortToast(assignment, "Unable to proceed without permission")
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continues the request without showing a rationale first.
        token?.continuePermissionRequest()
    }

}
