/*
 * Runs a staff face-attendance check: it takes an image path from the launching intent, hands it
 * to the upload task, compares faces through a remote face service, and can then confirm the
 * device is near the school before saving attendance. Every server reply arrives in the String
 * onLegitResponse and is routed by request code, so the steps form a chain. The reply to 100 gives
 * the first face id, 200 detects the profile photo, 300 verifies both ids, and 400 is the
 * attendance save. Location runs through locationDialogInApp, the settings-dialog result 3500 and
 * startLocService, which calls callSaveDataApi only inside the configured radius. The fields carry
 * state between these callbacks, and the non-cancelable progress dialog is shown when a step
 * starts and dismissed when a chain ends or fails.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.webkit.MimeTypeMap
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.UploadResult
import com.jalrinix.schoolapp.chatimproved.writeBitmap
import com.jalrinix.schoolapp.utils.POST_SAVE_FACE_ATT_AUTO
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.location.getCurrentLocation
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own ResponseCallback, so each request posted with this activity as context comes
 * back to the overrides below with the request code it was sent with.
 */
class ActivityFaceAttendanceAuto : AppCompatActivity(), ResponseCallback
{

    internal var isFaceMatched: Boolean = false
    // Built in onCreate and null before that, hence the ?. calls throughout.
    internal var progress: ProgressDialog? = null
    var imageName = ""
    // Set by openCamera to the capture target, then replaced in onActivityResult by the path of
    // the compressed copy.
    var imagePath = ""
    // Server URL of the staff photo; it is sent to face detection as request 200.
    internal var  profileImagePath = ""
    private var attendanceImageFolder = ""
    // App-specific external directory; if it is unavailable this is empty, and file paths built as
    // "$folderPath/name" resolve to the filesystem root.
    internal var folderPath = ""
    // Face ids taken from the first element of the detect replies (codes 100 and 200); both are
    // sent together to the verify request.
    private var imgValue1 = ""
    private var imgValue2 = ""
    // Staff id from the intent, sent as teacher_id when attendance is saved.
    private var addedBy = ""

