/*
 * Acts on a multi-permission result for the assignment screen. When every permission is granted,
 * req 1 starts the camera with a newly named JPEG in the activity's folder as output. Any other
 * req opens a gallery-only multi-image picker, and the picked images are decoded and saved on a
 * background thread. A permanently denied permission shows a toast pointing to the app's settings;
 * any other refusal shows a short refusal toast. The camera result returns to the activity with
 * request code 1.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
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

class ActivityAddMoreAssignmentCameraGalleryPermissionListener(private val assignment : ActivityAddMoreAssignment, private val req : Int) : MultiplePermissionsListener{
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if(report.areAllPermissionsGranted()){
            if(req ==1) {// 1 -> capture photo, otherwise pick from gallery
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The name is addedBy, an underscore, the current time in milliseconds, then
                // .JPEG.
                val filename: String = "${assignment.addedBy}_${Date().time}.JPEG"
                // The entry is recorded before the camera starts, under the same name and folder
                // that getPhotoFileUri receives below.
                assignment.addItemInList(filename, "${assignment.folderPath}${File.separator}$filename")
                val file: Uri = assignment.getPhotoFileUri(filename)
                // Before Android 7.0 a file URI can go straight into the intent. From 7.0 on,
                // exposing file URIs to another app is refused, so the path is wrapped by the
                // FileProvider whose authority is the package name plus .provider.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, file)
                } else {
                    val photoFile = File(file.path)
                    val photoURI: Uri = FileProvider.getUriForFile(
                        assignment.applicationContext,
                        assignment.packageName + ".provider",
                        photoFile
                    )
                    cameraIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        photoURI
                    )
                }
                // Grants the app that handles the intent read access to the passed URI.
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The camera starts only if some activity can handle the intent; otherwise nothing
                // happens and no message appears.
                if (cameraIntent.resolveActivity(assignment.packageManager) != null) {
                    assignment.startActivityForResult(cameraIntent, 1)
                }
            }else{
                Picker.Builder(assignment, object : Picker.PickListener{
                    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {

                        assignment.progressImageLoader?.show()

                        // Decoding and saving run off the UI thread. The loader stays visible
                        // until the UI-thread block below dismisses it.
                        Thread{
                            // A null list skips saving and goes straight to refreshing the adapter
                            // and dismissing the loader.
                            if(images != null){
                                for(entry : ImageEntry in images){
                                    showLog(assignment, "onPickedSuccessfully->${entry.path}")
                                    // decodeFile returns null for a file it cannot read, and that
                                    // value is passed on to saveUriFile as it is.
                                    val bitmap = BitmapFactory.decodeFile(entry.path)

                                    assignment.saveUriFile(bitmap)
                                }
                            }
                            // The adapter is refreshed once, on the UI thread, after all picked
                            // images have been handled.
                            assignment.runOnUiThread {
                                assignment.updateAdapter()
                                assignment.progressImageLoader?.safelyDismiss()
                            }

                        }.start()

                    }

                    override fun onCancel() {
                    }
                }, R.style.MIP_theme)
                    .disableCaptureImageFromCamera()
                    .build()
                    .startActivity()
            }
        }else if(report.isAnyPermissionPermanentlyDenied){
            assignment.showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${assignment.resources.getString(R.string.app_name)}] > [Permissions]")
        }else{
            assignment.showShortToast("Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
      // Continues the request without showing any rationale, so the system prompt appears
      // directly.
      token?.continuePermissionRequest()
    }
}
