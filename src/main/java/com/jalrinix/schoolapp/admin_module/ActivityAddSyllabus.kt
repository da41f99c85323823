/*
 * Screen where an admin picks a class and optional section, gathers up to 50 images or documents,
 * and posts them as a syllabus entry. Files enter the shared imgList four ways: the camera and
 * gallery results in onActivityResult, the document picker, and FileViewModel LiveData fed by
 * DialogAddFile; each addition is pushed to imageAdapter for display. Pressing upload sends the
 * class, section, session, school id and file names as JSON (request 200), then a push
 * notification request (400). A status of 1 on request 200 starts the file upload on a background
 * thread. The class and section lists come from request 100, and a section tap stores its name in
 * the section field.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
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
import droidninja.filepicker.FilePickerConst
import kotlinx.android.synthetic.main.activity_add_timetable.*
import kotlinx.android.synthetic.main.dialog_file_selector.view.*
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

class ActivityAddSyllabus : AppCompatActivity() , ResponseCallback{

    private var appColorDrawable: Drawable? = null
    internal var progress: ProgressDialog? = null
    internal var progressImageLoader: ProgressDialog? = null
    /**
     * Set false before the camera or gallery is launched, and true only once a gallery image has
     * been written to disk.
     */
    internal var isImageAdded = false
    private var section = ""
    private var appColor:Int=0
    /**
     * Path of the file being captured or saved. It is set before the camera starts, so
     * onActivityResult code 1 can read it back; "NA" until then.
     */
    internal var imagePath = "NA"
    private var imageName = "NA"
    /**
     * Admin id from the "admin_login" preferences, used as the prefix of every generated file
     * name.
     */
    internal var addedBy: String? = "NA"
    /**
     * Shows the thumbnails of the entries in imgList; its tap listener is wired in onCreate.
     */
    internal var imageAdapter = AdapterFileUploader()
    /**
     * Ordered list of picked files (name plus local path). Its names form the "image_list" in the
     * upload JSON.
     */
    internal val imgList = ArrayList<ImageModel>()
    /**
     * Set once in onCreate. getPhotoFileUri(imageName) and saveUriFile build their paths from it,
     * so they rely on onCreate having run.
     */
    internal var folderPath = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_timetable)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this@ActivityAddSyllabus)
        dashboard_toolbar?.setBackgroundColor(appColor!!)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this?.window?.statusBarColor = appColor!!
            appColorDrawable =
                resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor!!)
        }

        upload.setBackgroundColor(appColor!!)

        //Activity Title
        app_title.setText("Add Syllabus")
        //Assigning Globals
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
        //Initializing
        val sharedPrefs = getSharedPreferences("admin_login", MODE_PRIVATE)
        // Session and school id are read once here and captured by the upload click listener, so
        // later preference changes are not seen by this screen.
        val session = sharedPrefs?.getString("session", "")
        val schoolId = sharedPrefs?.getString("school_id", "")
        addedBy= sharedPrefs?.getString("id", "")
        //Initializing Views
        grid_rec.setHasFixedSize(true)
        // Sections use a 4-column grid; the file thumbnails below use 3 columns, matching the span
        // of 3 in GridSpacingItemDecoration.
        grid_rec.layoutManager = GridLayoutManager(this, 4)
        rec_image_timetable.setHasFixedSize(true)
        rec_image_timetable.layoutManager = GridLayoutManager(this, 3)
        //Assigning Globals
        val name = resources.getString(R.string.app_name)
        // All whitespace is stripped from the app name, so "My School" becomes the public folder
        // "MySchool", with "Syllabus" under it.
        val appName = name.replace("\\s".toRegex(), "")
        folderPath = Environment.getExternalStoragePublicDirectory(appName).toString() + File.separator + "Syllabus"
        //Add files dialog
        val dialogNew: Dialog by lazy {
            makeDialogNew()
        }
        imageAdapter.setOnItemTapListener(object : AdapterFileUploader.OnItemTapListener {
            override fun onTap(position: Int) {
                // Removes the entry from imgList only; what the adapter shows is left to
                // AdapterFileUploader.
                imgList.removeAt(position)
            }

            override fun onAddImage() {
                // The limit is checked before the picker opens, so with 49 entries the picker
                // still opens and can add several files at once.
                if (imgList.size < 50) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this@ActivityAddSyllabus, "50 files can be added at a time")
                }

            }
        })
        rec_image_timetable.adapter = imageAdapter
        val itemDecoration = GridSpacingItemDecoration(3, 30, false)
        rec_image_timetable.addItemDecoration(itemDecoration)
        //Getting Class List
        if (hasInternet(this)) {
            // Request 100 fetches the class and section lists; without internet the spinner stays
            // empty and uploads cannot pass the class check.
            VolleyHandler.addRequestWithoutPostParam(
                    this,
                    CLASS_SECTION,
                    100,
                    2
            )
        }
        //Dialog For Pick Image
        val dialog = lazy {
            makeDialog()
        }
        //ADD BUTTON CLICK
        add_pic.setOnClickListener(ActivityAddSyllabusAddPicClickListener(dialog, null))
        //UPLOAD BUTTON CLICK
        upload.text = "Upload Syllabus"
        upload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (hasInternet(this@ActivityAddSyllabus)) {
                    // Position 0 is the "Please select class" placeholder added in the 100
                    // response, so only a real class passes.
                    if (class_spinner.selectedItemPosition > 0) {
                        if (imgList.isNotEmpty()) { //>=1
                            val json = JSONObject()
                            val className = class_spinner.selectedItem.toString()
                            json.put("class", className)
                            // Holds the last tapped section, or "" if none was tapped or the
                            // server returned no sections.
                            json.put("section", section)
                            json.put("session", session)
                            json.put("school_id", schoolId)
                            val pathList = imgList.map {
                                it.imgName
                            }
                            // Only file names are sent here; the file bytes go up separately after
                            // the server answers request 200 with status 1.
                            json.put("image_list", JSONArray(pathList))
                            progress?.show()
                            // Saving dialog stays up until a response or error callback dismisses
                            // it.
                            VolleyHandler.addRequestWithPostParam(
                                    this@ActivityAddSyllabus,
                                    POST_IMAGE_UPLOAD_SYLLABUS,
                                    200,
                                    mutableMapOf("json" to json.toString())
                            )
                            ///------------------------------- PUSH NOTIFICATION BLOCK ------------------------------------///
                            val title = "Syllabus"
                            val msg = "New syllabus added"
                            val postParams: MutableMap<String, String> = mutableMapOf()
                            postParams["class"] = className
                            postParams["msg"] = msg
                            postParams["session"] = "$session"
                            postParams["title"] = title
                            postParams["section"] = section
                            // The notification request is queued right after the save request and
                            // does not wait for its result.
                            VolleyHandler.addRequestWithPostParam(
                                    this@ActivityAddSyllabus,
                                    PUSH_NOTIFICATION_API,
                                    400,
                                    postParams
                            )
                            ///------------------------------- PUSH NOTIFICATION BLOCK ------------------------------------///
                        }  else {
                            showShortToast(this@ActivityAddSyllabus, "Please add file to upload")
                        }
                    } else {
                        showShortToast(this@ActivityAddSyllabus, "Please select class")
                    }
                } else {
                    showInternetUnavailable(this@ActivityAddSyllabus)
                }
            }
        })
        observerFilePicker()
    }

    /**
     * Handles request 200: status 1 moves on to the file upload and leaves the saving dialog
     * showing; any other status or a parse failure dismisses it and shows a message.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            200 -> {
                try {
                    val json = JSONObject(response)
                    if (json.optInt("status") == 1) {
                        //upload image
                        uploadImageAPI()
                    } else {
                        if (progress?.isShowing == true) progress?.dismiss()
                        showShortToast(this, json.getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (progress?.isShowing == true) progress?.dismiss()
                    showJSONError(this)
                }

            }
        }
    }

    /**
     * Dismisses the saving dialog for every request code that reaches this callback. For code 100
     * it fills the class spinner and section grid; a status other than 1 shows the server's "msg".
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if (progress?.isShowing == true) progress?.dismiss()
        try {
            if (response.optInt("status") == 1) {
                when (requestCode) {
                    100 -> {
                        val classList = ArrayList<String>()
                        val sectionList = ArrayList<String>()
                        val data = response.getJSONObject("data")
                        val classArray = data.getJSONArray("class")
                        val sectionArray = data.getJSONArray("section")
                        val classSize = classArray.length()
                        for (i in 0 until classSize) {
                            classList.add(classArray.getString(i))
                        }
                        val sectionSize = sectionArray.length()
                        for (i in 0 until sectionSize) {
                            sectionList.add(sectionArray.getString(i))
                        }
                        // Placeholder inserted at index 0. With server classes ["I","II"] the
                        // spinner has 3 rows, and picking "I" gives position 1.
                        classList.add(0, "Please select class")
                        class_spinner.adapter = BookTypeSpinnerAdapter(
                            this,
                            classList.toTypedArray()
                        )
                        // With no sections the section label and grid are hidden, and section
                        // stays "" in the upload.
                        if (sectionList.isEmpty()) {
                            section_text.visibility = View.GONE
                            grid_rec.visibility = View.GONE
                        } else {
                            section_text.visibility = View.VISIBLE
                            grid_rec.visibility = View.VISIBLE
                            val adapter =
                                SectionAdapter(sectionList, appColorDrawable)
                            adapter.setOnItemTapListener(object :
                                SectionAdapter.OnItemTapListener {
                                override fun onTap(sectionName: String) {
                                    // Each tap overwrites the stored section name; the last tap
                                    // wins.
                                    section = sectionName
                                }
                            })
                            grid_rec.adapter = adapter
                        }
                    }
                }
            } else {
                showShortToast(this, response.getString("msg"))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any network or server failure for any request code dismisses the saving dialog and shows a
     * generic server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        if (progress?.isShowing == true) progress?.dismiss()
        showServerError(this)
    }
    private fun getPhotoFileUri(): Uri {

        val appName = resources.getString(R.string.app_name)
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(appName), "Syllabus")

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        val file = File(mediaStorageDir.path + File.separator + imageName)
        return Uri.fromFile(file)
    }


    /**
     * Builds the camera/gallery chooser. Each option dismisses the dialog, checks CAMERA and
     * WRITE_EXTERNAL_STORAGE, and starts an activity for result code 1 (camera) or 2 (gallery).
     */
    private fun makeDialog(): Dialog {
        val appName = resources.getString(R.string.app_name)
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(appName).toString() + File.separator + "Syllabus")

        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_image_selector, null)
        view.findViewById<TextView>(R.id.camera).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog?.dismiss()
                if (checkMultiplePermissions(
                        this@ActivityAddSyllabus,
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // Name is the admin id, "_" and the current time in milliseconds, e.g. id "12"
                    // at time 1000 gives "12_1000.PNG". It must be set before getPhotoFileUri runs
                    // below.
                    imageName = addedBy + "_" + java.util.Date().time + ".PNG"
                    imagePath = mediaStorageDir.absolutePath + File.separator + imageName
                    val fileUri = getPhotoFileUri()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                    } else {
                        val uri = File(fileUri.path)
                        takePictureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(
                                applicationContext,
                                packageName + ".provider",
                                uri
                            )
                        )
                    }
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The camera is started only if some app can handle the capture intent;
                    // otherwise the tap does nothing further.
                    if (takePictureIntent.resolveActivity(packageManager) != null) {
                        isImageAdded = false
                        startActivityForResult(takePictureIntent, 1)
                    }
                }
            }
        })
        view.findViewById<TextView>(R.id.gallery).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog?.dismiss()
                if (checkMultiplePermissions(
                        this@ActivityAddSyllabus,
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    isImageAdded = false
                    intent =
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    // Result code 2 is handled by handleResultFromChooser in onActivityResult.
                    startActivityForResult(intent, 2)
                }
            }
        })
        builder.setView(view)
        dialog = builder.create()
        return dialog
    }

    /**
     * Non-OK results are ignored. Code 1 uses the imageName and imagePath stored before the camera
     * started, code 2 goes through handleResultFromChooser, and the document code copies each
     * picked file. Any exception ends in a single toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 1) {
                    // Request 1 adds the captured photo to imgList and then shows the newest entry.
                    imgList.add(ImageModel(imageName, imagePath))
                    // Only the newest path is passed to updateList, unlike the document branch,
                    // which resends every path.
                    imageAdapter.updateList(imgList[imgList.size - 1].path)
                } else if (requestCode == 2) {
                    if (data != null) {
                        handleResultFromChooser(data)
                    } else {
                        showShortToast(this, "Unable to load image !please try again")
                    }
                }
                //FILE PICKER
                else if (requestCode == FilePickerConst.REQUEST_CODE_DOC && data != null) {
                    val tempList = ArrayList<String>()
                    val list = data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS)
                    if (list != null) {
                        tempList.addAll(list)
                    }
                    if (tempList.isNotEmpty()) {
                        val appName = resources.getString(R.string.app_name)
                            .replace("\\s".toRegex(), "")
                        val imageStorageDir =
                                File(
                                        Environment.getExternalStoragePublicDirectory(
                                                "$appName/AdminTime"
                                        ).toString()
                                )
                        // The folder is created, and the media scanner told about it, only when it
                        // does not exist yet.
                        if (!imageStorageDir.exists()) {
                            imageStorageDir.mkdirs()
                            scanMedia(this, imageStorageDir)
                        }
                        for (file in tempList) {
                            // Takes the text after the last dot, e.g. "notes.pdf" gives "pdf"; a
                            // name with no dot gives "".
                            val extension = file.substringAfterLast(".", "")
                            val filename = generateDocumentName(extension, addedBy ?: "")
                            val path = imageStorageDir.absolutePath + "/" + filename
                            val newOutputFile = File(path)
                            newOutputFile.createNewFile()
                            // Each picked document is copied into the app folder under a generated
                            // name, so the list refers to the copy and not the source.
                            copyFile(this, File(file), newOutputFile)
                            imgList.add(
                                    ImageModel(
                                            filename,
                                            newOutputFile.absolutePath
                                    )
                            )
                            // Runs once per copied file, each time resending the full path list.
                            imageAdapter.refreshWhole(imgList.map { it.path })
                        }
                    }

                }

            } catch (e: Exception) {
                e.printStackTrace()
                showLongToast(this, "Unable to load image !please try again")
            }
        }
    }



    /**
     * Resolves the picked image to a file path through the MediaStore DATA column, previews it at
     * 175x175, and re-encodes it as JPEG quality 50 into the Syllabus folder before adding it to
     * imgList.
     */
    private fun handleResultFromChooser(data: Intent) {
        val selectedImageUri = data.data
        if (null != selectedImageUri) {
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val c = contentResolver.query(selectedImageUri, filePath, null, null, null)
            if (c != null) {
                // Only the first row is read; a single picked image yields one row.
                c.moveToFirst()
                val columnIndex = c.getColumnIndex(filePath[0])
                val picturePath = c.getString(columnIndex)
                val bm = BitmapFactory.decodeFile(picturePath)
                Glide.with(this)
                    .load(picturePath)
                    .override(175, 175)
                    .into(img_pic)
                val imageStorageDir =
                        File(
                                Environment.getExternalStoragePublicDirectory(
                                        resources.getString(R.string.app_name)
                                ).toString() + File.separator + "Syllabus"
                        )
                // Continues if the folder exists or can be created; otherwise the image is not
                // saved or added.
                if (imageStorageDir.exists() || imageStorageDir.mkdirs()) {
                    imageName = addedBy + "_" + java.util.Date().time + ".JPEG"
                    imagePath = imageStorageDir.absolutePath + File.separator + imageName
                    val file = File(imagePath)
                    // createNewFile returns false if the file already exists, which leads to the
                    // error toast.
                    if (file.createNewFile()) {
                        val bos = BufferedOutputStream(FileOutputStream(file))
                        // Quality 50 of 100 keeps upload sizes down at some loss of detail.
                        bm.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                        bos.flush()
                        bos.close()
                        isImageAdded = true
                        galleryAddPic(imagePath)
                        imgList.add(ImageModel(imageName, imagePath))
                        imageAdapter.updateList(imagePath)
                    } else {
                        showShortToast(this, "Unable to make image file please try again!")
                    }
                } else {
                    showShortToast(this, "Unable to access storage")
                }
            }
            c?.close()
        }
    }

    /**
     * Broadcasts a media-scan request so the new file appears in gallery apps.
     */
    private fun galleryAddPic(path: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val file = File(path)
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        this.sendBroadcast(mediaScanIntent)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }


    // Dialog for picking files from camera, gallery or documents
    private fun makeDialogNew(): Dialog {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_file_selector, null)
        view.head.setBackgroundColor(appColor);
        view.findViewById<TextView>(R.id.camera).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog?.dismiss()
                checkMultiplePermissionsX(1)
            }
        })
        view.findViewById<TextView>(R.id.gallery).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog?.dismiss()
                checkMultiplePermissionsX(2)
            }
        })
        //FILE PICKER
        val appName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        val folder = File(Environment.getExternalStoragePublicDirectory("$appName/AdminTime").toString())
        if (!folder.exists()) {
            folder.mkdirs()
            scanMedia(this, folder)
        }
        view.findViewById<TextView>(R.id.tv_doc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog?.dismiss()
                // The document picker opens only when isBelowAndroidVersion10() is false;
                // otherwise the tap just closes the dialog.
                if (!isBelowAndroidVersion10()) {
                    // At most 10 documents per pick, with nothing preselected. The result comes
                    // back as FilePickerConst.REQUEST_CODE_DOC.
                    FilePickerBuilder.getInstance()
                        .setMaxCount(10)
                        .setSelectedFiles(ArrayList())
                        .setActivityTheme(R.style.Theme_2)
                        .pickDocument(this@ActivityAddSyllabus)
                }
            }
        })

        builder.setView(view)
        dialog = builder.create()

        return dialog
    }
    /**
     * Same as the private overload, but takes the name as a parameter and uses folderPath, which
     * has the whitespace stripped.
     */
    fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(folderPath)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        val file = File(mediaStorageDir.path + File.separator + imageName)
        return Uri.fromFile(file)
    }


    // SAVE IMAGE FILE
    internal fun saveUriFile(imageBitmap: Bitmap) {
        // Generates its own name and path as locals, leaving the imageName and imagePath fields
        // unchanged.
        val imageStorageDir = File(folderPath)
        val imageName = addedBy + "_" + java.util.Date().time + ".JPEG"
        val imagePath = imageStorageDir.absolutePath + File.separator + imageName

        imgList.add(ImageModel(imageName, imagePath))

        if (imageStorageDir.exists() || imageStorageDir.mkdirs()) {
            val file = File(imagePath)
            // Writes the bitmap as JPEG quality 50 and asks the media scanner to index it, in the
            // same way as handleResultFromChooser.
            if (file.createNewFile()) {
                val bos = BufferedOutputStream(FileOutputStream(file))
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                bos.flush()
                bos.close()
                galleryAddPic(imagePath)
            } else {
                showShortToast(this, "Unable to make image file please try again!")
            }
        } else {
            showShortToast(this, "Unable to access storage")
        }
    }

    /**
     * Asks Dexter for CAMERA and WRITE_EXTERNAL_STORAGE, handing req (1 or 2) to
     * ActivityAddSyllabusImagePermissionListener. onSameThread delivers the result on the calling
     * thread.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(ActivityAddSyllabusImagePermissionListener(this, req)).onSameThread().check()

    }

    private fun uploadImageAPI() {
        // The runnable runs on a new thread, off the main thread.
        val runnable = ActivityAddSyllabusUploadImageAPIRunnable(this)
        Thread(runnable).start()
    }

    /**
     * Sends one file as a multipart/form-data POST to SYLLABUS_IMAGE_FILE_UPLOADER with boundary
     * "*****", logs the HTTP status, then closes the streams.
     */
    @Throws(IOException::class)
    private fun uploadFile(imageClass: ImageModel) {
        val lineEnd = "\r\n"
        val twoHyphens = "--"
        val boundary = "*****"
        var bytesRead: Int
        var bytesAvailable: Int
        var bufferSize: Int
        var buffer: ByteArray
        val maxBufferSize = 1024 * 1024
        showLog(this, imageClass)
        val sourceFile = File(imageClass.path)
        // A path that is not a regular file is skipped silently, with no request made.
        if (!sourceFile.isFile) {
            return
        } else {
            // open a URL connection
            val fileInputStream = FileInputStream(sourceFile)
            val url = URL(SYLLABUS_IMAGE_FILE_UPLOADER)
            val conn = url.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            conn.setRequestProperty("uploaded_file", imageClass.path)
            val dos = DataOutputStream(conn.outputStream)
            // The part opens with "--*****\r\n", then the disposition header and a blank line,
            // before the raw bytes.
            dos.writeBytes(twoHyphens + boundary + lineEnd)
            // The filename sent is the full local path, not just imgName.
            dos.writeBytes("Content-Disposition: form-data; name=uploaded_file;filename=" + imageClass.path + lineEnd)
            dos.writeBytes(lineEnd)
            // create a buffer of maximum size
            bytesAvailable = fileInputStream.available()
            bufferSize = Math.min(bytesAvailable, maxBufferSize)
            buffer = ByteArray(bufferSize)

            // read file and write it into form...
            bytesRead = fileInputStream.read(buffer, 0, bufferSize)

            // Copies in chunks of at most 1 MiB. A 2,621,440-byte file goes 1,048,576, 1,048,576,
            // 524,288; then available() is 0, so the read returns 0 and the loop ends.
            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize)
                bytesAvailable = fileInputStream.available()
                bufferSize = Math.min(bytesAvailable, maxBufferSize)
                bytesRead = fileInputStream.read(buffer, 0, bufferSize)

            }
            // send multipart form data necesssary after file data...
            dos.writeBytes(lineEnd)
            // Closing boundary "--*****--\r\n" marks the end of the multipart body.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)
            // Responses from the server (code and message)
            val serverResponseCode = conn.responseCode
            val serverResponseMessage = conn.responseMessage
            Log.i("uploadFile", "HTTP Response is : $serverResponseMessage: $serverResponseCode")
            //close the streams //
            fileInputStream.close()
            dos.flush()
            dos.close()
        }
    }



    /**
     * Needs only CAMERA here. When granted it opens DialogAddFile, whose picks come back through
     * FileViewModel in observerFilePicker.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                    android.Manifest.permission.CAMERA
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        val dialog = DialogAddFile.newInstance(addedBy ?: "NA", false, "Syllabus", true)
                        dialog.show(supportFragmentManager, "DialogAddFile")
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        // When a permission is permanently denied, the system dialog will not show
                        // again, so the user is pointed to the app's settings page.
                        showShortToast(
                                this@ActivityAddSyllabus,"You have rejected permission\nPlease" +
                                " turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                        R.string.app_name)}] > [Permissions]"
                        )
                    } else {
                        showShortToast(this@ActivityAddSyllabus, "Unable to proceed without permission")
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues the request without showing a rationale, so the system permission
                    // dialog appears right away.
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    /**
     * Gets the activity-scoped FileViewModel and observes its three LiveData streams for as long
     * as this activity is alive. A camera image is appended alone, while picked files are also
     * appended but followed by a full adapter refresh.
     */
    private fun observerFilePicker(){
        val fileViewModel = ViewModelProvider(this,ViewModelProvider.NewInstanceFactory()).get(FileViewModel::class.java)
        fileViewModel.cameraImage.observe(this, Observer<DialogAddFile.FileModel> { m->
            //add it into imgList
            showLog(this,"cameraImage->$m")
            // Image picked from camera
            imgList.add(ImageModel(m.fileName,m.filePath))
            imageAdapter.updateList(m.filePath)
        })

        fileViewModel.pickedFile.observe(this, Observer<DialogAddFile.FileModel> { file->
            //handle either single or multiple file pick
            showLog(this,"pickedFile->$file")
            // Single file picked
            updateRecyclerView(listOf(file))
        })

        fileViewModel.pickedFileList.observe(this, Observer<List<DialogAddFile.FileModel>> {
            showLog(this,"pickedFileList->$it")
            // Multiple files picked
            updateRecyclerView(it)
        })
    }
    /**
     * Appends all given files in order, then resends every path, e.g. 2 existing entries plus 3
     * picked gives a refresh with 5 paths.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>){
        for(m in fileList){
            imgList.add(ImageModel(m.fileName,m.filePath))
        }
        imageAdapter.refreshWhole(imgList.map { it.path })
    }
}
