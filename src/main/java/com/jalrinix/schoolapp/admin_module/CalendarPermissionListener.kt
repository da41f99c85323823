/*
 * Starts one of three media flows on the upload-calendar activity once a multi-permission request
 * is granted, and the flow is chosen by req. When req is 1, camera capture writes into a file
 * whose path is first recorded in the activity's imgList. When req is 2, a gallery picker runs,
 * and its images are decoded and saved on a worker thread before the activity's adapter is
 * refreshed on the UI thread. Any other req value either creates a public folder or opens a
 * document picker, depending on isBelowAndroidVersion10. When permission is denied, the listener
 * only shows a toast.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import droidninja.filepicker.FilePickerBuilder
import java.io.File
import java.util.Date
import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker

class CalendarPermissionListener(private val calendar: ActivityUploadCalendar, private val req: Int) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {

            if (req == 1) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Names come from addedBy plus the current epoch milliseconds, so an addedBy of
                // "T1" at 1234 ms gives "T1_1234.JPEG", and captures made at different
                // milliseconds get distinct names.
                val fname: String = calendar.addedBy + "_" + Date().time + ".JPEG"
                // The path folderPath/fname is registered here, before the camera app runs, so
                // imgList already holds it when the capture result comes back.
                calendar.imgList.add(ImageModel(fname, calendar.folderPath + File.separator + fname))
                val file: Uri = calendar.getPhotoFileUri(fname)
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, file)
                } else {
                    // A File is rebuilt from the Uri path because FileProvider maps File objects,
                    // not Uris.
                    val photoFile = File(file.path)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(calendar.applicationContext, calendar.packageName + ".provider", photoFile))
                }
                // This grants the receiving camera app read access to the Uri passed as
                // EXTRA_OUTPUT.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no installed app can handle ACTION_IMAGE_CAPTURE, nothing is started.
                if (intent.resolveActivity(calendar.packageManager) != null) {
                    // The result comes back to the activity's onActivityResult with request code
                    // 1.
                    calendar.startActivityForResult(intent, 1)
                }
            }
            else if (req == 2) {
                // Camera capture is disabled in this picker, so only existing images can be
                // chosen.
                Picker.Builder(calendar, object : Picker.PickListener {
                    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {
                        calendar.progressImageLoader?.show()

                        // Decode and save the picked images off the UI thread
                        Thread(Runnable {
                            // A null list skips the loop, but the adapter is still refreshed and
                            // the loader still dismissed below.
                            if (images != null)
                                for (pic in images) {
                                    showLog(calendar, "onPickedSuccessfully->" + pic.path)
                                    // Each picked image is decoded fully into memory and passed to
                                    // saveUriFile one at a time, all on this worker thread.
                                    val bitmap = BitmapFactory.decodeFile(pic.path)
                                    calendar.saveUriFile(bitmap)
                                }

                            // The adapter and dialog are views, so they are only touched on the
                            // main thread, and only after every image has been processed.
                            calendar.runOnUiThread {
                                if (calendar.ad != null) calendar.ad!!.refreshWhole(calendar.imgList.map { it.path })
                                if ((null != calendar.progressImageLoader) && calendar.progressImageLoader!!.isShowing()) {
                                    calendar.progressImageLoader!!.dismiss()
                                }
                            }
                        }).start()
                    }

                    // Nothing is undone on cancel because the loader is only shown after a
                    // successful pick.
                    override fun onCancel() {
                    }
                }, R.style.MIP_theme).disableCaptureImageFromCamera().build().startActivity()
            }
            else {
                if (isBelowAndroidVersion10()){
                    val appName = calendar.resources.getString(R.string.app_name)
                    // Whitespace is stripped from the app name, so "My School" becomes the public
                    // directory "MySchool/AdminCal".
                    val folder = Environment.getExternalStoragePublicDirectory(appName.replace(("\\s").toRegex(), "") + "/AdminCal")
                    if (!folder.exists()) {
                        folder.mkdirs()
                        // The media scan only runs when the folder is newly created.
                        scanMedia(calendar,folder)
                    }
                }
                else {
                    // The document picker allows up to 10 files and starts with none preselected.
                    FilePickerBuilder.getInstance()
                            .setMaxCount(10)
                            .setSelectedFiles(ArrayList())
                            .setActivityTheme(R.style.Theme_2)
                            .pickDocument(calendar)
                }
            }
        } else if (report.isAnyPermissionPermanentlyDenied) {
            // After a permanent denial the system dialog no longer appears, so the user is pointed
            // to the app's settings page.
            showShortToast(calendar, "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + calendar.resources.getString(R.string.app_name) + "] > [Permissions]")
        } else {
            showShortToast(calendar, "Unable to proceed without permission")
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>?, token: PermissionToken?) {
        // Continuing right away shows the system dialog again, with no custom rationale shown
        // first.
        token?.continuePermissionRequest()
    }


}
