/*
 * Lets an admin collect images from the camera, the gallery or a picker dialog, pick an event
 * head, and upload them. onCreate builds the grid and spinner and asks for the heads (code 100);
 * the JSONObject response fills the spinner and adds an "Other" entry. Picked images arrive
 * through FileViewModel observers and go into imgList, whose paths the adapter shows in the same
 * order. The upload button calls postData, which posts the metadata (code 200) and a push (code
 * 400). A status 1 reply then starts uploadImageAPI, which streams each file as multipart HTTP on
 * a background thread and closes the screen.
 */
package com.jalrinix.schoolapp.admin_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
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
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.ImageUploadAdapter
import com.jalrinix.schoolapp.admin_module.adapter.spinner.EventSpinnerAdapter
import com.jalrinix.schoolapp.model.ImageEventModel
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.utils.GET_IMAGE_HEAD
import com.jalrinix.schoolapp.utils.GridSpacingItemDecoration
import com.jalrinix.schoolapp.utils.IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.POST_IMAGE_UPLOAD
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_ALL_API
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_upload_image.*
import org.apache.commons.net.ftp.FTPClient
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

class ActivityUploadImage : AppCompatActivity(), ResponseCallback {
    private var appColor: Int = 0
    internal var ad: ImageUploadAdapter? = null
    /**
     * Shown from the upload tap until the flow ends. It is dismissed when no head is selected, on
     * a non-1 status, on a JSON or Volley error, or when the upload thread finishes.
     */
    internal var progress: ProgressDialog? = null
    internal var progressImageLoader: ProgressDialog? = null
    private var sp: SharedPreferences? = null
    /**
     * Set once in onCreate. The camera, chooser and copy paths all write their files into this
     * directory.
     */
    internal var folderPath = ""
    /**
     * Images queued for upload, kept in the same order as the adapter's items, because onTap
     * removes by adapter position.
     */
    val imgList = ArrayList<ImageModel>()
    /**
     * Replaced in onCreate by the saved "id", or "" when none is stored. It becomes the prefix of
     * every generated file name.
     */
    internal var addedBy: String? = "NA"
    /**
     * UI setup must run before the head request, because the JSONObject callback writes straight
     * into spinner_event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_image)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        upload_img!!.setBackgroundColor(appColor)
        app_title!!.text = "Add Image"
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Uploading Images")
        progressImageLoader = ProgressDialog(this)
        progressImageLoader?.isIndeterminate = true
        progressImageLoader?.setCancelable(false)
        progressImageLoader?.setMessage("Please wait...")
        progressImageLoader?.setTitle("Loading Images")
        val dialog by lazy {
            makeDialog()
        }
        rec_image_uploader!!.setHasFixedSize(true)
        rec_image_uploader!!.layoutManager = GridLayoutManager(this, 3)
        ad = ImageUploadAdapter()
        // Whitespace is stripped from the app name, so a name like "My School" gives <public
        // storage>/MySchool/ImageUpload.
        folderPath = Environment
                .getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace("\\s".toRegex(), ""))
                .toString() + File.separator + "ImageUpload"
        ad?.setOnItemTapListener(object : ImageUploadAdapter.OnItemTapListener {
            override fun onAddImage() {
                // The limit is checked against the count before picking. A multi-file pick adds
                // every returned file, so one pick can carry the list past 50.
                if (imgList.size < 50) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this@ActivityUploadImage, "50 images can be added at a time")
                }
            }

            // Only imgList is changed here. The position must match imgList's index, which holds
            // while both lists are appended in the same order.
            override fun onTap(position: Int) {
                imgList.removeAt(position)
            }
        })
        rec_image_uploader!!.adapter = ad
        val spacing = 30
        rec_image_uploader!!.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
        spinner_event!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The match uses the displayed text, ignoring case. If the view is not a TextView,
                // the text becomes "null", so et_other is hidden.
                if ((view as? TextView)?.text.toString().equals("Other", true)) {
                    et_other!!.visibility = View.VISIBLE
                } else {
                    if (et_other!!.visibility == View.VISIBLE)
                        et_other!!.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // "session" and "school_id" are also read from these preferences in postData.
        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        addedBy = sp?.getString("id", "")

        // With no network, no head request is sent here. postData asks again if the spinner still
        // has no item.
        if (!hasInternet(this)) {
        } else {
            // Request code 100. Its reply comes to the JSONObject overload of onLegitResponse,
            // which handles only heads and so checks no code.
            VolleyHandler.addRequestWithoutPostParam(this, GET_IMAGE_HEAD, 100, 2)
            showLog(this, GET_IMAGE_HEAD)
        }
        upload_img!!.setOnClickListener {
            if (!hasInternet(this)) {
                showInternetUnavailable(this)
            } else {
                // The dialog must be showing before postData, since every ending path in postData
                // and the callbacks dismisses it.
                progress?.show()
                postData()
            }
        }
        observerFilePicker()
    }

    /**
     * Reads the spinner, the "Other" text and preferences, and sends two requests at once: the
     * metadata post and the push notification. The push does not wait for the metadata or file
     * upload results.
     */
    private fun postData() {
        val json = JSONObject()
        // The selected item is null if the spinner has no adapter yet, for example when there was
        // no internet in onCreate and the head request never ran, so the heads are requested again.
        val selectedItem = spinner_event!!.selectedItem as? ImageEventModel
        // A null item is either a spinner with no adapter or an item that is not an
        // ImageEventModel. Either way the heads are requested again and the upload stops before
        // anything is posted.
        if (selectedItem == null) {
            if (progress?.isShowing == true) {
                progress?.dismiss()
            }
            VolleyHandler.addRequestWithoutPostParam(this, GET_IMAGE_HEAD, 100, 2)
            showShortToast(this, "Loading image heads, please try again")
            return
        }
        val session = sp?.getString("session", "") ?: ""
        // "Other" sends the typed text as a new head with head_id 0. This matches the "0" id of
        // the Other entry that is always added after the list of heads.
        if (selectedItem.eventName.equals("Other", true)) {
            json.put("is_new_head", "1")
            json.put("head", et_other!!.text)
            json.put("head_id", 0)
        } else {
            json.put("is_new_head", "0")
            json.put("head", selectedItem.eventName)
            json.put("head_id", selectedItem.id)
        }
        json.put("school_id", sp?.getString("school_id", ""))
        json.put("session", session)
        json.put("added_by", addedBy)
        // Only file names are sent here. The files themselves follow one by one in uploadImageAPI,
        // after the server answers status 1.
        json.put(
            "image_list",
            JSONArray(imgList.map { it.imgName })
        )
        val map = HashMap<String, String>()
        map["json"] = json.toString()
        // The reply to code 200 reaches the String overload of onLegitResponse, which decides
        // whether the file uploads start.
        VolleyHandler.addRequestWithPostParam(this, POST_IMAGE_UPLOAD, 200, map)

        //--------Notify--------//
        val push = mutableMapOf(
                "msg" to "New image added",
                "session" to session,
                "title" to "Gallery"
        )
        // Code 400 gets no case in the String overload. A failure of either request reaches
        // onErrorResponse, which does not check the code, dismisses progress and shows a server
        // error.
        VolleyHandler.addRequestWithPostParam(
                this,
                PUSH_NOTIFICATION_ALL_API,
                400,
                push
        )
    }

