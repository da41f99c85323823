/*
 * Handles the result of a Dexter multi-permission request for the teacher's subjective test. Once
 * every permission is granted, req picks the action: 1 starts the camera writing to a new file in
 * the activity's folderPath, and 2 opens a gallery picker whose images are decoded and saved off
 * the UI thread. Any other value opens the document picker when isBelowAndroidVersion10() is
 * false. The activity's imgList is shared: the camera branch adds its entry before the photo is
 * taken, and the gallery branch refreshes the adapter from it after saving. A refused request only
 * shows a toast.
 */
package com.jalrinix.schoolapp.online_study.teacherview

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
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import droidninja.filepicker.FilePickerBuilder
import net.yazeed44.imagepicker.model.ImageEntry
import net.yazeed44.imagepicker.util.Picker
import java.io.File
import java.util.Date

class ActivitySubjectiveTestTeacherPickerPermissionListener(
    var activity: ActivitySubjectiveTestTeacher,
    var req: Int
) : MultiplePermissionsListener {


    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Goes on with the system request without showing the user any rationale first.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {

            /******************for camera **********************/
            if (req == 1) {
                val takePictureIntent: Intent =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The name is uid, an underscore, the current time in milliseconds and ".JPEG".
                // For example, uid 42 gives "42_" followed by the millis and ".JPEG". The millis
                // keep successive shots apart.
                val imageString = "" + activity.uid + "_" + (Date().time) + "" + ".JPEG"
                // The entry is added before the camera is started. This listener does not take it
                // out if the capture never happens.
                activity.imgList.add(
                    (ImageModel(
                        imageString,
                        activity.folderPath + File.separator + imageString
                    ))
                )
                val pictureUri = activity.getPhotoFileUri(imageString)
                // Wrap File object into a content provider
                // required for API >= 24
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    takePictureIntent.putExtra("output", pictureUri)
                } else {
                    val fileUri: File = File(pictureUri.path)
                    val imageUri = FileProvider.getUriForFile(
                        activity.applicationContext,
                        activity.packageName + ".provider", fileUri
                    )
                    takePictureIntent.putExtra("output", imageUri)
                }
                // Lets the camera app open the content URI it was given.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The camera starts only if some app can handle the intent. Otherwise nothing is
                // launched, but the imgList entry stays. The result comes back to the activity
                // under request code 1.
                if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {

                    // Start the image capture intent to take photo
                    activity.startActivityForResult(takePictureIntent, 1)
                }
            } else if (req == 2) {

                Picker.Builder(activity, object : Picker.PickListener {
                    override fun onPickedSuccessfully(images: ArrayList<ImageEntry>?) {

                        // The loader may be null, in which case no progress is shown while images
                        // are saved.
                        if (activity.progressImageLoader != null)
                            activity.progressImageLoader?.show()


                        // Decoding and saving run on a new thread so large images do not block the
                        // UI. The adapter refresh and the dialog dismiss are posted back with
                        // runOnUiThread because views may only be touched there.
                        val thread = Thread(Runnable {
                            if (images != null) {
                                for (ent: ImageEntry in images) {
                                    showLog(activity, "onPickedSuccessfully->" + ent.path)

                                    var bitmap = BitmapFactory.decodeFile((ent.path))
                                    activity.saveUriFile(bitmap)
                                }
                            }
                            activity.runOnUiThread(
                                object : Runnable {
                                    override fun run() {
                                        // The adapter gets the path of every entry in imgList,
                                        // including entries added by earlier camera shots.
                                        activity.ad.refreshWhole(activity.imgList.map { it.path })
                                        if (activity.progressImageLoader != null && activity.progressImageLoader?.isShowing!!) {
                                            activity.progressImageLoader?.dismiss()
                                        }
                                    }
                                }
                            )
                        })
                        thread.start()

                    }

                    // Cancelling the picker does nothing, and no progress dialog has been shown
                    // yet at that point.
                    override fun onCancel() {
                    }
                }, R.style.MIP_theme)
                    .disableCaptureImageFromCamera()

                    .build()
                    .startActivity()
            } else {
                // The picker allows at most 10 documents and starts with none selected. When
                // isBelowAndroidVersion10() returns true, a granted request does nothing in this
                // branch.
                if (!isBelowAndroidVersion10()) {
                    FilePickerBuilder.getInstance().setMaxCount(10)
                        .setSelectedFiles(ArrayList())
                        .setActivityTheme(R.style.Theme_2)
                        .pickDocument(activity)
                }
            }

        } else {
            // check for permanent denial of one or more permissions
            if (report.isAnyPermissionPermanentlyDenied) {
                // After a permanent denial the system no longer shows the prompt, so the user is
                // pointed to the app's permission settings instead.
                showShortToast(
                    activity,
                    "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + activity.getResources()
                        .getString(R.string.app_name) + "] > [Permissions]"
                )
            } else {
                showShortToast(
                    activity,
                    "Unable to proceed without permission"
                )
            }
        }
    }
}
