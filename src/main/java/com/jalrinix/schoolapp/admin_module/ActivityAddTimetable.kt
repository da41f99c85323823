/*
 * Lets a user choose a class and section, collect timetable images or documents from the camera,
 * the gallery or a document picker, and send them to the server. onCreate fetches the class and
 * section lists (request 100), fills the spinner and the section grid, and wires the upload
 * button. Upload posts the class, section, session, school id and the file names as JSON (request
 * 200) together with a push notification (request 400). A status of 1 on the 200 reply starts
 * uploadImageAPI, and uploadFile streams one file as a multipart POST. Every path that adds a file
 * appends to imgList, which holds the names that upload sends.
 */
package com.jalrinix.schoolapp.admin_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterFileUploader
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GridSpacingItemDecoration
import com.jalrinix.schoolapp.utils.POST_IMAGE_UPLOAD_TIMETABLE
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_API
import com.jalrinix.schoolapp.utils.TIMETABLE_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.checkMultiplePermissions
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.FilePickerConst
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Multipart framing pieces for uploadFile: the boundary, the two-hyphen prefix and CRLF line end.
 * The closing delimiter is prefix + boundary + prefix + CRLF.
 */
private const val TIMETABLE_IMAGE_FILE_UPLOADER_BOUNDARY = "*****"
private const val TIMETABLE_IMAGE_FILE_UPLOADER_TWO_HYPHEN = "--"
private const val TIMETABLE_IMAGE_FILE_UPLOADER_END = "\r\n"

/**
 * Volley results come back through the ResponseCallback methods below, told apart by request code:
 * 100 is the class/section fetch, 200 saves the timetable and 400 sends the notification.
 */
open class ActivityAddTimetable: AppCompatActivity(), ResponseCallback {

    /** Login preferences and the id key read for addedBy; the teacher's screen reads its own. */
    protected open val loginPrefs = "admin_login"
    protected open val loginIdKey = "id"