    /**
     * The click lambdas capture the nullable local. It is assigned after create(), so by the time
     * a button can be tapped, dismiss() reaches the built dialog. Camera maps to request 1 and
     * gallery to request 2.
     */
    private fun makeDialog(): Dialog {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_image_selector, null)
        view.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        view.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(1)
        }
        view.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(2)
        }
        builder.setView(view)
        dialog = builder.create()
        return dialog
    }

    /**
     * Opens a content chooser for images with multi-select allowed. The result comes back through
     * onActivityResult.
     */
    fun gallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1)
    }

    /**
     * Asks for camera and storage-write permissions together. Only when all are granted does it
     * start either the camera capture (req 1) or the gallery.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        if (req == 1) {
                            // The camera writes straight into the upload folder
                            val imageName = "${addedBy}_${Date().time}.JPEG"
                            val photoUri = getPhotoFileUri(imageName)
                            // The entry is appended before the camera starts. onActivityResult's
                            // code 1 branch then reads the last entry to show it in the grid.
                            imgList.add(ImageModel(imageName, photoUri.path ?: ""))
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                            startActivityForResult(intent, req)
                        } else {
                            gallery()
                        }
                    } else {
                        showShortToast(this@ActivityUploadImage, "Unable to proceed without permission")
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues straight to the system prompt without showing a custom rationale.
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    /**
     * Only RESULT_OK results are handled. Code 1 shows the last queued camera file, code 2 copies
     * gallery selections, and code 3 saves one chooser image. Each catches its own exception and
     * shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    try {
                        // Relies on the camera branch having appended an entry. An empty list
                        // throws, and the exception falls into the catch below.
                        ad?.updateList(imgList[imgList.size - 1].path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(this, "Unable to load image !please try again")
                    }
                }
                2 -> {
                    try {
                        if (data != null) {
                            getMultipleData(data)
                        } else {
                            showShortToast(this, "Unable to load image !please try again")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(this, "Unable to load image !please try again")
                    }
                }
                3 -> {
                    try {
                        if (data != null) {
                            handleResultFromChooser(data)
                        } else {
                            showShortToast(this, "Unable to load image !please try again")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(this, "Unable to load image !please try again")
                    }
                }
            }
        }
    }

    /**
     * Handles only multi-select results, where data.data is null and clipData holds the items.
     * Each item's URI path is copied into a new file in folderPath. These copies are not added to
     * imgList or the adapter.
     */
    private fun getMultipleData(data: Intent) {
        if (data.data == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (data.clipData != null) {
                    val count = data.clipData?.itemCount ?: 0 // gets the number of images selected
                    for (i in 0 until count) {
                        val imageUri = data.clipData!!.getItemAt(i).uri

                        // The name uses the current millisecond, so it differs only when the loop
                        // crosses a millisecond boundary.
                        val strFileName =
                            "${folderPath}${File.separator}${addedBy}_${Date().time}.JPEG"
                        val destination = File(strFileName)
                        destination.createNewFile()
                        val source =
                            File(imageUri.path)
                        copyFile(this, source, destination)
                    }
                }
            }
        }
    }

    /**
     * Looks up the picked content's filesystem path through the MediaStore DATA column and decodes
     * it. It then re-encodes the image as JPEG into folderPath. The entry is queued and shown
     * before the file is written.
     */
    private fun handleResultFromChooser(data: Intent) {
        val uriFooter = data.data
        if (uriFooter != null) {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor? = this@ActivityUploadImage.contentResolver
                .query(uriFooter!!, filePathColumn, null, null, null)
            if (cursor != null) {
                // Move to first row
                cursor.moveToFirst()

                // getColumnIndex returns -1 if the provider lacks the DATA column, and getString
                // then throws. onActivityResult catches that and shows its toast.
                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                val bitmap = BitmapFactory.decodeFile(cursor.getString(columnIndex))
                val file = File(folderPath)
                val strFileName = "${addedBy}_${Date().time}.JPEG"
                val strPath = "${file.absolutePath}${File.separator}$strFileName"
                val imgModel = ImageModel(
                        strFileName ?: "NA",
                        strPath
                )
                imgList.add(imgModel)

                ad?.updateList(imgList[imgList.size - 1].path)

                // mkdirs is called only when the folder is missing. An existing folder counts as
                // created.
                val dirCreated = if (!file.exists()) file.mkdirs() else true
                if (dirCreated) {
                    val photo = File(strPath)
                    if (photo.createNewFile()) {
                        val out = BufferedOutputStream(FileOutputStream(photo))
                        // Quality 50 of 100 trades file size for detail. The same setting is used
                        // in saveUriFile.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)
                        out.flush()
                        out.close()
                        // Broadcasts the new file to the media scanner so gallery apps can list
                        // it.
                        galleryAddPic(strPath)
                    } else {
                        showShortToast(this, "Unable to make image file please try again!")
                    }
                } else {
                    showShortToast( this, "Unable to access storage")
                }
            }
            cursor?.close()
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button. Other items are left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    private fun galleryAddPic(imagePath: String?) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(folderPath)

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
        }
        // Return the file target for the photo based on filename
        return Uri.fromFile(File(mediaStorageDir.path + File.separator + imageName))
    }

    /**
     * Passes array responses to the interface's default handling, since no request here expects an
     * array.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Only code 200, the metadata post, is handled. Status 1 keeps the progress dialog open and
     * starts the binary uploads. Any other status closes it and shows the server's "msg".
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            200 -> {
                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {
                        uploadImageAPI()
                    } else {
                        if (progress != null) {
                            if (progress!!.isShowing) {
                                progress?.dismiss()
                            }
                        }
                        // getString throws if "msg" is absent. The catch below then dismisses
                        // progress again if needed and shows the JSON error.
                        val msg = jsonObject.getString("msg")
                        showShortToast(this, msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progress != null) {
                        if (progress!!.isShowing) {
                            progress?.dismiss()
                        }
                    }
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Builds the spinner list from the head response. Each "data" element needs string-readable
     * "id" and "head" values, or the whole list is dropped through the catch.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            val imgheadList = ArrayList<ImageEventModel>()
            when (response.optInt("status")) {
                1 -> {
                    val jArray = response.getJSONArray("data")
                    val length = jArray.length()
                    for (i in 0 until length) {
                        val id = jArray.getJSONObject(i).getString("id")
                        val head = jArray.getJSONObject(i).getString("head")
                        imgheadList.add(ImageEventModel(id, head))
                    }
                }
                else -> {
                    // A non-1 status still reaches the adapter line below. The spinner then offers
                    // only "Other".
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            }
            // Added last in every path that does not throw, so "Other" is always the final choice,
            // with id "0".
            imgheadList.add(ImageEventModel("0", "Other"))
            spinner_event!!.adapter = EventSpinnerAdapter(this, imgheadList)
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Handles failures for every request code alike, including the head request, where no progress
     * dialog is showing.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress != null) {
            if (progress!!.isShowing) {
                progress?.dismiss()
            }
        }
        showServerError(this)
    }

    /**
     * Runs the uploads one after another on a new thread, so the network is not touched on the
     * main thread. The first file that throws skips the rest and reports a server error. The
     * dialog and toasts go through runOnUiThread because they touch views.
     */
    private fun uploadImageAPI() {
        val runnable = object : Runnable {
            override fun run() {
                try {
                    imgList.forEach { uploadFile(it) }
                    runOnUiThread {
                        if (progress?.isShowing == true) {
                            progress?.dismiss()
                        }
                        showShortToast(this@ActivityUploadImage, "Image(s) uploaded successfully!!")
                        // Closing the screen happens only after every file in imgList has been
                        // through uploadFile without throwing.
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        if (progress?.isShowing == true) {
                            progress?.dismiss()
                        }
                        showServerError(this@ActivityUploadImage)
                    }
                }
            }
        }
        Thread(runnable).start()
    }

    /**
     * Sends each queued file to the FTP client under its imgName on a background thread. Errors
     * are only printed, and the finally block disconnects if a connection is open.
     */
    private fun uploadFTP() {
        val sp = getSharedPreferences("credential", Context.MODE_PRIVATE)
        val client = FTPClient()
        val runnable = object : Runnable {
            override fun run() {
                try {
                    for (imageModel in imgList) {
                        FileInputStream(imageModel.path).use { input ->
                            client.storeFile(imageModel.imgName, input)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (client.isConnected) {
                        client.disconnect()
                    }
                }
            }
        }
        Thread(runnable).start()
    }

    /**
     * Sends one file as a hand-built multipart/form-data POST to the address VolleyHandler
     * resolves for IMAGE_FILE_UPLOADER. It blocks while sending, so it must run off the main
     * thread. A non-2xx reply throws an IOException.
     */
    fun uploadFile(imageModel: ImageModel) {
        showLog(this, imageModel)
        val sourceFile = File(imageModel.path)
        // A path that is not a regular file is skipped without an exception, so uploadImageAPI
        // moves on to the next image.
        if (!sourceFile.isFile) {
        } else {
            val fileInputStream = FileInputStream(sourceFile)
            val url = VolleyHandler.getNewURL(applicationContext, IMAGE_FILE_UPLOADER)
            val conn = URL(url).openConnection() as HttpURLConnection
            val boundary = "*****"
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            conn.setRequestProperty("uploaded_file", imageModel.path)
            val dos = DataOutputStream(conn.outputStream)
            dos.writeBytes("--$boundary\r\n")
            // The form field is named uploaded_file, and the full local path is sent as the
            // filename.
            dos.writeBytes(
                    "Content-Disposition: form-data; name=uploaded_file;filename=" +
                            imageModel.path + "\r\n"
            )
            dos.writeBytes("\r\n")
            // Chunks are capped at 1 MiB. For example, a 300 KB file is read as one 300 KB chunk,
            // and a 3 MB file as roughly three full chunks.
            var bytesAvailable = fileInputStream.available()    // create a buffer of maximum size
            val maxBufferSize = 1024 * 1024
            var bufferSize = Math.min(bytesAvailable, maxBufferSize)
            val buffer = ByteArray(bufferSize)    // read file and write it into form...
            var bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize)
                bytesAvailable = fileInputStream.available()
                bufferSize = Math.min(bytesAvailable, maxBufferSize)
                bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            }

            // The closing boundary carries the trailing "--", which ends the multipart body.
            dos.writeBytes("\r\n")
            dos.writeBytes("--$boundary--\r\n")    // Responses from the server (code and message)
            // Reading the response code sends the buffered body and waits for the server's status
            // line.
            val serverResponseCode = conn.responseCode
            Log.i("uploadFile", "HTTP Response is : " + conn.responseMessage + ": " + serverResponseCode)
            fileInputStream.close()
            dos.flush()
            dos.close()
            // Any status outside 200 to 299, such as 500, becomes an IOException. uploadImageAPI
            // catches it and stops the remaining uploads.
            if (serverResponseCode !in 200..299) {
                throw IOException("Upload failed with HTTP $serverResponseCode")
            }
        }
    }

    /**
     * Saves a Bitmap the same way handleResultFromChooser does: a generated name in folderPath and
     * JPEG quality 50. The entry is added to imgList but not to the adapter.
     */
    fun saveUriFile(imageBitmap: Bitmap) {
        val file = File(folderPath)
        val strFileName = "${addedBy}_${Date().time}.JPEG"
        val strPath = "${file.absolutePath}${File.separator}$strFileName"
        val imgModel = ImageModel(
                strFileName ?: "NA",
                strPath
        )
        imgList.add(imgModel)

        val dirCreated = if (!file.exists()) {
            file.mkdirs()
        } else {
            true
        }
        if (dirCreated) {
            val photo = File(strPath)
            if (photo.createNewFile()) {
                val out = BufferedOutputStream(FileOutputStream(photo))
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)
                out.flush()
                out.close()
                galleryAddPic(strPath)
            } else {
                showShortToast(this, "Unable to make image file please try again!")
            }

        } else {
            showShortToast( this, "Unable to access storage")
        }
    }

    /**
     * Only the camera permission is requested here. On grant, the picker dialog opens, and its
     * results return through the FileViewModel observers, not through onActivityResult.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            DialogAddFile.newInstance(addedBy ?: "NA", true, "ImageUpload", true)
                                    .show(supportFragmentManager, "DialogAddFile")
                        } else if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(this@ActivityUploadImage,
                                    "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]")
                        } else {
                            showShortToast(this@ActivityUploadImage, "Unable to proceed without permission")
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>?,
                            token: PermissionToken?
                    ) {
                        token?.continuePermissionRequest()
                    }
                })
                .onSameThread()
                .check()
    }

    /**
     * The ViewModel is scoped to this activity. The observers are tied to its lifecycle and
     * registered once from onCreate. A single camera image is appended and shown on its own, while
     * picked files are routed through updateRecyclerView.
     */
    private fun observerFilePicker() {
        val sharedViewModel = ViewModelProvider(this,
                ViewModelProvider.NewInstanceFactory()).get(FileViewModel::class.java)

        sharedViewModel.cameraImage.observe(this, Observer {
            showLog(this, "cameraImage->$it")
            imgList.add(ImageModel(
                    it.fileName,
                    it.filePath
            ))
            // updateList is given only the new path, unlike the picker paths, which refresh the
            // whole list.
            ad?.updateList(it.filePath)
        })
        sharedViewModel.pickedFile.observe(this, Observer {
            showLog(this, "pickedFile->$it")
            // A single pick is wrapped in a one-item list so both picker cases share
            // updateRecyclerView.
            updateRecyclerView(listOf(it))
        })
        sharedViewModel.pickedFileList.observe(this, Observer {
            showLog(this, "pickedFileList->$it")
            updateRecyclerView(it)
        })
    }

    /**
     * Appends every picked file and then hands the adapter the full path list. This keeps its
     * order identical to imgList's, which onTap's position-based removal depends on.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach {
            imgList.add(ImageModel(
                    it.fileName,
                    it.filePath
            ))
        }
        ad?.refreshWhole(imgList.map {
            it.path
        })
    }
}
