/*
 * Lets a teacher choose a class and section, gather images and documents, and upload a syllabus.
 * In onCreate a class/section request (code 100) fills the class spinner and the section chip
 * grid. Files come in through the camera and gallery dialogs, the document picker, or
 * DialogAddFile via FileViewModel observers, and each path appends an ImageModel to imgList and
 * refreshes imageAdapter. The upload button posts the class, section, session, school id and file
 * names (code 200) and a push notification (code 400). A status-1 string reply to code 200 starts
 * uploadImageAPI on a background thread.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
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
import com.jalrinix.schoolapp.utils.POST_IMAGE_UPLOAD_SYLLABUS
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_API
import com.jalrinix.schoolapp.utils.SYLLABUS_IMAGE_FILE_UPLOADER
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
import kotlinx.android.synthetic.main.activity_add_timetable.*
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
 * VolleyHandler reports back through ResponseCallback using the request code that was passed in:
 * 100 for the class/section list, 200 for the syllabus record and 400 for the notification.
 */
class ActivityAddSyllabusTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Shown from the upload tap until a reply or an error arrives. Any JSON response, any error,
     * or a string reply for code 200 that is not a success dismisses it.
     */
    internal var progress: ProgressDialog? = null
    internal var progressImageLoader: ProgressDialog? = null
    private var appColor: Int = 0
    private var appColorDrawable: Drawable? = null
    /**
     * Stays empty until a section chip is tapped, so an upload without a chosen section sends ""
     * as the section.
     */
    private var section = ""
    /**
     * imagePath and imageName hold "NA" until a capture or gallery pick assigns them. The camera
     * flow sets both before launching, so onActivityResult code 1 can read them after the camera
     * app returns.
     */
    internal var imagePath = "NA"
    private var imageName = "NA"
    /**
     * onCreate replaces this with the teacher "idno" preference, which is "" when missing. It
     * prefixes every generated file name.
     */
    internal var addedBy: String? = "NA"
    internal var isImageAdded = false
    /**
     * imgList is what the upload reads, and imageAdapter only shows paths. Every add path appends
     * to imgList and then updates the adapter, so the two keep the same order.
     */
    internal var imageAdapter = AdapterFileUploader()
    internal val imgList = arrayListOf<ImageModel>()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The timetable layout is reused here. The synthetic accessors (dashboard_toolbar,
        // class_spinner, grid_rec, rec_image_timetable, upload) come from its kotlinx import.
        setContentView(R.layout.activity_add_timetable)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // The status bar tint and the tinted chip drawable are applied only on API 21+. Below
        // that, appColorDrawable stays null and SectionAdapter receives null.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        upload.setBackgroundColor(appColor)
        app_title.text = "Add Syllabus"
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        progressImageLoader = ProgressDialog(this)
        progressImageLoader?.isIndeterminate = true
        progressImageLoader?.setCancelable(false)
        progressImageLoader?.setMessage("Please wait...")
        progressImageLoader?.setTitle("Loading Images")
        // Session, school id and teacher id are read from the "teacher_login" preferences, with ""
        // as the default for a missing key.
        val pref = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        val session = pref?.getString("session", "")
        val schoolId = pref?.getString("school_id", "")
        addedBy = pref?.getString("idno", "")
        grid_rec.setHasFixedSize(true)
        // Section chips sit in a 4-column grid. Selected files sit in a 3-column grid with 30 px
        // spacing.
        grid_rec.layoutManager = GridLayoutManager(this, 4)
        rec_image_timetable.setHasFixedSize(true)
        rec_image_timetable.layoutManager = GridLayoutManager(this, 3)
        // All whitespace is stripped from the app name, so "My School" becomes "MySchool" and
        // folderPath becomes <public dir>/MySchool/Syllabus. getPhotoFileUri() and makeDialog use
        // the unstripped name, so their folder differs whenever the name contains spaces.
        val folderName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        val directory = Environment.getExternalStoragePublicDirectory(folderName)
        folderPath = directory.toString() + File.separator + "Syllabus"
        val addDialog: Dialog by lazy {
            makeDialogNew()
        }
        imageAdapter.setOnItemTapListener(object : AdapterFileUploader.OnItemTapListener {
            override fun onAddImage() {
                // Adding is blocked once imgList holds 50 entries. Removing an entry through onTap
                // frees a slot again.
                if (imgList.size < 50)
                    checkPermissionAndLaunchPicker()
                else showShortToast(this@ActivityAddSyllabusTeacher, "50 files can be added at a time")
            }

            // The adapter position is used directly as an index into imgList, which works because
            // each add path appends to both in the same order.
            override fun onTap(position: Int) {
                imgList.removeAt(position)
            }
        })
        rec_image_timetable.adapter = imageAdapter
        rec_image_timetable.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        // The class/section list is requested only if the device is online when the screen is
        // created. Offline, the spinner gets no adapter.
        if (hasInternet(this))
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        // Passed as a Lazy, so the camera/gallery dialog is built on first use rather than in
        // onCreate.
        val dialog = lazy {
            makeDialog()
        }
        add_pic.setOnClickListener(ActivityAddSyllabusTeacherAddPicClickListener(dialog, null))
        upload.text = "Upload Syllabus"
        upload.setOnClickListener {
            if (hasInternet(this@ActivityAddSyllabusTeacher)) {
                // Position 0 is the "Please select class" placeholder inserted when the code 100
                // reply arrives, so a position above 0 means a real class is chosen.
                if (class_spinner.selectedItemPosition > 0) {
                    if (imgList.isNotEmpty()) {
                        val classParam = class_spinner.selectedItem.toString()
                        val json = JSONObject()
                        json.put("class", classParam)
                        json.put("section", section)
                        json.put("session", session)
                        json.put("school_id", schoolId)
                        // The record carries only the file names. The file contents are sent
                        // later, once the code 200 reply reports status 1.
                        json.put("image_list", JSONArray(imgList.map { it.imgName }))
                        progress?.show()
                        VolleyHandler.addRequestWithPostParam(
                            this@ActivityAddSyllabusTeacher,
                            POST_IMAGE_UPLOAD_SYLLABUS,
                            200, mutableMapOf("json" to json.toString())
                        )
                        // The notification is queued in the same tap as the record request and
                        // does not wait for the code 200 result.
                        val notificationParams = mutableMapOf(
                            "class" to classParam,
                            "msg" to "New syllabus added",
                            "session" to session.toString(),
                            "title" to "Syllabus",
                            "section" to section
                        )

                        VolleyHandler.addRequestWithPostParam(
                            this, PUSH_NOTIFICATION_API, 400, notificationParams
                        )
                    } else showShortToast(this@ActivityAddSyllabusTeacher, "Please add file to upload")
                } else showShortToast(this@ActivityAddSyllabusTeacher, "Please select class")
            } else showInternetUnavailable(this@ActivityAddSyllabusTeacher)
        }
        observerFilePicker()
    }

    /**
     * Only code 200 arrives as a string here. With status 1 the progress dialog stays up and
     * uploadImageAPI starts. Any other status dismisses the dialog and shows the server "msg", and
     * a parse failure shows the JSON error.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        if (requestCode == 200) {
            try {
                val mainObj = JSONObject(response)
                if (mainObj.optInt("status") == 1) {
                    uploadImageAPI()
                } else {
                    progress?.apply {
                        if (isShowing) dismiss()
                    }
                    showShortToast(this, mainObj.getString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                progress?.apply {
                    if (isShowing) dismiss()
                }
                showJSONError(this)
            }
        }
    }

    /**
     * The progress dialog is dismissed first for every code. Only code 100 does further work on
     * status 1, so a successful code 400 reply just closes the dialog.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        progress?.apply {
            if (isShowing) dismiss()
        }
        try {
            if (response.optInt("status") == 1) {
                when (requestCode) {
                    100 -> {
                        val classList = arrayListOf<String>()
                        val sectionList = arrayListOf<String>()
                        val obj = response.getJSONObject("data")
                        val classArray = obj.getJSONArray("class")
                        val sectionArray = obj.getJSONArray("section")
                        for (i in 0 until classArray.length())
                            classList.add(classArray.getString(i))
                        for (j in 0 until sectionArray.length())
                            sectionList.add(sectionArray.getString(j))
                        // The placeholder goes in at index 0 after filling, so ["5","6"] becomes
                        // ["Please select class","5","6"] and spinner position 1 maps to "5".
                        classList.add(0, "Please select class")
                        class_spinner.adapter = BookTypeSpinnerAdapter(
                            this, classList.toTypedArray()
                        )
                        // With no sections the label and grid are hidden, so section stays "" for
                        // the upload.
                        if (sectionList.isEmpty()) {
                            section_text.visibility = View.GONE
                            grid_rec.visibility = View.GONE
                        } else {
                            section_text.visibility = View.VISIBLE
                            grid_rec.visibility = View.VISIBLE
                            val adapter = SectionAdapter(sectionList, appColorDrawable)
                            adapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                                // The last tapped chip wins; nothing resets section when the class
                                // changes.
                                override fun onTap(value: String) {
                                    section = value
                                }
                            })
                            grid_rec.adapter = adapter
                        }
                    }
                }
            } else {
                showShortToast(this, response.getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any failed request, the notification included, dismisses the progress dialog and shows the
     * generic server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        progress?.apply {
            if (isShowing) dismiss()
        }
        showServerError(this)
    }

    private fun getPhotoFileUri(): Uri {
        val folderName = resources.getString(R.string.app_name)
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(folderName),
            "Syllabus"
        )
        if (!mediaStorageDir.exists())
            mediaStorageDir.mkdirs()
        return Uri.fromFile(File(mediaStorageDir.path + File.separator + imageName))
    }

    /**
     * The chooser has camera and gallery options. The listeners read the dialog variable when
     * clicked, which works because it is assigned from builder.create() before the dialog can be
     * shown.
     */
    private fun makeDialog(): Dialog {
        val folderName = resources.getString(R.string.app_name)
        val folderPathImage = File(
            Environment.getExternalStoragePublicDirectory(folderName).toString()
                    + File.separator + "Syllabus"
        )
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_image_selector, null)
        view.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            // Both options go ahead only when checkMultiplePermissions returns true for camera and
            // storage; otherwise the tap just closes the dialog.
            if (checkMultiplePermissions(
                    this,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // A new name is made from addedBy and the current milliseconds. For example, idno
                // "T12" at 1234 ms gives "T12_1234.PNG", and imagePath points to that name in the
                // Syllabus folder.
                imageName = addedBy + "_" + Date().time + ".PNG"
                imagePath = folderPathImage.absolutePath + File.separator + imageName
                val fileUri = getPhotoFileUri()
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                } else {
                    val photoFile = File(fileUri.path)
                    val fileUri24 = FileProvider.getUriForFile(
                        applicationContext,
                        "$packageName.provider", photoFile
                    )
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri24)
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The camera is launched only if some app resolves the capture intent, and
                // isImageAdded is reset before launch.
                if (intent.resolveActivity(packageManager) != null) {
                    isImageAdded = false
                    startActivityForResult(intent, 1)
                }
            }
        }
        view.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            if (checkMultiplePermissions(
                    this,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                isImageAdded = false
                intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, 2)
            }
        }
        builder.setView(view)
        // The dialog is assigned only here, after both listeners exist; they dismiss it through
        // the captured variable.
        dialog = builder.create()
        return dialog
    }

    @SuppressLint("NewApi")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not RESULT_OK are ignored. Code 1 is the camera, code 2 the gallery and
        // code 234 the document picker, and any exception in these branches ends in one "Unable to
        // load image" toast.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK)
            try {
                // Code 1 adds the captured photo to imgList, then shows it as the last entry.
                if (requestCode == 1) {
                    imgList.add(ImageModel(imageName, imagePath))
                    // The last entry is the capture just added, so its path equals the imagePath
                    // set before launch.
                    imageAdapter.updateList(imgList[imgList.size - 1].path)
                } else if (requestCode == 2) {
                    if (data != null) {
                        handleResultFromChooser(data)
                    } else showShortToast(this, "Unable to load image !please try again")
                } else if (requestCode == 234 && data != null) {
                    val docSelected = ArrayList<String>()
                    data.getStringArrayListExtra("SELECTED_DOCS")?.let {
                        docSelected.addAll(it)
                    }
                    // Picked documents are copied into <stripped app name>/AdminTime, not the
                    // Syllabus folder. The folder is media-scanned only when this call creates it.
                    if (docSelected.isNotEmpty()) {
                        val rootFolderName = resources.getString(R.string.app_name)
                        val folderName =
                            rootFolderName.replace("\\s".toRegex(), "") + "/AdminTime"
                        val folderPath = Environment.getExternalStoragePublicDirectory(folderName)
                        if (!folderPath.exists()) {
                            folderPath.mkdirs()
                            scanMedia(this, folderPath)
                        }
                        docSelected.forEach { path ->
                            val extension = path.substringAfterLast(".", "")
                            val name = generateDocumentName(extension, addedBy ?: "")
                            val realPath = "${folderPath.absolutePath}/${name}"
                            val newFile = File(realPath)
                            // Each document is copied into a freshly named file, so imgList points
                            // at the copy and not at the picker's original path.
                            newFile.createNewFile()
                            copyFile(this, File(path), newFile)
                            imgList.add(ImageModel(name, newFile.absolutePath))
                            // The whole path list is pushed to the adapter once per document, so
                            // the grid grows one item per iteration.
                            imageAdapter.refreshWhole(imgList.map { it.path })
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showLongToast(this, "Unable to load image !please try again")
            }
    }

    /**
     * Resolves the gallery URI to a file path through the MediaStore DATA column, decodes that
     * file and previews it in img_pic at 175×175 with Glide. It then re-encodes the image as a
     * JPEG at quality 50 into the Syllabus folder under a new name, scans it and appends it to
     * imgList and the adapter. A null URI or a null cursor does nothing.
     */
    private fun handleResultFromChooser(data: Intent) {
        data.data?.let {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = this.contentResolver?.query(
                it,
                projection,
                null,
                null,
                null
            )
            cursor?.let {
                it.moveToFirst()
                val columnIndex = cursor.getColumnIndex(projection[0])
                val picturePath = cursor.getString(columnIndex)

                // picturePath is a string of the image filepath, Decode that to a bitmap
                val o = BitmapFactory.decodeFile(picturePath)
                Glide.with(this)
                    .load(picturePath)
                    .override(175, 175)
                    .into(img_pic)
                val localDir = resources.getString(R.string.app_name)
                val mediaStorageDir = File(
                    Environment.getExternalStoragePublicDirectory(localDir).toString() + File.separator + "Syllabus"
                )
                // Writing goes ahead if the folder already exists or mkdirs creates it; otherwise
                // a storage toast is shown.
                if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                    imageName = addedBy + "_" + Date().time + ".JPEG"
                    imagePath = mediaStorageDir.absolutePath + File.separator + imageName
                    val mediaFile = File(imagePath)
                    // createNewFile returns false when the file already exists, which leads to the
                    // "Unable to make image file" toast.
                    if (mediaFile.createNewFile()) {
                        val fos = FileOutputStream(mediaFile)
                        val bos = BufferedOutputStream(fos)
                        o.compress(
                            Bitmap.CompressFormat.JPEG,
                            50,
                            bos
                        )
                        bos.flush()
                        bos.close()
                        // Only this gallery path sets isImageAdded to true.
                        isImageAdded = true
                        galleryAddPic(imagePath)
                        imgList.add(ImageModel(imageName, imagePath))
                        imageAdapter.updateList(imagePath)
                    } else showShortToast(this, "Unable to make image file please try again!")
                } else showShortToast(this, "Unable to access storage")
            }
            // Closes the cursor after use; when the query returned null this is a no-op.
            cursor?.close()
        }
    }

    private fun galleryAddPic(path: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(path)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        this.sendBroadcast(mediaScanIntent)
    }

    /**
     * The toolbar home arrow acts like the back button, and every other menu item is left
     * unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * Set in onCreate to the stripped-name Syllabus path. getPhotoFileUri(String) and saveUriFile
     * write there.
     */
    internal var folderPath = ""

    /**
     * The file selector offers camera, gallery and document. Camera and gallery go through the
     * Dexter check with req 1 or 2, and the AdminTime folder is created whenever this dialog is
     * built.
     */
    private fun makeDialogNew(): Dialog {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_file_selector, null)
        view.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        view.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(1)
        }
        view.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(2)
        }
        val rootFolderName = resources.getString(R.string.app_name)
        val folderName = rootFolderName.replace("\\s".toRegex(), "") + "/AdminTime"
        val folderPath = Environment.getExternalStoragePublicDirectory(folderName)
        if (!folderPath.exists()) {
            folderPath.mkdirs()
            scanMedia(this, folderPath)
        }
        view.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            dialog?.dismiss()
            // The document picker allows up to 10 files and opens only when
            // isBelowAndroidVersion10() returns false. onActivityResult handles its result under
            // code 234 with the picked paths.
            if (!isBelowAndroidVersion10()) {
                FilePickerBuilder.instance.setMaxCount(10)
                    .setSelectedFiles(ArrayList())
                    .setActivityTheme(R.style.Theme_2)
                    .pickDocument(this)
            }
        }

        builder.setView(view)
        dialog = builder.create()
        return dialog
    }

    /**
     * Unlike getPhotoFileUri(), this overload takes the name as a parameter and uses folderPath,
     * so it does not depend on the imageName field.
     */
    fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(folderPath)
        if (!mediaStorageDir.exists())
            mediaStorageDir.mkdirs()
        return Uri.fromFile(File(mediaStorageDir.path + File.separator + imageName))
    }

    fun saveUriFile(imageBitmap: Bitmap) {
        val mediaStorageDir = File(folderPath)
        // The local imageName and imagePath shadow the fields, so this save leaves the
        // camera/gallery fields untouched. Each call makes a new millisecond-based name.
        val imageName = addedBy + "_" + Date().time + ".JPEG"
        val imagePath = mediaStorageDir.absolutePath + File.separator + imageName
        imgList.add(ImageModel(imageName, imagePath))
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            val mediaFile = File(imagePath)
            if (mediaFile.createNewFile()) {
                val fos = FileOutputStream(mediaFile)
                val bos = BufferedOutputStream(fos)
                // The bitmap is written as a JPEG at quality 50, the same as the gallery path,
                // then scanned so galleries list it.
                imageBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    50,
                    bos
                )
                bos.flush()
                bos.close()
                galleryAddPic(imagePath)
            } else showShortToast(this, "Unable to make image file please try again!")
        } else showShortToast(this, "Unable to access storage")
    }

    /**
     * Asks Dexter for camera and storage together and passes req to the listener. onSameThread
     * delivers the callbacks on the calling thread.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(ActivityAddSyllabusTeacherCameraGalleryPermissionListener(this, req))
            .onSameThread()
            .check()
    }

    /**
     * Android does not allow network I/O on the main thread, so the runnable, which is given this
     * activity, runs on a new plain Thread.
     */
    private fun uploadImageAPI() {
        Thread(ActivityAddSyllabusTeacherUploadImageAPIRunnable(this)).start()
    }

    /**
     * Sends one file as a hand-built multipart POST. Paths that are not regular files are skipped
     * silently, and the server response code is only logged.
     */
    private fun uploadFile(imageModel: ImageModel) {
        showLog(this, imageModel)
        val lineEnd = "\r\n"
        val twoHyphens = "--"
        val boundary = "*****"
        val sourceFile = File(imageModel.path)
        if (sourceFile.isFile) {
            val fileInputStream = FileInputStream(sourceFile)
            val url = URL(SYLLABUS_IMAGE_FILE_UPLOADER)

            // Open a HTTP  connection to  the URL
            val connection = url.openConnection() as HttpURLConnection
            connection.setDoInput(true) // Allow Inputs
            connection.setDoOutput(true) // Allow Outputs
            connection.setUseCaches(false) // Don't use a Cached Copy
            connection.setRequestMethod("POST")
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.setRequestProperty("ENCTYPE", "multipart/form-data")
            // The body is "--*****\r\n", the disposition line, a blank line, the file bytes, then
            // "\r\n--*****--\r\n". The part is named uploaded_file, and its filename is the full
            // local path.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            connection.setRequestProperty("uploaded_file", imageModel.path)
            val outputStream = DataOutputStream(connection.getOutputStream())
            outputStream.writeBytes(twoHyphens + boundary + lineEnd)
            outputStream.writeBytes("Content-Disposition: form-data; name=uploaded_file;filename=" +
                    imageModel.path + "" + lineEnd)
            outputStream.writeBytes(lineEnd)
            // create a buffer of  maximum size
            var bytesAvailable = fileInputStream.available()
            // Chunks are capped at 1 MiB, taken from available(). For a 3,000,000-byte file the
            // first chunk is 1,048,576 bytes and the loop repeats until read returns 0 or -1.
            var bufferSize = Math.min(bytesAvailable, 1048576)
            val buffer = ByteArray(bufferSize)

            // read file and  write it into form...
            var bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bufferSize)
                bytesAvailable = fileInputStream.available()
                bufferSize = Math.min(bytesAvailable, 1048576)
                bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            }

            // send  multipart form data  necesssary after file  data...
            outputStream.writeBytes(lineEnd)
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)

            // Responses from the server (code and message)
            val serverResponseCode = connection.getResponseCode()
            Log.i(
                "uploadFile", "HTTP Response is : "
                        + connection.getResponseMessage() + ": " + serverResponseCode
            )

            // close the streams //
            fileInputStream.close()
            outputStream.flush()
            outputStream.close()
        }
    }

    /**
     * Asks only for the camera permission. When it is granted, DialogAddFile opens with addedBy
     * (or "NA") and the "Syllabus" label. A permanent denial shows the path to the app's
     * permission settings, and any other denial shows a plain refusal toast.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this).withPermissions(
            android.Manifest.permission.CAMERA
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {
                    DialogAddFile.newInstance(addedBy ?: "NA", false, "Syllabus", true).show(
                        supportFragmentManager,
                        "DialogAddFile"
                    )
                } else if (report.isAnyPermissionPermanentlyDenied) {
                    showShortToast(
                        this@ActivityAddSyllabusTeacher,
                        "You have rejected permission\n" +
                                "Please turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                    R.string.app_name
                                )}] > [Permissions]"
                    )
                } else showShortToast(
                    this@ActivityAddSyllabusTeacher,
                    "Unable to proceed without permission"
                )
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest>,
                token: PermissionToken?
            ) {
                // Continuing the token lets Dexter show the system prompt again instead of
                // stalling the request.
                token?.continuePermissionRequest()
            }
        }).onSameThread().check()
    }

    /**
     * The FileViewModel comes from a provider scoped to this activity, so a DialogAddFile shown by
     * this activity and asking the activity-scoped provider for FileViewModel gets this same
     * instance. A camera image adds one item through updateList, while single or multiple picked
     * files go through updateRecyclerView.
     */
    private fun observerFilePicker() {
        val fileViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(FileViewModel::class.java)
        fileViewModel.cameraImage.observe(this, Observer {
            showLog(this, "cameraImage->$it")
            imgList.add(ImageModel(it.fileName, it.filePath))
            imageAdapter.updateList(it.filePath)
        })
        fileViewModel.pickedFile.observe(this, Observer {
            showLog(this, "pickedFile->$it")
            updateRecyclerView(listOf(it))
        })
        fileViewModel.pickedFileList.observe(this, Observer {
            showLog(this, "pickedFileList->$it")
            updateRecyclerView(it)
        })
    }

    /**
     * Appends every picked file first and then refreshes the adapter once with all paths, so an
     * empty list only re-sends the current paths.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach {
            imgList.add(ImageModel(it.fileName, it.filePath))
        }
        imageAdapter.refreshWhole(imgList.map { it.path })
    }

}
