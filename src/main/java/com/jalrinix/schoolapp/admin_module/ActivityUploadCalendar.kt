/*
 * Lets an admin collect up to 50 calendar images, show them in a three-column grid and upload
 * them. Images come from the picker dialog's LiveData, the camera, single or multiple gallery
 * picks and a document list. Each is written or copied to a public folder and recorded in imgList
 * as a name and path pair. That list feeds the adapter, the JSON post and the file upload.
 * Pressing upload sends the names to POST_CALENDAR_UPLOAD and queues a push notification. Only a
 * 200 reply with status 1 starts the background multipart upload of each file, which finishes the
 * activity when none fails.
 */
package com.jalrinix.schoolapp.admin_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterFileUploader
import com.jalrinix.schoolapp.model.ImageEventModel
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.utils.CALENDAR_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.GET_IMAGE_HEAD
import com.jalrinix.schoolapp.utils.POST_CALENDAR_UPLOAD
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_ALL_API
import com.jalrinix.schoolapp.utils.GridSpacingItemDecoration
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import org.apache.commons.net.ftp.FTPClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so VolleyHandler replies come back here tagged with the request code
 * given when sending: 100 for the image heads, 200 for the calendar post and 400 for the push
 * notification.
 */
class ActivityUploadCalendar : AppCompatActivity() , ResponseCallback {

    /**
     * Set in onCreate to the public directory named after the app name with all whitespace
     * removed, plus "CalendarImage". The camera target, the gallery copies, the chooser save and
     * saveUriFile all write into it.
     */
    var folderPath: String = ""
    /**
     * Overwritten in onCreate with the stored "id", or "" if absent. It prefixes every generated
     * file name, so an empty id yields names like "_<millis>.JPEG".
     */
    var addedBy: String? = "NA"

    private var sp: SharedPreferences? = null
    private var appColor: Int = 0

    /**
     * JSONArray replies are not used here and only fall through to the interface default.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_upload_calendar)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Read before any view is tinted; makeDialog also uses it for its header.
        appColor = getAppColor(this)

        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from Lollipop on, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.upload_img).setBackgroundColor(appColor)


        findViewById<TextView>(R.id.app_title).text = "Add Image"
        // Shown by the upload button and not cancelable, so the screen stays blocked until a
        // callback or the upload thread dismisses it.
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Uploading Images")
        }
        progressImageLoader = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Images")
        }

        // The lazy block runs makeDialog only on the first read of dialog.
        val dialog by lazy {
            makeDialog()
        }

        findViewById<RecyclerView>(R.id.rec_image_uploader).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_image_uploader).layoutManager =
            GridLayoutManager(this, 3)
        ad = AdapterFileUploader()
        // Example: an app name of "School App" turns into the directory "SchoolApp", giving
        // ".../SchoolApp/CalendarImage".
        folderPath =
            (Environment.getExternalStoragePublicDirectory(
                resources.getString(R.string.app_name).replace("\\s".toRegex(), ""))
                .toString() + File.separator).toString() + "CalendarImage"
        // onAddImage enforces the cap: with 49 images the picker opens, at 50 a toast is shown
        // instead. onTap drops the entry at pos from imgList, so it is neither posted nor
        // uploaded. The adapter is fed in the same order imgList grows, which keeps tap positions
        // and list indexes in step.
        ad?.setOnItemTapListener(object : AdapterFileUploader.OnItemTapListener {
            override fun onAddImage() {

                if(imgList.size<50) checkPermissionAndLaunchPicker()
                else showShortToast(this@ActivityUploadCalendar,"50 images can be added at a time")
            }

            override fun onTap(pos: Int) {
                imgList.removeAt(pos)
            }

        })

        findViewById<RecyclerView>(R.id.rec_image_uploader).adapter = ad
        findViewById<RecyclerView>(R.id.rec_image_uploader).addItemDecoration(
            GridSpacingItemDecoration(
                3, 30, false
            )
        )
        // The "admin_login" preferences supply id here, and school_id and session in postData.
        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        addedBy = sp?.getString("id", "")
        // Fetches the image heads with request code 100; the JSONObject callback parses the reply.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, GET_IMAGE_HEAD, 100, 2)
            showLog(this, GET_IMAGE_HEAD)
        }
        // The progress dialog is shown before posting. It is dismissed later by a failure
        // callback, a non-success status or the end of the upload thread.
        findViewById<TextView>(R.id.upload_img).setOnClickListener {
            if (hasInternet(this@ActivityUploadCalendar)) {
                progress?.show()
                postData()
            } else {
                showInternetUnavailable(this@ActivityUploadCalendar)
            }
        }
        // Registered after the adapter is set, so the observers can push paths straight into ad.
        observerFilePicker()
    }

    /**
     * Sends everything under one "json" form key. image_list carries only names, for example
     * ["12_1700000000000.JPEG"]; the file bytes go later through uploadImageAPI.
     */
    private fun postData() {
        val jsonObject = JSONObject()
        // Both requests share this session value; a missing preference becomes "".
        val session= sp?.getString("session","") ?: ""
        jsonObject.put("school_id", sp?.getString("school_id", ""))
        jsonObject.put("session", session)
        jsonObject.put("added_by", addedBy)
        jsonObject.put("image_list", JSONArray(imgList.map { it.imgName }))
        val param = hashMapOf<String, String>()
        param["json"] = jsonObject.toString()
        showLog(this, "JSX->$jsonObject")
        // Request code 200 routes the reply to the String callback, which decides whether the file
        // upload starts.
        VolleyHandler.addRequestWithPostParam(this, POST_CALENDAR_UPLOAD, 200, param)
        val paramPushNotification = mutableMapOf(
            "msg" to "New calendar added",
            "session" to session,
            "title" to "Calendar"
        )
        // Queued right after the calendar post with code 400, without waiting for its reply; the
        // String callback has no branch for 400.
        VolleyHandler.addRequestWithPostParam(this, PUSH_NOTIFICATION_ALL_API, 400, paramPushNotification)
    }