    // Both overloads only defer to the interface defaults; all real handling is in the String
    // overload.
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_attendance_auto)
        val appColor = getAppColor(this)
        window?.statusBarColor = appColor
        // A missing extra leaves an empty id rather than failing here.
        addedBy = intent?.getStringExtra("staff_id") ?: ""
        val staffImage = intent?.getStringExtra("staff_image") ?: ""
        progress = ProgressDialog(this)
        progress?.setCancelable(false)
        progress?.setTitle("Checking")
        progress?.setMessage("Please wait...")
        profileImagePath = getServerPath(applicationContext) + "media/photo/" + staffImage
        attendanceImageFolder = getServerPath(applicationContext) + "uploads/faceattendance/"
        folderPath = getExternalFilesDir("face_attendance")?.absolutePath ?: ""
        val imagePath = intent?.getStringExtra("image_path") ?: ""
        // The check starts only when the intent supplied a usable path; otherwise only a toast is
        // shown and nothing is requested.
        if(isLegitString(imagePath)) processImage(imagePath)
        else showShortToast(this, "Unknown error occurred")
    }

    // Only the denied outcomes produce feedback: a settings hint when any permission is
    // permanently denied, otherwise a generic refusal message.
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this).withPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (!report.areAllPermissionsGranted()) {
                    if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            this@ActivityFaceAttendanceAuto,
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${
                                resources.getString(
                                    R.string.app_name
                                )
                            }] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@ActivityFaceAttendanceAuto,
                            "Unable to proceed without permission"
                        )
                    }
                }

            }

            override fun onPermissionRationaleShouldBeShown(
                permissionList: MutableList<PermissionRequest>,
                permissionToken: PermissionToken?
            ) {
                // Continues straight to the system prompt without showing a custom rationale.
                permissionToken?.continuePermissionRequest()
            }
        }).onSameThread().check()
    }

    private fun openCamera() {
        imageName = getFileName()
        // The camera writes its full-size image to this path through the URI from getURIFromPath.
        imagePath = "$folderPath/$imageName"
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getURIFromPath(imagePath))
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // resolveActivity returns null when no installed app handles image capture, so the camera
        // is launched only when one exists.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(cameraIntent, 100)
        } else {
            showShortToast(this, "Unable to open camera please use file picker")
        }
    }

    private fun getURIFromPath(filePath: String): Uri {
        val file = File(filePath)
        val photoURI = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(file)
        } else {

            FileProvider.getUriForFile(
                applicationContext, "$packageName.provider", file
            )
        }

        return photoURI
    }

    // The name has one-second resolution, so two calls within the same second return the same
    // name.
    fun getFileName() = "img_face_${GENERIC_DATE_TIME_FORMAT_FILE.format(Date())}.jpeg"


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // Nothing happens without a connection; hasInternetWithAlert handles telling the
                // user.
                if (hasInternetWithAlert(this)) {
                    progress?.show()
                    imageName = getFileName()
                    val file = "$folderPath/$imageName"
                    var cameraFile: File = File(file)
                    // The camera output is decoded before the new file is written, so even if the
                    // new name equals the capture name, the source is read first. The copy is
                    // re-encoded as JPEG at quality 50 to shrink the upload.
                    var bitmap = BitmapFactory.decodeFile(imagePath)
                    writeBitmap(
                        cameraFile, bitmap, Bitmap.CompressFormat.JPEG,
                        50
                    )
                    imagePath = file
                    // imagePath now points at the compressed copy, but the upload task is given
                    // the literal "NA" rather than that path.
                    coroutineFileUpload("NA")
                }
            }
        }
        // Result of the location-settings dialog started in locationDialogInApp: acceptance starts
        // the location check; refusal shows the permission message.
        if (requestCode == 3500) {
            if (resultCode == RESULT_OK) startLocService()
            else handleFailure(true)
        }
        if(requestCode == 900) {
            // Decoding and writing run on a plain background thread; the byte array must be
            // present in the "image_arr" extra, because the !! throws otherwise. Each result
            // overwrites the same demox.jpeg at full quality.
            Thread {
                val byte = data?.getByteArrayExtra("image_arr")
                var bb = BitmapFactory.decodeByteArray(byte, 0, byte!!.size)
                val fn = folderPath + "/" + "demox.jpeg"
                val cameraFile = File(fn)
                writeBitmap(cameraFile, bb, Bitmap.CompressFormat.JPEG, 100)
            }.start()
        }
    }

    // Shares the start-up steps of the camera path: check the connection, show the dialog, start
    // the upload.
    private fun processImage(pathImage: String) {
        if(hasInternetWithAlert(this)) {
            progress?.show()
            coroutineFileUpload(pathImage)
        }
    }

    // Asks Play services whether the current settings satisfy a high-accuracy request; if so the
    // location check starts immediately, otherwise a resolvable failure opens the system dialog.
    fun locationDialogInApp() {
        val mLocationRequest = LocationRequest.create()
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder: LocationSettingsRequest.Builder =
            LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
        val client: SettingsClient = LocationServices.getSettingsClient(this)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener { startLocService() }
        task.addOnFailureListener(OnFailureListener { e ->
            if (e is ResolvableApiException) {
                when (e.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        // Show the dialog by calling startResolutionForResult(), and check the
                        // result in onActivityResult().
                        e.startResolutionForResult(this@ActivityFaceAttendanceAuto, 3500)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Failures here use the generic message; the "without permission" wording
                        // is kept for the user declining the dialog.
                        handleFailure()
                    }

                    else -> {
                        handleFailure()
                    }
                }
            } else handleFailure()
        })
    }

    private fun handleFailure(isCancelByUser: Boolean = false) {
        val message = if (isCancelByUser) "Unable to start service without permission"
        else "Unknown error occurred"
        showShortToast(this, message)
    }

    private fun startLocService() {
        try {
            progress?.show()
            // The callback result carries isSuccess and location; the dialog is dismissed as soon
            // as it arrives, whatever the outcome.
            this.getCurrentLocation {
                showLog(this, "locx=>$it")
                progress?.dismiss()
                if (it.isSuccess && it.location != null) {
                    // Only save attendance when the teacher is within the school's radius
                    val pref = getSharedPreferences("credential", Context.MODE_PRIVATE)
                    val schoolLat = pref.getString("school_loc_lat", "") ?: ""
                    val schoolLng = pref.getString("school_loc_lng", "") ?: ""
                    // With the default radius of 0, the strict less-than test below can never
                    // pass, so attendance is not saved until a radius is stored.
                    val getRadius = pref.getInt("loc_radius", 0)
                    val schoolLoc = Location("School")
                    schoolLoc.latitude = schoolLat.toDouble()
                    schoolLoc.longitude = schoolLng.toDouble()
                    val currentLocation = Location("Teacher")
                    currentLocation.latitude = it.location.latitude
                    currentLocation.longitude = it.location.longitude
                    // distanceTo returns metres. For example, a teacher 120 m away with a radius
                    // of 100 gets the mismatch message, while one 80 m away triggers the save.
                    val distanceInMeters = schoolLoc.distanceTo(currentLocation)
                    if(distanceInMeters < getRadius) callSaveDataApi()
                    else showMessage("Face matched successfully\n\nLocation does not match! please try again", false)
                } else showShortToast(this, "Unable to get current location! Please try again later")

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun callSaveDataApi() {
        // The session comes from the teacher login preferences and is empty if none is stored; the
        // reply returns as request 400.
        val pref =  getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        val session =  pref.getString("session", "") ?: ""
        VolleyHandler.addRequestWithPostParam(this, POST_SAVE_FACE_ATT_AUTO, 400,  mutableMapOf(
            "teacher_id" to addedBy, "session" to session
        ))
    }

    companion object {

        private const val FACE_DETECT = "https://face-api.example/FaceApi/faceDetect.php"
        private const val FACE_VERIFY = "https://face-api.example/FaceApi/faceVerify.php"
        /**
         * Locale.ROOT keeps the digits ASCII whatever the device locale, so file names stay
         * consistent.
         */
        private val GENERIC_DATE_TIME_FORMAT_FILE = SimpleDateFormat("ddMMyyyy_HHmmss", Locale.ROOT)
    }

    // Codes 100 and 200 chain the next request without dismissing the dialog; 300, 800 and any
    // parsing exception dismiss it.
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "onLegitResponse->" + requestCode + "->" + response)
        try {
            when (requestCode) {
                100 -> {
                    // Only the first face in the array is used; an empty array or missing key
                    // gives an empty id, and the chain continues anyway.
                    imgValue1 = JSONArray(response).optJSONObject(0)?.optString("faceId") ?: ""
                    VolleyHandler.addRequestWithPostParam(
                        this, FACE_DETECT, 200, mutableMapOf("image_url" to profileImagePath)
                    )
                }
                200 ->  {
                    imgValue2 = JSONArray(response).optJSONObject(0)?.optString("faceId") ?: ""
                    VolleyHandler.addRequestWithPostParam(
                        this, FACE_VERIFY, 300, mutableMapOf(
                            "faceId1" to imgValue1, "faceId2" to imgValue2
                        )
                    )
                }
                300 -> {
                    progress?.dismiss()
                    // The verify reply is parsed but its result isn't read here; parsing mainly
                    // sends malformed JSON to the catch block.
                    JSONObject(response)
                }
                400 -> {
                    val obj = JSONObject(response)
                    // The panel turns to the match color only when isRequestSuccessful accepts the
                    // reply; the server's msg, or a fallback, is appended under the match text.
                    showMessage(
                        "Face matched successfully\n\n${obj.optString("msg", "Unknown error occurred")}",
                        isRequestSuccessful(obj)
                    )
                }
                800 -> {
                    progress?.dismiss()
                }
            }
        } catch (ex: Exception) {
            // A parse failure in any branch ends the chain with a toast and a dismissed dialog.
            ex.printStackTrace()
            Toast.makeText(this, "Response error", Toast.LENGTH_SHORT).show()
            progress?.dismiss()
        }
    }

    // Network errors are only logged and the dialog dismissed; the user sees no message.
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        Log.d("scpl-onErrorResponse", error.toString())
        progress?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // Other menu items are reported as unhandled rather than passed to the superclass.
        return false
    }

    private fun coroutineFileUpload(pathImage: String) {
        // LiveData.value must be set on the main thread, so the progress holder is initialised
        // before switching to the IO dispatcher.
        val pc = MutableLiveData<Int>()
        pc.value = 0

        // The upload runs on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val ctx = this@ActivityFaceAttendanceAuto
            uploadFileTask(ctx, pathImage, pc)
        }
    }

    // The returned flow is cold: nothing is uploaded until it is collected, and the flow's own
    // collector is passed to uploadFileFlow to emit UploadResult values.
    suspend fun uploadFileToServerFlow(
        serverURL: String,
        sourceFile: File,
        uploadedFileName: String,
        uploadProgress: MutableLiveData<Int>)  : Flow<UploadResult>  = flow {
        uploadFileFlow( this,sourceFile, uploadedFileName, uploadProgress, serverURL)
    }

    // Returns an empty string when the URL has no recognisable extension or the extension maps to
    // no MIME type; the extension is lowercased first because the lookup is case-sensitive.
    fun getMimeTypeByUrl(url: String): String {
        var type = ""
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault())) ?: ""
        }
        return type
    }

    fun showMessage(msg: String, isMatched: Boolean)
    {
        findViewById<TextView>(R.id.messageTextView).text = msg
        // A match shows the fixed accent color; anything else turns the panel red.
        findViewById<RelativeLayout>(R.id.rela).setBackgroundColor(if(isMatched) Color.parseColor("#FF03DAC5") else Color.RED)
    }
}