    /**
     * Path of the most recent camera or gallery image, paired with imageName. onActivityResult
     * reads it for request code 1, so it must be set before the camera is launched.
     */
    internal var imagePath = "NA"
    /**
     * Shown while saving and closed by the string callback on failure, by any JSON callback, or by
     * any error.
     */
    internal var progress: ProgressDialog? = null
    internal var progressImageLoader: ProgressDialog? = null
    /**
     * Theme colour from getAppColor, applied to the toolbar, status bar, upload button and dialog
     * headers.
     */
    private var appColor: Int = 0
    private var appColorDrawable: Drawable? = null
    /**
     * File name of the latest camera or gallery image. It is built as addedBy + "_" + millis + an
     * extension, so it is unique per millisecond for one user.
     */
    private var imageName = "NA"
    /**
     * Stays empty until a section chip is tapped, and is sent as is, so uploading without a tap
     * posts an empty section.
     */
    private var section = ""
    internal var isImageAdded = false
    /**
     * Login id read from loginPrefs/loginIdKey. It prefixes every generated file name and becomes
     * "" when the key is missing.
     */
    internal var addedBy: String? = "NA"
    internal var imageAdapter = AdapterFileUploader()
    /**
     * Each entry pairs the name the server receives with the local path used for preview and
     * upload. Its order must match the adapter, because onTap removes by adapter position.
     */
    internal val imgList=ArrayList<ImageModel>()
    /**
     * Set in onCreate to the public external directory named after the app with whitespace
     * removed, plus "Timetable"; saveUriFile and getPhotoFileUri(String) write here.
     */
    internal var folderPath =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_timetable)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this)

        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)

        // The status-bar tint and the tinted chip drawable are set only on API 21+; below that
        // appColorDrawable stays null and SectionAdapter receives null.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        findViewById<TextView>(R.id.upload).setBackgroundColor(appColor)

        findViewById<TextView>(R.id.app_title).text ="Add Timetable"

        val context = this

        progress = ProgressDialog(context)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        progressImageLoader = ProgressDialog(context)
        progressImageLoader?.isIndeterminate = true
        progressImageLoader?.setCancelable(false)
        progressImageLoader?.setMessage("Please wait...")
        progressImageLoader?.setTitle("Loading Images")

        // session and schoolId are read once here and captured by the upload click listener, so
        // later changes to the preferences are not seen until the activity is recreated.
        val sp = getSharedPreferences(loginPrefs, Context.MODE_PRIVATE)
        val session = sp?.getString("session", "")
        val schoolId: String? = sp?.getString("school_id","")
        addedBy = sp?.getString(loginIdKey, "")

        findViewById<RecyclerView>(R.id.grid_rec).setHasFixedSize(true)
        // Section chips use a 4-column grid and the chosen files a 3-column grid.
        findViewById<RecyclerView>(R.id.grid_rec).layoutManager = GridLayoutManager(context, 4)

        findViewById<RecyclerView>(R.id.rec_image_timetable).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_image_timetable).layoutManager = GridLayoutManager(context, 3)

        // Whitespace is stripped from the app name, so "School App" becomes the folder
        // "SchoolApp"; makeDialog and getPhotoFileUri() build their folder from the name
        // unchanged.
        val appName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        folderPath =
            Environment.getExternalStoragePublicDirectory(appName).toString() + File.separator + "Timetable"

        val dialogNewFile by lazy { makeDialogNew() }

        // The add tile opens the picker only while fewer than 50 files are listed. For example, at
        // 49 entries the picker still opens. The count is checked only here, so a multi-file pick
        // can take the list past 50.
        imageAdapter.setOnItemTapListener(object :AdapterFileUploader.OnItemTapListener{
            override fun onAddImage() {
                if(imgList.size<50){
                    checkPermissionAndLaunchPicker()
                }else{
                    showShortToast(
                        this@ActivityAddTimetable,
                        "50 files can be added at a time"
                    )
                }
            }

            // position is the adapter index and is used directly on imgList, which relies on both
            // lists having the same order.
            override fun onTap(position: Int) {
                imgList.removeAt(position)
            }
        })
        findViewById<RecyclerView>(R.id.rec_image_timetable).adapter= imageAdapter

        findViewById<RecyclerView>(R.id.rec_image_timetable).addItemDecoration(
            GridSpacingItemDecoration(
                3, 30, false
            )
        )
        // The class and section lists are fetched only when online. Offline, the spinner gets no
        // adapter and the section grid stays empty.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                this, CLASS_SECTION,
                100, 2
            )
        }
        // Lazy, so the image-selector dialog is inflated only when the add_pic click listener
        // first needs it.
        val dialog = lazy { makeDialog() }

        findViewById<FrameLayout>(R.id.add_pic).setOnClickListener(ActivityAddTimetableAddPicClickListener(dialog))

        // Checks run in a fixed order: connectivity, then a real class (index 0 is the placeholder
        // inserted in the 100 response), then a non-empty imgList. Each failure shows its own
        // message.
        findViewById<TextView>(R.id.upload).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (hasInternet(this@ActivityAddTimetable)) {
                        if (findViewById<Spinner>(R.id.class_spinner).selectedItemPosition != 0) {
                            if (imgList.isNotEmpty()) {
                                val jsonObject = JSONObject()
                                val className = findViewById<Spinner>(R.id.class_spinner).selectedItem.toString()
                                jsonObject.put("class", className)
                                jsonObject.put("section", section)
                                jsonObject.put("session", session)
                                jsonObject.put("school_id", schoolId)
                                // Only file names go in this JSON. The file contents are sent
                                // afterwards by uploadFile, once the server answers status 1.
                                val list=imgList.map { it.imgName }
                                val jsonArr = JSONArray(list)
                                jsonObject.put("image_list", jsonArr)

                                // The dialog stays up until the 200 reply, a JSON reply or an
                                // error dismisses it.
                                progress?.show()
                                VolleyHandler.addRequestWithPostParam(
                                    this@ActivityAddTimetable,
                                    POST_IMAGE_UPLOAD_TIMETABLE,
                                    200, mutableMapOf("json" to jsonObject.toString())
                                )
                                // The notification request is queued alongside the save, so it is
                                // sent whether or not the save later succeeds.
                                val params = mutableMapOf(
                                    "class" to className,
                                    "msg" to "New timetable added",
                                    "session" to session.toString(),
                                    "title" to "TimeTable",
                                    "section" to section
                                )
                                VolleyHandler.addRequestWithPostParam(
                                    this@ActivityAddTimetable,
                                    PUSH_NOTIFICATION_API, 400, params
                                )
                            } else {
                                showShortToast(
                                    this@ActivityAddTimetable,
                                    "Please add image to upload"
                                )
                            }
                        } else {
                            showShortToast(this@ActivityAddTimetable, "Please select class")
                        }
                } else {
                    showInternetUnavailable(this@ActivityAddTimetable)
                }
            }

        })
        // Hooks up the FileViewModel streams that deliver files picked through DialogAddFile.
        observerFilePicker()
    }

    /**
     * String replies are handled only for request 200. Status 1 starts the file upload and leaves
     * the progress dialog up. Any other status dismisses it and shows the server's "msg". A parse
     * failure or a missing "msg" ends in the JSON error toast.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this,response)
        if (requestCode==200){
            try{
                val jsonObject = JSONObject(response)
                if (jsonObject.optInt("status") == 1) {
                    uploadImageAPI()
                } else {
                    if (progress != null && progress?.isShowing == true) {
                        progress?.dismiss()
                    }
                    val msg=jsonObject.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (progress != null && progress?.isShowing == true) {
                    progress?.dismiss()
                }
                showJSONError(this)
            }
        }
    }

    /**
     * The progress dialog is dismissed first, whatever the request code. Only a status-1 reply to
     * request 100 changes the UI. A non-1 status shows "msg", and if "msg" is missing the
     * exception falls through to the JSON error toast.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if (progress != null && progress?.isShowing == true) {
            progress?.dismiss()
        }
        try {
            val status = response.optInt("status")
            if (status == 1) { //success
                if (requestCode == 100) {
                    val classList = ArrayList<String>()
                    val sectionList = ArrayList<String>()
                    val dataObj = response.getJSONObject("data")
                    val classArr = dataObj.getJSONArray("class")
                    val sectionArr = dataObj.getJSONArray("section")
                    // Copies both JSON arrays into lists. For example, class ["I","II"] becomes
                    // ["Please select class","I","II"] after the insert below, so spinner index 0
                    // is the placeholder.
                    var i = 0
                    val j = classArr.length()
                    while (i < j) {
                        classList.add(classArr.getString(i))
                        i++
                    }
                    var sectionIndex = 0
                    val sectionCount = sectionArr.length()
                    while (sectionIndex < sectionCount) {
                        sectionList.add(sectionArr.getString(sectionIndex))
                        sectionIndex++
                    }
                    classList.add(0, "Please select class")

                    findViewById<Spinner>(R.id.class_spinner).adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
                    // With no sections, the heading and chip grid are hidden and section stays ""
                    // for upload.
                    if (sectionList.isEmpty()) {
                        findViewById<TextView>(R.id.section_text).visibility=View.GONE
                        findViewById<RecyclerView>(R.id.grid_rec).visibility=View.GONE
                    }else{
                        findViewById<TextView>(R.id.section_text).visibility=View.VISIBLE
                        findViewById<RecyclerView>(R.id.grid_rec).visibility=View.VISIBLE
                        val sectionAdapter =
                            SectionAdapter(sectionList, this.appColorDrawable)
                        // Only the most recently tapped chip is kept in section.
                        sectionAdapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                            override fun onTap(str: String) {
                                section = str
                            }
                        })
                        findViewById<RecyclerView>(R.id.grid_rec).adapter = sectionAdapter
                    }
                }
            } else {
                val msg=response.getString("msg")
                showShortToast(this, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Defers to the interface's default handling; no JSONArray reply is expected here.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Any failed request closes the progress dialog and shows the generic server error. A failing
     * 400 notification therefore also closes a dialog opened for request 200.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        if (progress != null && progress?.isShowing == true) {
            progress?.dismiss()
        }
        showServerError(this)
    }


    fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(folderPath)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        val file = File(mediaStorageDir.path + File.separator + imageName)
        return Uri.fromFile(file)
    }

    /**
     * Uses the imageName field and a folder named with the unstripped app name. Callers must set
     * imageName first, as the camera handler does.
     */
    private fun getPhotoFileUri(): Uri {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name)),
            "Timetable"
        )
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        val file = File(mediaStorageDir.path + File.separator + imageName)
        return Uri.fromFile(file)
    }

    /**
     * Builds the camera/gallery chooser. alert is assigned after create(), and the click handlers
     * read it only when tapped, so their dismiss() calls reach the built dialog.
     */
    protected fun makeDialog(): Dialog {
        var alert: AlertDialog? = null
        val alertBuilder = AlertDialog.Builder(this)
        val v = View.inflate(this, R.layout.dialog_image_selector, null)
        val folder = File(
            Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name)).toString() + File.separator + "Timetable"
        )

        v.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        v.findViewById<TextView>(R.id.camera).setOnClickListener(object :android.view.View.OnClickListener{
            override fun onClick(view: android.view.View) {
                alert?.dismiss()

                // Proceeds only when checkMultiplePermissions returns true for camera and storage;
                // otherwise the tap only closes the dialog.
                if (checkMultiplePermissions(
                        this@ActivityAddTimetable,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {

                    val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                    // With addedBy "17" this gives something like "17_123456.PNG". The same name
                    // and its full path are saved so onActivityResult can record them once the
                    // camera returns.
                    imageName = addedBy + "_" + Date().time + ".PNG"
                    imagePath = folder.absolutePath + File.separator + imageName

                    val file = getPhotoFileUri()
                    var fileUri: Uri? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(
                            applicationContext,
                            packageName + ".provider",
                            File(file.path)
                        )
                    } else {
                        fileUri = file
                    }
                    capture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                    capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The capture starts only when some app can handle it; otherwise nothing
                    // happens.
                    val resolveActivity: ComponentName? = capture.resolveActivity(packageManager)
                    if (resolveActivity != null) {
                        isImageAdded = false
                        startActivityForResult(capture, 1)
                    }
                }
            }
        })
        v.findViewById<TextView>(R.id.gallery).setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(p0: android.view.View?) {
                alert?.dismiss()
                if (checkMultiplePermissions(
                        this@ActivityAddTimetable,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    isImageAdded = false
                    // Request code 2 routes the picked image to handleResultFromChooser.
                    intent = Intent(
                        Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    startActivityForResult(intent, 2)
                }
            }
        })
        alertBuilder.setView(v)
        alert = alertBuilder.create()
        return alert
    }

    /**
     * Result code 1 adds the captured photo to imgList and shows it in the grid.
     */
    override fun onActivityResult(requestCode: Int, requestResult: Int, data: Intent?) {
        // Only RESULT_OK is handled, so a cancelled camera, gallery or picker leaves imgList
        // unchanged. Code 1 trusts that the camera wrote to imagePath, and code 2 copies the
        // chosen gallery image. Code 234 is the document picker's result: each chosen document is
        // copied into the "AdminTime" folder under a generated name.
        super.onActivityResult(requestCode, requestResult, data)
        if (requestResult == Activity.RESULT_OK) {
            try {
                if (requestCode == 1) {
                    //camera i.e. request code is 1
                    imgList.add(ImageModel(imageName, imagePath))
                    imageAdapter.updateList(imagePath)
                } else if (requestCode == 2) {
                    //handle gallery selected values i.e. request code is 2
                    if (data != null) {
                        handleResultFromChooser(data)
                    } else {
                        showShortToast(
                            this,
                            "Unable to load image !please try again"
                        )
                    }
                } else if (requestCode == 234 && data != null) {
                    // A missing extra list leaves docPaths empty, so nothing is copied.
                    val docPaths = ArrayList<String>()
                    val docList = data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS)
                    if (docList != null) {
                        docPaths.addAll(docList)
                    }
                    if (docPaths.isNotEmpty()) {

                        val appName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
                        var directory: File = Environment.getExternalStoragePublicDirectory(
                            appName+"/AdminTime")
                        if (!directory.exists()) {
                            directory.mkdirs()
                            scanMedia(this,directory)
                        }

                        // The extension is kept from the source path, so "notes.pdf" keeps "pdf".
                        // The whole adapter list is refreshed after each copy, so three documents
                        // cause three refreshes, the last one showing all paths.
                        docPaths.forEach {
                            val extension = it.substringAfterLast(".", "")
                            val fileName= generateDocumentName(extension, addedBy.orEmpty())
                            val path = directory.absolutePath.plus("/").plus(fileName)
                            val file = File(path)
                            file.createNewFile()
                            copyFile(this, File(it), file)

                            imgList.add(ImageModel(fileName,file.absolutePath))
                            imageAdapter.refreshWhole(imgList.map { it.path })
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
     * Resolves the picked Uri to a file path through the MediaStore DATA column, decodes it and
     * previews it at 175x175. It then re-encodes it as JPEG at quality 50 into the Timetable
     * folder and records that copy, not the original, in imgList.
     */
    private fun handleResultFromChooser(data: Intent) {
        val selectedImage = data.data
        if (selectedImage != null) {
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val c =
                contentResolver.query(selectedImage, filePath, null, null, null)
            // A null cursor skips everything silently. moveToFirst assumes the query returned a
            // row.
            if (c != null) {
                c.moveToFirst()
                val columnIndex = c.getColumnIndex(filePath[0])
                val picturePath = c.getString(columnIndex)
                val thumbnail = BitmapFactory.decodeFile(picturePath)
                Glide.with(this).load(picturePath)
                    .override(175, 175)
                    .into(findViewById<ImageView>(R.id.img_pic))
                val folder = File(
                    Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name))
                        .toString() + File.separator + "Timetable"
                )
                if (folder.exists() || folder.mkdirs()) {
                    imageName = addedBy + "_" + Date().time + ".JPEG"
                    imagePath = folder.absolutePath + File.separator + imageName

                    val imageFile = File(imagePath)
                    // createNewFile returns false if the name already exists. The name carries a
                    // millisecond timestamp, so this normally happens only on a repeat within the
                    // same millisecond.
                    val imageCreated: Boolean = imageFile.createNewFile()
                    if (imageCreated) {
                        val out = BufferedOutputStream(FileOutputStream(imageFile))
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, out)
                        out.flush()
                        out.close()
                        isImageAdded = true
                        imgList.add(ImageModel(imageName, imagePath))
                        imageAdapter.updateList(imagePath)
                        // Announces the new file to the media scanner so it shows up in gallery
                        // apps.
                        galleryAddPic(imagePath)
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
            c?.close()
        }
    }

    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        this.sendBroadcast(mediaScanIntent)
    }

    /**
     * The toolbar home arrow acts as back; all other items are left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home->{
                onBackPressed()
                true
            }else->{
            false
        }
        }
    }

    /**
     * Builds the camera/gallery/document chooser. Camera and gallery pass 1 or 2 to
     * checkMultiplePermissionsX, and the "AdminTime" folder is created (and scanned) when the
     * dialog is built, before any document is picked.
     */
    private fun makeDialogNew():Dialog{
        var alert: AlertDialog? = null
        val alertBuilder = AlertDialog.Builder(this)
        val v = View.inflate(this, R.layout.dialog_file_selector, null)
        v.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        v.findViewById<TextView>(R.id.camera).setOnClickListener(object :android.view.View.OnClickListener{
            override fun onClick(p0: android.view.View?) {
                alert?.dismiss()
                checkMultiplePermissionsX(1)
            }
        })
        v.findViewById<TextView>(R.id.gallery).setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(p0: android.view.View?) {
                alert?.dismiss()
                checkMultiplePermissionsX(2)
            }
        })
        val appName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        var directory: File = Environment.getExternalStoragePublicDirectory(
            appName+"/AdminTime")
        if (!directory.exists()) {
            directory.mkdirs()
            scanMedia(this,directory)
        }

        v.findViewById<TextView>(R.id.tv_doc).setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(p0: android.view.View?) {
                alert?.dismiss()
                // The document picker opens only when isBelowAndroidVersion10() returns false. It
                // is limited to 10 documents, starts with no preselection, and its result arrives
                // in onActivityResult.
                if(!isBelowAndroidVersion10()){
                    FilePickerBuilder.getInstance().setMaxCount(10).setSelectedFiles(arrayListOf())
                        .setActivityTheme(R.style.Theme_2).pickDocument(this@ActivityAddTimetable)
                }
            }
        })

        alertBuilder.setView(v)
        alert = alertBuilder.create()
        return alert
    }

    /**
     * Asks Dexter for camera and storage on the calling thread, and hands the result and req to
     * ActivityAddTimetableImagePermissionListener. Subclasses may override this to change the
     * request.
     */
    protected open fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(
                ActivityAddTimetableImagePermissionListener(
                    this,
                    req
                )
            ).onSameThread()
            .check()
    }

    /**
     * Writes the bitmap as a JPEG at quality 50 into folderPath under a fresh timestamped name.
     * The local imageName and imagePath shadow the fields, which stay unchanged. The entry is
     * added to imgList before the write is attempted, so a failed write still leaves it listed,
     * and the adapter is not refreshed here.
     */
    fun saveUriFile(bitmap: Bitmap?) {
        val folder = File(folderPath)
        val imageName = addedBy + "_" + Date().time + ".JPEG"
        val imagePath = folder.absolutePath + File.separator + imageName
        imgList.add(ImageModel(imageName,imagePath))

        if (folder.exists() || folder.mkdirs()) {
            val imageFile = File(imagePath)
            val imageCreated: Boolean = imageFile.createNewFile()
            if (imageCreated) {
                val out = BufferedOutputStream(FileOutputStream(imageFile))
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 50, out)
                out.flush()
                out.close()
                galleryAddPic(imagePath)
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
     * uploadFile performs blocking HttpURLConnection I/O, which Android rejects on the main
     * thread, so the work runs on a new Thread. Subclasses can override this.
     */
    protected open fun uploadImageAPI() {
        val r =
            ActivityAddTimetableUploadImageAPIRunnable(this)
        Thread(r).start()
    }

    /**
     * Sends one file as a single-part multipart POST and returns silently if the path is not a
     * regular file. The body is: opening boundary, a Content-Disposition line whose filename is
     * the full local path, a blank line, the file bytes, CRLF, then the closing boundary.
     * Exceptions propagate to the caller.
     */
    internal fun uploadFile(data: ImageModel) {
        showLog(this, data)
        val source = File(data.path)
        if (source.isFile) {
            val fileInputStream = FileInputStream(source)
            val url = URL(TIMETABLE_IMAGE_FILE_UPLOADER)
            val conn = url.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            conn.setRequestProperty(
                "Content-Type",
                "multipart/form-data;boundary=$TIMETABLE_IMAGE_FILE_UPLOADER_BOUNDARY"
            )
            conn.setRequestProperty("uploaded_file", data.path)
            val dos = DataOutputStream(conn.outputStream)
            dos.writeBytes(TIMETABLE_IMAGE_FILE_UPLOADER_TWO_HYPHEN + TIMETABLE_IMAGE_FILE_UPLOADER_BOUNDARY + TIMETABLE_IMAGE_FILE_UPLOADER_END)
            dos.writeBytes("Content-Disposition: form-data; name=uploaded_file;filename=" + data.path + TIMETABLE_IMAGE_FILE_UPLOADER_END)
            dos.writeBytes(TIMETABLE_IMAGE_FILE_UPLOADER_END)
            // Chunk size is min(available, 1 MiB). For a 2.5 MiB file that gives chunks of about 1
            // MiB, 1 MiB and 0.5 MiB. The loop ends when available() reaches 0, because a
            // zero-length read returns 0.
            var bytesAvailable = fileInputStream.available()
            var bufferSize = Math.min(bytesAvailable, 1024 * 1024)
            val buffer = ByteArray(bufferSize)
            var bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize)
                bytesAvailable = fileInputStream.available()
                bufferSize = Math.min(bytesAvailable, 1024 * 1024)
                bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            }
            dos.writeBytes(TIMETABLE_IMAGE_FILE_UPLOADER_END)
            dos.writeBytes(TIMETABLE_IMAGE_FILE_UPLOADER_TWO_HYPHEN + TIMETABLE_IMAGE_FILE_UPLOADER_BOUNDARY + TIMETABLE_IMAGE_FILE_UPLOADER_TWO_HYPHEN + TIMETABLE_IMAGE_FILE_UPLOADER_END)
            // Reading responseCode completes the request and waits for the reply. The code is only
            // logged, so an HTTP failure does not reach the UI.
            val responseCode = conn.responseCode
            Log.i(
                "uploadFile",
                "HTTP Response is : " + conn.responseMessage + ": " + responseCode
            )

            //close the streams //
            fileInputStream.close()
            dos.flush()
            dos.close()
        }
    }

    /**
     * Needs only the camera permission. Once it is granted, DialogAddFile opens with addedBy (or
     * "NA"), and the files chosen there reach this activity only through the FileViewModel
     * observers.
     */
    private fun checkPermissionAndLaunchPicker(){
        Dexter.withActivity(this).withPermissions(
            Manifest.permission.CAMERA
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>?,
                token: PermissionToken?
            ) {
                // Continues the request so the system permission prompt shows instead of a custom
                // rationale.
                token?.continuePermissionRequest()
            }

            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {
                    DialogAddFile.newInstance(addedBy?:"NA",false,"StudentTimetable",true)
                        .show(supportFragmentManager, "DialogAddFile")
                } else {
                    // A permanent denial gets a toast with settings instructions, since the prompt
                    // will not appear again; a plain denial gets a short refusal.
                    if (report.isAnyPermissionPermanentlyDenied)
                        showShortToast(
                            this@ActivityAddTimetable,
                            "You have rejected permission"+
                                    "\nPlease turn on permissions at [Setting] > [Apps] > ["
                                    +resources.getString(R.string.app_name)+"] > [Permissions]"
                        )
                    else {
                        showShortToast(
                            this@ActivityAddTimetable,
                            "Unable to proceed without permission"
                        )
                    }
                }
            }
        }).onSameThread().check()
    }

    /**
     * The ViewModel is scoped to this activity, so any component that gets FileViewModel from the
     * same activity shares this instance. Three streams arrive: a camera image, one picked file
     * and a list of picked files.
     */
    private fun observerFilePicker(){
        val defaultViewModelProviderFactory = ViewModelProvider.NewInstanceFactory()
        val filePickerViewModel = ViewModelProvider(
            this,
            defaultViewModelProviderFactory
        )[FileViewModel::class.java]
        filePickerViewModel.cameraImage.observe(this,object :Observer<DialogAddFile.FileModel?>{
            override fun onChanged(model: DialogAddFile.FileModel?) {

                showLog(this@ActivityAddTimetable, "cameraImage->$model")
                // The model is asserted non-null, so a null posted to cameraImage throws here.
                // Only the new path is appended to the adapter.
                imgList.add(ImageModel(model!!.fileName,model.filePath))
                imageAdapter.updateList(model.filePath)
            }
        })
        filePickerViewModel.pickedFile.observe(this,object :Observer<DialogAddFile.FileModel?>{
            override fun onChanged(list: DialogAddFile.FileModel?) {
                showLog(this@ActivityAddTimetable, "pickedFile->$list")
                updateRecyclerView(listOf(list!!))
            }
        })
        filePickerViewModel.pickedFileList.observe(this,object :Observer<List<DialogAddFile.FileModel?>>{
            override fun onChanged(list: List<DialogAddFile.FileModel?>) {
                showLog(this@ActivityAddTimetable, "pickedFileList->$list")
                // The cast assumes the list holds no nulls; a null element fails at the !! in
                // updateRecyclerView.
                updateRecyclerView(list as List<DialogAddFile.FileModel>)
            }
        })
    }

    /**
     * Appends every picked file, then refreshes the adapter once with all paths, keeping the
     * adapter order equal to imgList.
     */
    private fun updateRecyclerView(fileList:List<DialogAddFile.FileModel>) {
        fileList.forEach {
            imgList.add(ImageModel(it!!.fileName,it.filePath))
        }
        imageAdapter.refreshWhole(imgList.map { it.path })
    }
}
