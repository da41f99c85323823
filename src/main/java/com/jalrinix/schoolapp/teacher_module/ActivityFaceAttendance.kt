/*
 * Runs a face-checked attendance entry for one staff member. The image path from the launching
 * intent is shown, uploaded by multipart POST to the server's face-attendance folder, and its URL
 * is sent to a face-detect service (reply 100). The staff profile photo is detected next (200),
 * and the two face ids are compared (300), which sets isFaceMatched; a bypass extra sets the flag
 * directly with no network calls. Only after a match does submit check location settings, fetch
 * the current location, compare it with the school's stored position and radius, and post the
 * attendance (400). All server replies come back through the ResponseCallback overloads and are
 * dispatched by request id, while one shared progress dialog spans each stage.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.UploadResult
import com.jalrinix.schoolapp.chatimproved.writeBitmap
import com.jalrinix.schoolapp.utils.SAVE_NEW_ATTENDANCE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.location.getCurrentLocation
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_face_attendance.*
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject

class ActivityFaceAttendance : AppCompatActivity(), ResponseCallback {
    /**
     * Gates the submit button; it is set only by the bypass extra in onCreate or by the verify
     * reply (300).
     */
    var isFaceMatched = false
    /**
     * Server URL of the staff profile photo, built in onCreate from the staff_image extra and sent
     * for detection at step 200.
     */
    var profileImagePath = ""
    var folderPath = ""
    var imageName = ""
    /**
     * Path of the camera output, later repointed to the compressed copy that the upload reads when
     * it is given "NA".
     */
    var imagePath = ""
    /**
     * Used both as the upload endpoint and as the base of the uploaded image's public URL sent to
     * face detection.
     */
    private var attendanceImageFolder = ""
    internal var progress: ProgressDialog? = null
    private var addedBy = ""
    /**
     * Face id of the attendance image from reply 100; it is paired with imgValue2 from reply 200
     * in the verify request.
     */
    private var imgValue1 = ""
    private var imgValue2 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_attendance)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        getAppColor(this).also {
            dashboard_toolbar?.setBackgroundColor(it)
            window?.statusBarColor = it
            bt_click_submit.setBackgroundColor(it)
        }
        app_title.text = "Face Attendance"
        // Sent as teacher_id when the attendance is posted.
        addedBy = intent?.getStringExtra("staff_id") ?: ""
        val admin = intent?.getStringExtra("staff_image") ?: ""

        progress = ProgressDialog(this)
        // Not cancelable, so the user cannot act while the detect, detect and verify chain is
        // still running.
        progress?.setCancelable(false)
        progress?.setTitle("Checking")
        progress?.setMessage("Please wait...")
        profileImagePath = getServerPath(applicationContext) + "media/photo/$admin"
        attendanceImageFolder = getServerPath(applicationContext) + "uploads/faceattendance/"

        // App-specific external storage; if it is unavailable the path is empty and generated
        // files resolve to the filesystem root.
        folderPath = getExternalFilesDir("face_attendance")?.absolutePath ?: ""

        // Submitting needs both a face match and a network connection before the location check
        // starts.
        bt_click_submit.setOnClickListener {
            if (isFaceMatched) {
                if (this@ActivityFaceAttendance.hasInternetWithAlert())
                    locationDialogInApp()
            } else
                showShortToast("Please match face before submitting")
        }
        val pathImage = intent?.getStringExtra("image_path") ?: ""
        val isBypassed = intent?.getBooleanExtra("is_bypassed",false)?:false
        // A bypassed launch shows the given image and marks the face as matched without any upload
        // or face service call.
        if (isBypassed){
            Glide.with(applicationContext)
                .load(pathImage)
                .error(R.drawable.teacher_logo)
                .into(iv_user_image_camera)
            tv_face_match_txt.text="Face Matched"
            isFaceMatched=true
        } else if (pathImage.isLegitString()) {
            processImage(pathImage)
        } else {
            showShortToast("Unknown error occurred")
        }
    }

    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (!report.areAllPermissionsGranted()) {
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(
                                "You have rejected permission\n" +
                                        "Please turn on permissions at [Setting] > [Apps] > [" + resources.getString(
                                    R.string.app_name
                                ) + "] > [Permissions]"
                            )
                        } else {
                            showShortToast("Unable to proceed without permission")
                        }
                    }
                }

                // Continuing the token lets the system permission dialog be shown again instead of
                // stalling the request.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    /**
     * The camera app writes the full-size photo to the output URI; the result comes back to
     * onActivityResult under request code 100.
     */
    private fun openCamera() {
        imageName = fileName
        imagePath = "$folderPath/$imageName"
        val intent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath.getURIFromPath())
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, 100)
        } else {
            showShortToast("Unable to open camera please use file picker")
        }
    }

    private fun String.getURIFromPath(): Uri {
        val file = File(this)
        return if (Build.VERSION.SDK_INT < 24)
            Uri.fromFile(file)
        else
            FileProvider.getUriForFile(
                applicationContext,
                "$packageName.provider",
                file
            )
    }

    /**
     * Builds "img_face_" plus the ddMMyyyy_HHmmss form of the current time plus ".jpeg", so two
     * calls within the same second give the same name.
     */
    val fileName: String
        get() {
            val uuid = "img_face_" + GENERIC_DATE_TIME_FORMAT_FILE.format(Date()) + ".jpeg"
            return uuid
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A camera result is re-encoded at JPEG quality 50 under a fresh name, and imagePath is
        // moved to that copy; "NA" tells coroutineFileUpload to read imagePath instead of a given
        // path.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (hasInternetWithAlert()) {
                progress?.show()
                imageName = fileName
                val pathx = "$folderPath/$imageName"
                val file = File(pathx)
                val bitmap = BitmapFactory.decodeFile(imagePath)
                file.writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 50)
                imagePath = pathx
                coroutineFileUpload("NA")
            }
        }
        // 3500 is the result of the location-settings resolution dialog started in
        // locationDialogInApp.
        if (requestCode == 3500) {
            if (resultCode == Activity.RESULT_OK) {
                startLocService()
            } else {
                handleFailure(isCancelByUser = true)
            }
        }
        // The byte array from the result is decoded and written at full JPEG quality on a separate
        // thread so the main thread is not blocked.
        if (requestCode == 900) {
            val writerThread = Thread {
                val byteArray = data?.getByteArrayExtra("image_arr")
                val bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray!!.size)
                val file = File("$folderPath/demox.jpeg")
                file.writeBitmap(bmp, Bitmap.CompressFormat.JPEG, 100)

            }
            writerThread.start()
        }
    }

    private fun processImage(pathImage: String) {
        if (this@ActivityFaceAttendance.hasInternetWithAlert()) {
            progress?.show()
            coroutineFileUpload(pathImage)
        }
    }

    /**
     * Checks that device settings allow high-accuracy location; a resolvable failure shows the
     * system dialog, whose answer returns as request 3500, and any other failure shows the generic
     * error toast.
     */
    private fun locationDialogInApp() {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder)
        task.addOnSuccessListener {
            startLocService()
        }
        task.addOnFailureListener {
            if (it is ResolvableApiException) {
                if (it.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        it.startResolutionForResult(
                            this@ActivityFaceAttendance,
                            3500
                        )
                    } catch (sendException: IntentSender.SendIntentException) {
                        handleFailure()
                    }
                } else {
                    handleFailure()
                }
            } else {
                handleFailure()
            }
        }
    }

    /**
     * The cancel flag only picks the toast text; no state is changed.
     */
    private fun handleFailure(isCancelByUser: Boolean = false) {
        showShortToast(
            if (isCancelByUser)
                "Unable to start service without permission"
            else
                "Unknown error occurred"
        )
    }

    private fun startLocService() {
        // Posts the teacher id, the session from the teacher_login preferences and IN or OUT from
        // the radio button; the reply is handled as request 400.
        fun processNewAttendance(addedBy: String) {
            val userData =
                getSharedPreferences("teacher_login", MODE_PRIVATE)
            val sessionstr = userData.getString("session", "") ?: ""
            val type = if (rb_att_type_in.isChecked) "IN" else "OUT"
            VolleyHandler.addRequestWithPostParam(
                this@ActivityFaceAttendance,
                SAVE_NEW_ATTENDANCE,
                400,
                mutableMapOf("teacher_id" to addedBy, "session" to sessionstr, "type" to type)
            )
        }

        try {
            progress?.show()
            // The dialog is dismissed as soon as the location callback arrives, before the range
            // check decides what happens next.
            this.getCurrentLocation {
                showLog(this@ActivityFaceAttendance, "locx=>$it")
                progress?.dismiss()
                if (it.isSuccess && it.location != null) {
                    val credentials = getSharedPreferences("credential", MODE_PRIVATE)
                    val schoolLat = credentials.getString("school_loc_lat", "") ?: ""
                    val schoolLng = credentials.getString("school_loc_lng", "") ?: ""
                    // With the default radius of 0 no distance can be smaller, so the teacher is
                    // always reported out of range until a radius is stored.
                    val schoolLocationRadius = credentials.getInt("loc_radius", 0)

                    val schoolLocation = Location("School")
                    schoolLocation.latitude = schoolLat.toDouble()
                    schoolLocation.longitude = schoolLng.toDouble()
                    val teacherLocation = Location("Teacher")
                    teacherLocation.latitude = it.location.latitude
                    teacherLocation.longitude = it.location.longitude

                    // distanceTo gives metres; for example, a radius of 200 and a distance of 150
                    // passes, while a distance of exactly 200 fails because the test is strict.
                    val isTeacherInRange =
                        (schoolLocation.distanceTo(teacherLocation) < schoolLocationRadius)

                    if (isTeacherInRange) {
                        processNewAttendance(addedBy)
                    } else {
                        alert {
                            title = "Out of range"
                            message = "You are not within the school premises"
                            positiveButton("OK") { }
                        }.show()
                    }
                } else {
                    showShortToast("Unable to get current location! Please try again later")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The JSONArray and JSONObject overloads defer to the interface defaults; every request here
     * is handled by the String overload.
     */
    override fun onLegitResponse(response: JSONArray, reqID: Int) {
        super.onLegitResponse(response, reqID)
    }

    override fun onLegitResponse(response: JSONObject, reqID: Int) {
        super.onLegitResponse(response, reqID)
    }

    override fun onLegitResponse(response: String, reqID: Int) {
        showLog(this, "onLegitResponse->$reqID->$response")
        try {
            when (reqID) {
                // Reply to detection on the uploaded attendance image: the faceId of the first
                // array element is kept ("" if absent), then the profile photo is sent for
                // detection.
                100 -> {
                    val res = JSONArray(response)
                    val resp = res.optJSONObject(0)
                    val faceId = resp?.optString("faceId") ?: ""
                    imgValue1 = faceId
                    val params = mutableMapOf("image_url" to profileImagePath)
                    VolleyHandler.addRequestWithPostParam(
                        this,
                        FACE_DETECT,
                        200,
                        params
                    )

                }

                // Reply to detection on the profile photo; both stored face ids are then sent for
                // verification.
                200 -> {
                    val res = JSONArray(response)
                    val resp = res.optJSONObject(0)
                    val faceId = resp?.optString("faceId") ?: ""
                    imgValue2 = faceId
                    val params = mutableMapOf("faceId1" to imgValue1, "faceId2" to imgValue2)
                    VolleyHandler.addRequestWithPostParam(
                        this,
                        FACE_VERIFY,
                        300,
                        params
                    )

                }

                // Verify reply ends the chain; a missing isIdentical counts as not matched, and
                // the flag is overwritten on every attempt.
                300 -> {
                    progress?.dismiss()
                    val res = JSONObject(response)
                    isFaceMatched = res.optBoolean("isIdentical", false)
                    if (isFaceMatched)
                        tv_face_match_txt.text = "Face Matched"
                    else
                        showShortToast("Face not matched")
                }

                // The server message is always shown, but the screen closes only when the reply
                // reports success, so a failed post can be retried.
                400 -> {
                    val res = JSONObject(response)
                    val msg = res.optString("msg", "Unknown error occurred")
                    showLongToast(msg)
                    if (res.isRequestSuccessful()) {
                        finish()
                    }
                }

                800 -> {
                    progress?.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Response error", Toast.LENGTH_SHORT).show()
            progress?.dismiss()
        }
    }

    /**
     * Errors only log and dismiss the dialog; isFaceMatched keeps its previous value.
     */
    override fun onErrorResponse(error: VolleyError, reqID: Int) {
        Log.d("scpl-onErrorResponse", error.toString())
        progress?.dismiss()
    }

    companion object {
        private val GENERIC_DATE_TIME_FORMAT_FILE = SimpleDateFormat("ddMMyyyy_HHmmss", Locale.ROOT)
        private const val FACE_DETECT = "https://faceapi.example/FaceApi/faceDetect.php"
        private const val FACE_VERIFY = "https://faceapi.example/FaceApi/faceVerify.php"
    }

    /**
     * The toolbar up arrow behaves like the back button; other items are not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Shows the image, uploads the file on the IO dispatcher, and only after a successful upload
     * queues face detection for the uploaded URL as request 100.
     */
    private fun coroutineFileUpload(pathImage: String) {
        val uploadProgress = MutableLiveData<Int>()
        uploadProgress.value = 0
        Glide.with(applicationContext)
            .load(pathImage)
            .error(R.drawable.teacher_logo)
            .into(iv_user_image_camera)
        CoroutineScope(Dispatchers.IO).launch {
            // A camera capture is passed as "NA"; its file lives at imagePath
            val sourceFile = File(if (pathImage == "NA") imagePath else pathImage)
            try {
                uploadFileToServerFlow(
                    attendanceImageFolder,
                    sourceFile,
                    sourceFile.name,
                    uploadProgress
                ).collect()
                // Back on the main thread before the Volley request is queued and any UI is
                // touched.
                withContext(Dispatchers.Main) {
                    VolleyHandler.addRequestWithPostParam(
                        this@ActivityFaceAttendance,
                        FACE_DETECT,
                        100,
                        mutableMapOf("image_url" to attendanceImageFolder + sourceFile.name)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    progress?.dismiss()
                    this@ActivityFaceAttendance.showShortToast("Unknown error occurred")
                }
            }
        }
    }

    /**
     * Returns a cold flow, so nothing runs until collect: it builds one multipart part named
     * "file" by hand with a timestamp boundary, streams the file in 4096-byte chunks, and throws
     * IOException on any status other than 200. The flow emits no values, so collecting it only
     * runs the upload and lets errors propagate.
     */
    suspend fun uploadFileToServerFlow(
        serverURL: String,
        sourceFile: File,
        uploadedFileName: String,
        uploadProgress: MutableLiveData<Int>
    ): Flow<UploadResult> {
        return flow<UploadResult> {
            val boundary = "*****" + System.currentTimeMillis() + "*****"
            val connection = URL(serverURL).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.doOutput = true
            connection.useCaches = false
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            DataOutputStream(connection.outputStream).use { out ->
                out.writeBytes("--$boundary\r\n")
                out.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"$uploadedFileName\"\r\n")
                out.writeBytes("Content-Type: ${getMimeTypeByUrl(sourceFile.absolutePath)}\r\n\r\n")
                FileInputStream(sourceFile).use { input ->
                    val total = sourceFile.length()
                    val buffer = ByteArray(4096)
                    var sent = 0L
                    var read = input.read(buffer)
                    while (read != -1) {
                        out.write(buffer, 0, read)
                        sent += read
                        // postValue is used because this runs off the main thread. For example, a
                        // 10,000-byte file reports 40 after its first chunk (4096*100/10000), and
                        // the total > 0 guard prevents division by zero for an empty file.
                        if (total > 0) uploadProgress.postValue((sent * 100 / total).toInt())
                        read = input.read(buffer)
                    }
                }
                out.writeBytes("\r\n--$boundary--\r\n")
                out.flush()
            }
            // Reading the response code finishes the request and blocks until the server answers.
            val responseCode = connection.responseCode
            connection.disconnect()
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Upload failed with code $responseCode")
            }
        }
    }

    /**
     * Looks up the MIME type from the lowercased extension of the path, so "/x/img.jpeg" gives
     * "image/jpeg"; a path with no known extension gives "", which leaves the part's Content-Type
     * header empty.
     */
    fun getMimeTypeByUrl(url: String?): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        var type = ""
        if (extension != null) {
            type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.toLowerCase(Locale.getDefault()))
                ?: ""
        }
        return type
    }
}