    /**
     * dialog is a local var that the click listeners capture, and it is assigned after create. A
     * tap therefore dismisses the built dialog, then requests permissions with 1 for camera, 2 for
     * multi-select gallery or 3 for single pick.
     */
    private fun makeDialog(): Dialog? {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val v = View.inflate(this, R.layout.dialog_file_selector, null)
        v.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        v.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(1)
        }
        v.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(2)
        }
        v.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(3)
        }
        builder.setView(v)
        dialog = builder.create()
        return dialog
    }

    /**
     * Allows multiple selection through EXTRA_ALLOW_MULTIPLE. The result returns to
     * onActivityResult under request code 1, the same code the camera capture uses.
     */
    fun gallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            1
        )
    }

    /**
     * Needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is refused, no picker starts and a
     * toast is shown. onSameThread delivers the listener on the calling thread.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        when (req) {
                            1 -> {
                                // Camera writes straight into the calendar folder
                                val imgName = "${addedBy}_${Date().time}.JPEG"
                                // The entry is added before the camera starts. onActivityResult
                                // branch 1 shows the last imgList entry, so nothing may be
                                // appended between here and the result.
                                val photoUri = getPhotoFileUri(imgName)
                                imgList.add(ImageModel(imgName, photoUri.path ?: ""))
                                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                                startActivityForResult(intent, 1)
                            }
                            2 -> gallery()
                            // Single-image pick under request code 3, handled by
                            // handleResultFromChooser.
                            3 -> {
                                val intent = Intent(Intent.ACTION_GET_CONTENT)
                                intent.type = "image/*"
                                startActivityForResult(
                                    Intent.createChooser(intent, "Select Picture"),
                                    3
                                )
                            }
                        }
                    } else {
                        showShortToast(
                            this@ActivityUploadCalendar,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continuing lets the system permission prompt appear again instead of showing
                    // a custom rationale.
                    token?.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()
    }


    /**
     * Grid adapter; it receives image paths through updateList for one item or refreshWhole for
     * the full list.
     */
    internal var ad: AdapterFileUploader? = null
    /**
     * A multi-select result arrives with data.data null and the picks in clipData. Each clip item
     * is copied into folderPath under a fresh addedBy_millis.JPEG name.
     */
    private fun getMultipleData(data: Intent) {
        if (data.data == null) {
            // ClipData on intents exists only from API 16, the level just above
            // ICE_CREAM_SANDWICH_MR1.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                if (data.clipData != null) {

                    val mClipData = data.clipData
                    if (mClipData != null) {
                        val cout = mClipData.itemCount

                        for (i in 0 until cout) {

                            val item = mClipData.getItemAt(i)
                            val uri = item.uri

                            val imagePath =
                                folderPath + File.separator + addedBy + "_" + Date().time + ".JPEG"
                            val imageFile = File(imagePath)
                            imageFile.createNewFile()

                            copyFile(this@ActivityUploadCalendar,File(uri.path),imageFile)

                        }
                    }

                }

            }
        }

    }

    /**
     * Only RESULT_OK is processed; a cancelled camera, gallery or document result does nothing
     * here. Any exception thrown in the branches ends in one generic long toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    1 -> {
                       // Shows the entry the camera branch appended before launching, whose file
                       // the camera app wrote through EXTRA_OUTPUT.
                       ad?.updateList(imgList[imgList.size-1].path)
                    }
                    2 -> {
                        if (data != null) {
                            getMultipleData(data)
                        } else {
                            showShortToast(
                                this,
                                "Unable to load image !please try again"
                            )
                        }
                    }
                    3 -> {
                        if (data == null) {
                            showShortToast(
                                this,
                                "Unable to load image !please try again"
                            )
                        } else {
                                data.let {
                                    handleResultFromChooser(data)
                                }
                        }
                    }
                    // Expects a list of file paths under "SELECTED_DOCS". Each path is copied into
                    // the app's "AdminCal" folder under a name from generateDocumentName.
                    234->{
                        if (data != null) {
                            val paths = ArrayList<String>()
                            data.getStringArrayListExtra("SELECTED_DOCS")?.let { paths.addAll(it) }

                            // Process the results
                            if (paths.isNotEmpty()) {
                                val fol = Environment.getExternalStoragePublicDirectory(
                                    resources.getString(R.string.app_name).replace("\\s".toRegex(), "") + "/AdminCal"
                                )
                                // The folder is created and scanned only the first time; later
                                // results reuse it.
                                if (!fol.exists()) {
                                    fol.mkdirs()
                                    scanMedia(this, fol)
                                }

                                // The extension is the text after the last dot: "/x/report.pdf"
                                // gives "pdf", and a path with no dot gives "".
                                paths.forEach { originalPath ->
                                    val extension = originalPath.substringAfterLast(".", "")

                                    val fileName = generateDocumentName(extension, addedBy ?: "")
                                    val destPath = "${fol.absolutePath}/$fileName"
                                    val destFile = File(destPath)
                                    destFile.createNewFile()
                                    
                                    val originalFile = File(originalPath)
                                    copyFile(this, originalFile, destFile)
                                    
                                    // Add to gallery/list
                                     imgList.add(ImageModel(fileName, destFile.absolutePath))
                                     
                                     // Update RecyclerView progressively
                                     ad?.refreshWhole(imgList.map { it.path })
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showLongToast(
                    this,
                    "Unable to load image !please try again"
                )
            }
        }


    }



    /**
     * Holds one name and path per image. Names go to postData, paths go to the adapter and
     * uploadFile. Entries are appended by every picker path and saveUriFile, and removed by onTap.
     */
    internal val imgList = arrayListOf<ImageModel>()
    /**
     * Looks up the picked image's file path through the MediaStore DATA column, decodes it and
     * re-encodes it as JPEG at quality 50 under a new name in folderPath. The entry is added and
     * shown before the file is written.
     */
    private fun handleResultFromChooser(data: Intent?) = data?.let {
        // Without a single data Uri, the let block returns early and nothing is added.
        val uri = data.data ?: return@let
        val columns = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, columns, null, null, null)
        if (cursor != null) {
            // Only the first row is read; one Uri yields one image.
            cursor.moveToFirst()
            val str = columns[0]
            val bitmap = BitmapFactory.decodeFile(cursor.getString(cursor.getColumnIndex(str)))
            val folder = File(folderPath)
            val imgName = "${addedBy}_${Date().time}.JPEG"
            val fullPath =  folder.absolutePath + File.separator + imgName
            imgList.add(
                ImageModel(
                    imgName,
                    fullPath
                )

            )
            ad?.updateList(imgList[imgList.size - 1].path)
            // exists() short-circuits, so mkdirs runs only when the folder is missing.
            if (folder.exists() || folder.mkdirs()) {
                val imgFile = File(fullPath)
                if (imgFile.createNewFile()) {
                    val bos = BufferedOutputStream(FileOutputStream(imgFile))
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                    bos.flush()
                    bos.close()
                    // The broadcast makes the new JPEG visible to gallery apps.
                    galleryAddPic(fullPath)
                } else {
                    showShortToast(
                        this,
                        "Unable to make image file please try again!"
                    )
                }
            } else {
                showShortToast(this, "Unable to access storage")
            }
        }
        // Closed after the if block; a null cursor adds nothing.
        cursor?.close()
    }

    /**
     * The toolbar up arrow behaves like back; other items are left unhandled by returning false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    private fun galleryAddPic(path: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(path)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }


    fun getPhotoFileUri(imageName: String?): Uri {
        val mediaStorageDir = File(folderPath)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        return Uri
            .fromFile(
                File(
                    mediaStorageDir.path
                            + File.separator + imageName
                )
            )
    }


    /**
     * Only request code 200 is handled; other String replies, such as the push notification's, are
     * just logged. Status 1 keeps the progress dialog showing and starts the file upload. Any
     * other status dismisses it and shows the server's "msg".
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this,response)
        when (requestCode) {
            200 -> {
                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {
                        uploadImageAPI()
                    } else {
                        if(progress!=null){
                            if (progress?.isShowing!!) {
                                progress?.dismiss()
                            }
                        }

                        showShortToast(
                            this,
                            jsonObject.getString("msg")
                        )
                    }
                } catch (ex: Exception) {
                    // Unparseable JSON, or a missing "msg", lands here and is reported as a JSON
                    // error.
                    ex.printStackTrace()
                    if(progress!=null){
                        if (progress?.isShowing!!) {
                            progress?.dismiss()
                        }
                    }
                    showJSONError(
                        this
                    )
                }
            }

        }
    }

    /**
     * The requestCode is not checked, so every JSONObject reply goes through this parse. With
     * status 1, each element of "data" becomes an ImageEventModel from its "id" and "head";
     * otherwise the server's "msg" is toasted.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this,response)
        try {
            val temp = arrayListOf<ImageEventModel>()
            if (response.optInt("status") == 1) {
                val dataArr = response.getJSONArray("data")
                for (i in 0 until dataArr.length()) {
                    temp.add(
                        ImageEventModel(
                            dataArr.getJSONObject(i).getString("id"),
                            dataArr.getJSONObject(i).getString("head")
                        )
                    )
                }
            } else {
                // getString throws when "msg" is missing, which sends control to the JSON error
                // path.
                val msg = response.getString("msg")
                showShortToast(
                    this,
                    msg
                )

            }
            // Appended on either status. With status 0 the list ends as just the single
            // "0"/"Other" entry.
            temp.add(
                ImageEventModel(
                    "0",
                    "Other"
                )
            )


        } catch (ex: Exception) {
            ex.printStackTrace()
            showJSONError(
                this
            )
        }
    }


    /**
     * Shared between the main thread and the upload thread; the thread touches it only inside
     * runOnUiThread.
     */
    internal var progress: ProgressDialog? = null
    internal var progressImageLoader: ProgressDialog? = null
    /**
     * Runs for any failed request, including the head fetch and the push notification, so one
     * failure can close the upload dialog.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if(progress!=null){
            if (progress?.isShowing!!) {
                progress?.dismiss()
            }
        }
        showServerError(this)
    }

    /*
        Image Upload Section
     */


    private fun uploadImageAPI() {
        // Uploads run one after another on a plain thread, since `uploadFile` does blocking
        // network I/O that must stay off the main thread. A failed upload does not stop the files
        // after it; if any upload throws, the user is told and the activity stays open.
        val runnable = Runnable {
            // Written on the worker thread and read only after the loop, when the UI block runs.
            var failed = false
            imgList.forEach {
                try {
                    uploadFile(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    failed = true
                }
            }
            // Dialogs and finish must run on the main thread, so the result is posted back.
            runOnUiThread {
                if (progress?.isShowing == true) {
                    progress?.dismiss()
                }
                // The activity closes only if no uploadFile call threw; otherwise it stays open
                // with the images still listed.
                if (failed) showServerError(this@ActivityUploadCalendar) else finish()
            }
        }
        Thread(runnable).start()

    }

    /**
     * Reads host, username and password from the "credential" preferences. On a worker thread it
     * connects, logs in and stores each image under its imgName in the server's current directory,
     * then logs out. Any exception is only printed.
     */
    private fun uploadFTP() {

        val ftpPref = getSharedPreferences("credential", Context.MODE_PRIVATE)
        val client = FTPClient()
        val runnable = Runnable {
            try {
                client.connect(ftpPref.getString("host", ""))
                client.login(ftpPref.getString("username", ""), ftpPref.getString("password", ""))
                imgList.forEach { img ->
                    FileInputStream(img.path).use { client.storeFile(img.imgName, it) }
                }
                client.logout()
                client.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Thread(runnable).start()
    }


    /**
     * Builds a multipart POST by hand and blocks until the server answers, so it must run off the
     * main thread. A path that is not a regular file returns without error and counts as a
     * success.
     */
    private fun uploadFile(imgModel: ImageModel) {
        showLog(this,imgModel)
        val sourceFile = File(imgModel.path)
        if (sourceFile.isFile) {

            val upLoadServerUri = CALENDAR_IMAGE_FILE_UPLOADER

            val fileInputStream = FileInputStream(sourceFile)
            val url = URL(upLoadServerUri)

            // Open a HTTP  connection to  the URL
            val conn = url.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false // Don't use a Cached Copy
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            // Each part starts with "--" plus this boundary, and the body ends with "--" plus
            // boundary plus "--".
            val boundary = "*****"
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            conn.setRequestProperty("uploaded_file", imgModel.path)

            val dos = DataOutputStream(conn.outputStream)

            dos.writeBytes("--$boundary" + "\r\n")
            // The filename sent is the full local path, not imgName.
            dos.writeBytes("Content-Disposition: form-data; name=uploaded_file;filename=" + imgModel.path + "\r\n")
            dos.writeBytes("\r\n")

            // create a buffer of  maximum size
            var bytesAvailable = fileInputStream.available()

            // Each chunk is min(available, 1 MiB). A 2,621,440-byte file is sent as 1,048,576,
            // 1,048,576 and 524,288 bytes; then available is 0, the zero-length read returns 0 and
            // the loop ends. An empty file skips the loop and sends an empty part.
            val maxBufferSize = 1024 * 1024 //1MB
            var bufferSize = Math.min(bytesAvailable, maxBufferSize)
            // Allocated once at the first chunk size; later sizes are never larger, so the buffer
            // is reused.
            val buffer = ByteArray(bufferSize)

            // read file and write it into form...
            var bytesRead = fileInputStream.read(buffer, 0, bufferSize)

            while (bytesRead > 0) {

                dos.write(buffer, 0, bufferSize)
                bytesAvailable = fileInputStream.available()
                bufferSize = Math.min(bytesAvailable, maxBufferSize)
                bytesRead = fileInputStream.read(buffer, 0, bufferSize)

            }

            // send multipart form data necesssary after file data...
            dos.writeBytes("\r\n")
            dos.writeBytes("--$boundary--" + "\r\n")

            // Responses from the server (code and message)
            val serverResponseCode = conn.responseCode
            val serverResponseMessage = conn.responseMessage

            Log.i("uploadFile", "HTTP Response is : $serverResponseMessage: $serverResponseCode")

            fileInputStream.close()
            dos.flush()
            dos.close()
            // A non-2xx reply, for example 500, throws here, and uploadImageAPI records it as a
            // failure.
            if (serverResponseCode !in 200..299) {
                throw IOException("Upload failed with HTTP $serverResponseCode")
            }
        }
    }


    /**
     * Same save path as handleResultFromChooser, but from a Bitmap the caller supplies. The entry
     * is added to imgList before the JPEG is written at quality 50.
     */
    fun saveUriFile(
        imgBmp: Bitmap
    ) {


        val folder = File(folderPath)
        val imgName = "${addedBy}_${Date().time}.JPEG"
        val fullPath =  folder.absolutePath + File.separator + imgName
        imgList.add(
            ImageModel(
                imgName,
                fullPath
            )

        )
        if (folder.exists() || folder.mkdirs()) {
            val imgFile = File(fullPath)
            if (imgFile.createNewFile()) {
                val bos = BufferedOutputStream(FileOutputStream(imgFile))
                imgBmp.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                bos.flush()
                bos.close()
                galleryAddPic(fullPath)
            } else {
                showShortToast(
                    this,
                    "Unable to make image file please try again!"
                )
            }
        } else {
            showShortToast(this, "Unable to access storage")
        }
    }

    /**
     * Needs only CAMERA. When granted, it opens DialogAddFile with addedBy, or "NA" if null. A
     * permanent denial gets a toast pointing to the app's permission settings; any other denial
     * gets the generic one.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        DialogAddFile.newInstance(addedBy ?: "NA", false, "Calendar", true).show(supportFragmentManager, "DialogAddFile")
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            this@ActivityUploadCalendar,
                            "You have rejected permission" + "\n" +
                                    "Please turn on permissions at [Setting] > [Apps] > [" + resources.getString(
                                R.string.app_name
                            ) + "] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@ActivityUploadCalendar,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    /**
     * The ViewModel is scoped to this activity's ViewModelStore and built by NewInstanceFactory
     * through its no-argument constructor. Observers are tied to the activity lifecycle. A camera
     * image appends one entry and updates the adapter with one path; single and multiple picks go
     * through updateRecyclerView.
     */
    private fun observerFilePicker() {
        val viewModel = androidx.lifecycle.ViewModelProvider(this, androidx.lifecycle.ViewModelProvider.NewInstanceFactory()).get(FileViewModel::class.java)
        viewModel.cameraImage.observe(this, androidx.lifecycle.Observer {
            showLog(this, "cameraImage->$it")
            imgList.add(ImageModel(it.fileName, it.filePath))
            ad?.updateList(it.filePath)
        })
        viewModel.pickedFile.observe(this, androidx.lifecycle.Observer {
            showLog(this, "pickedFile->$it")
            updateRecyclerView(listOf(it))
        })
        viewModel.pickedFileList.observe(this, androidx.lifecycle.Observer {
            showLog(this, "pickedFileList->$it")
            updateRecyclerView(it)
        })
    }

    /**
     * Appends every picked file, then refreshes the adapter once with all paths. Example: 3
     * existing images plus 2 picked hands the adapter 5 paths in imgList order.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach {
            imgList.add(ImageModel(it.fileName, it.filePath))
        }
        ad?.refreshWhole(imgList.map { it.path })
    }



}
