/*
 * Acts on the result of a runtime permission request for answer images. The requestCode given at
 * construction picks the action: 1 opens the camera, 2 opens a gallery picker, and any other value
 * opens a document picker. Camera and gallery both add to activity.imgList. The gallery path
 * refreshes the activity's adapter from that list once decoding is done. If any permission is
 * refused, only a toast is shown.
 */
package com.jalrinix.schoolapp.online_study.test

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
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import droidninja.filepicker.FilePickerBuilder
import java.io.File
import java.util.Date
import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker

class ActivitySubjectiveTestAnswerImagePermissionListener(val activity: ActivitySubjectiveTest,val requestCode: Int) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if(report.areAllPermissionsGranted()) {
            if (requestCode == 1) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The name joins uid with the current epoch milliseconds, so repeated captures get
                // distinct names.
                val imgName = activity.uid + "_" + Date().time + ".JPEG"

                // The entry is added to imgList before the camera starts, so it is there whatever
                // the camera returns.
                activity.imgList.add(ImageModel(imgName,activity.folderPath + File.separator + imgName))
                val uriSavedImage: Uri = activity.getPhotoFileUri(imgName)

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
                } else {
                    val photoFile = File(uriSavedImage.path!!)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity.applicationContext, activity.packageName + ".provider",photoFile))
                }
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no app can handle the capture intent, nothing is launched.
                if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivityForResult(takePictureIntent, 1)
                }
            } else if(requestCode == 2){
                Picker.Builder(activity, object : Picker.PickListener {
                    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {
                        activity.progressImageLoader?.show()
                        // Full-size bitmaps are decoded on a worker thread; the adapter refresh
                        // and the dialog dismissal go back to the UI thread.
                        Thread(object : Runnable {
                            override fun run() {
                                images?.let {
                                    for (i in it) {
                                        showLog(activity,"onPickedSuccessfully->"+i.path)
                                        val bitmap = BitmapFactory.decodeFile(i.path)
                                        activity.saveUriFile(bitmap)
                                    }
                                }
                                activity.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        activity.ad.refreshWhole(activity.imgList.map { it.path })
                                        // The loader is nullable; a null dialog counts as not
                                        // showing and is left alone.
                                        if (activity.progressImageLoader?.isShowing ?: false) {
                                            activity.progressImageLoader?.dismiss()
                                        }
                                    }
                                })
                            }

                        }).start()
                    }

                    // Cancelling needs no cleanup, since the loader is only shown after a
                    // successful pick.
                    override fun onCancel() {
                    }

                }, R.style.MIP_theme).disableCaptureImageFromCamera().build().startActivity()
            } else {
                // The document picker allows up to 10 files and opens only when
                // isBelowAndroidVersion10() returns false; otherwise this branch does nothing.
                if (!isBelowAndroidVersion10()) {
                    FilePickerBuilder.getInstance()
                        .setMaxCount(10)
                        .setSelectedFiles(ArrayList<String>())
                        .setActivityTheme(R.style.Theme_2)
                    .pickDocument(activity)
                }
            }
        } else {
            // A permanently denied permission can no longer be requested from the app, so the
            // toast points the user to system settings.
            if (report.isAnyPermissionPermanentlyDenied) {
                activity.showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + activity.resources.getString(R.string.app_name)+ "] > [Permissions]")
            } else {
                activity.showShortToast("Unable to proceed without permission")
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // No rationale is shown; the request simply continues, so the system dialog appears again.
        token?.continuePermissionRequest()
    }

}
