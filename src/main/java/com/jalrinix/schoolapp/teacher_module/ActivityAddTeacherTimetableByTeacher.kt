/*
 * Lets a teacher choose a teacher from a list loaded from the server, attach up to 50 files, and
 * save them as that teacher's timetable. When the screen starts, it asks for storage permissions;
 * once they are granted and the device is online, it requests the teacher list (request code 100),
 * which fills the spinner behind a placeholder at index 0. Attachments arrive either through a
 * shared FileViewModel fed by DialogAddFile or through onActivityResult, and each one is appended
 * to imgList while the adapter receives its path. Saving posts the teacher id, a JSON array of
 * file names and the session (request code 600). A status of 1 then starts a background runnable,
 * while a failed status, bad JSON or a network error dismisses the progress dialog.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterFileUploader
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.utils.GridSpacingItemDecoration
import com.jalrinix.schoolapp.utils.POST_TEACHER_TIMETABLE
import com.jalrinix.schoolapp.utils.TEACHER_LIST
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import droidninja.filepicker.FilePickerBuilder
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so that VolleyHandler results for both the teacher-list request and
 * the save request come back here, told apart by request code.
 */
class ActivityAddTeacherTimetableByTeacher : AppCompatActivity(), ResponseCallback {
    /**
     * Becomes true only after handleResultFromChooser has written a gallery image to disk.
     */
    private var isImageAdded = false
    internal var progress: ProgressDialog? = null
    internal var progressImageLoader: ProgressDialog? = null
    /**
     * Holds (idno, name) pairs; index 0 is a placeholder, so spinner positions map directly onto
     * list indices.
     */
    private val teacherList = ArrayList<Pair<String, String>>()
    internal var session: String = ""
    /**
     * Both stay "NA" until a gallery image is written, which sets them to the new JPEG's path and
     * name.
     */
    private var imagePath: String = "NA"
    private var imageName: String = "NA"
    /**
     * Read from the "idno" preference and used as the prefix of every generated file name.
     */
    internal var addedBy: String? = "NA"
    internal var imageAdapter: AdapterFileUploader = AdapterFileUploader()
    /**
     * Each entry pairs the file name sent to the server with the local path shown by the adapter;
     * onAddImage caps the list at 50 entries.
     */
    internal val imgList = ArrayList<ImageModel>()
    internal var folderPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_teacher_timetable)
        findViewById<TextView>(R.id.app_title).text = "Add Timetable"

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(color)
        findViewById<Button>(R.id.bt_save_timetable).setBackgroundColor(color)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
        }
        // Both progress dialogs are non-cancelable; progress is shown during a save and dismissed
        // on each failure path.
        progressImageLoader = ProgressDialog(this)
        progressImageLoader?.isIndeterminate = true
        progressImageLoader?.setCancelable(false)
        progressImageLoader?.setMessage("Please wait...")
        progressImageLoader?.setTitle("Loading Images")

        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        // The session falls back to an empty string when unset; it is appended to the teacher-list
        // URL and posted with the save.
        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        session = sp?.getString("session", "") ?: ""
        addedBy = sp?.getString("idno", "")
        // The app name has its whitespace stripped by the regex, so "My School" becomes the public
        // folder "MySchool", with "AdminTeacherTimetable" beneath it.
        folderPath =
            Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace("\\s".toRegex(), ""))
                .toString() + File.separator + "AdminTeacherTimetable"

        // Declared lazily, so makeDialogNew runs only if dialogNew is first read.
        val dialogNew: Dialog by lazy{ makeDialogNew() }

        imageAdapter.setOnItemTapListener(object : AdapterFileUploader.OnItemTapListener{
            override fun onAddImage() {
                // The limit is checked before any permission request; at 50 entries only a toast
                // is shown.
                if (imgList.size<50){
                    checkPermissionAndLaunchPicker()
                }else{
                    showShortToast(this@ActivityAddTeacherTimetableByTeacher,"50 files can be added at a time")
                }
            }

            override fun onTap(position: Int) {
                // Removes by adapter position, so the adapter's order must match imgList's order.
                imgList.removeAt(position)
            }

        }
        )

        findViewById<RecyclerView>(R.id.rec_attached_file).adapter = imageAdapter
        findViewById<RecyclerView>(R.id.rec_attached_file).addItemDecoration(GridSpacingItemDecoration(3, 30, false))


        findViewById<Button>(R.id.bt_save_timetable).setOnClickListener {
            // Checks run in order: connectivity first, then a real teacher selection, then at
            // least one attachment.
            if (hasInternetWithAlert(this)) {
                val pos = findViewById<Spinner>(R.id.teacher_spinner).selectedItemPosition
                // Position 0 is the placeholder, and an empty spinner reports -1, so "<= 0"
                // rejects both cases.
                if (pos <= 0) {
                    showShortToast(this, "Please select teacher")
                } else {
                    if (imgList.isNotEmpty()) {
                        progress?.show()
                        // The same position indexes teacherList because the spinner adapter was
                        // built from teacherList in the same order.
                        var teacherId = teacherList[findViewById<Spinner>(R.id.teacher_spinner).selectedItemPosition].first
                        val postData: MutableMap<String, String> = mutableMapOf()
                        // Only the names are posted, not the file contents; two attachments give a
                        // string such as ["a.JPEG","b.pdf"].
                        val imgJson = JSONArray(imgList.map { it.imgName })
                        postData["teacher_id"] = teacherId
                        postData["file"] = imgJson.toString()
                        postData["session"] = session
                        // The reply comes back to onLegitResponse(String, Int) with code 600.
                        VolleyHandler.addRequestWithPostParam(this, POST_TEACHER_TIMETABLE, 600, postData)
                    } else {
                        showShortToast(this, "Please add attachment to save")
                    }
                }
            }
        }

        // Observers are registered once per creation and are bound to this activity's lifecycle.
        observerFilePicker()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible, so the teacher list is requested again
        // whenever the user returns to this screen.
        checkPermission()

    }


    /**
     * Builds a confirmation dialog whose two buttons are handled by separate named listener
     * objects.
     */
    private fun makeDeleteDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)
        //set title for alert dialog
        builder.setTitle("Delete Timetable")
        //set message for alert dialog
        builder.setMessage("Are you sure you want to delete? This action is irreversible")

        builder.setNegativeButton("Not now", ActivityAddTeacherTimetableByTeacherDeleteNotNowListener)

        builder.setPositiveButton("Yes", ActivityAddTeacherTimetableByTeacherDeleteYesNoOpListener)
//Creating dialog box
        return builder.create()

    }

    private fun makeDialogNew():Dialog {
        // The click lambdas capture this variable before it is set; "also" at the return assigns
        // it, so dismiss reaches the built dialog.
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_file_selector, null)
        view.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            // Request type 1 is passed for camera and 2 for gallery, through the permission
            // listener.
            checkMultiplePermissionsX(1)
        }
        view.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
                checkMultiplePermissionsX(2)
        }
        // Creates the "<AppName>/AdminTime" folder and runs a media scan on it only when it did
        // not exist before.
        val fold = Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace("\\s".toRegex(), "") + "/AdminTime")
        if (!fold.exists()) {
            fold.mkdirs()
            this.scanMedia(fold)
        }
        view.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            dialog?.dismiss()
            if (isBelowAndroidVersion10()){
            }else {
                // Opens the document picker with at most 10 selections and nothing preselected.
                FilePickerBuilder.getInstance()
                    .setMaxCount(10)
                    .setSelectedFiles(java.util.ArrayList())
                    .setActivityTheme(R.style.Theme_2)
                    .pickDocument(this)
            }
        }
        builder.setView(view)
//Creating dialog box
        return builder.create().also { dialog = it }

    }
    private fun checkMultiplePermissionsX(req:Int) {

        // Asks for camera and write-storage permissions together; the listener receives req to
        // know which source to open.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(ActivityAddTeacherTimetableByTeacherCameraGalleryPermissionListener(this, req))
            .onSameThread()
            .check()
    }


    /**
     * Only RESULT_OK is handled; a cancelled pick leaves everything unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Check which request we're responding to

        // Make sure the request was successful
        if (resultCode == Activity.RESULT_OK) {

            try {
                if (requestCode == 1) {

                    // Takes the path of the last imgList entry, so an entry must already exist; an
                    // empty list throws and reaches the catch below.
                    imageAdapter.updateList(imgList[imgList.size-1].path)

                } else if (requestCode == 2) {

                    if (data != null) {
                        handleResultFromChooser(data)
                    } else {
                        showShortToast(this, "Unable to load image !please try again")
                    }
                } else if (requestCode == 234){
                    if (data != null) {
                        val docPaths = ArrayList<String>()
                        // A missing extra leaves docPaths empty, so nothing is copied.
                        val list = data.getStringArrayListExtra("SELECTED_DOCS")
                        if (list != null) {
                            docPaths.addAll(list)
                        }
                        if(docPaths.isNotEmpty()){
                            val fold = Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace("\\s".toRegex(), "") + "/AdminTime")
                            if (!fold.exists()) {
                                fold.mkdirs()
                                this.scanMedia(fold)
                            }
                            docPaths.forEach {
                                val fileType: String =
                                    it.substringAfterLast(".", "")
                                val namee =
                                    generateDocumentName(fileType, addedBy ?: "")
                                val newPath = fold.absolutePath + "/" + namee
                                val file1 = File(newPath)
                                // The destination file is created before copyFile writes into it;
                                // each selected document gets its own generated name in AdminTime.
                                file1.createNewFile()
                                copyFile(this, File(it), file1)
                                imgList.add(ImageModel(namee, file1.absolutePath))
                                // Rebuilds the adapter from the whole list after each copied file.
                                imageAdapter.refreshWhole(imgList.map { it.path })
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in these branches, including a failed copy, ends with the same
                // single toast.
                e.printStackTrace()
                showLongToast(this, "Unable to load image !please try again")
            }

        }
    }

    /**
     * Resolves the gallery URI to a file path through the MediaStore DATA column, decodes it, and
     * re-saves it as a quality-50 JPEG in "<AppName>/Timetable". Unlike folderPath, this uses the
     * app name with its spaces kept.
     */
    private fun handleResultFromChooser(data: Intent) {
        val imageUri = data.data
        if (imageUri != null) {
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val c: Cursor? = this.contentResolver.query(imageUri, filePath, null, null, null)
            if (c != null) {
                c.moveToFirst()
                val columnIndex: Int = c.getColumnIndex(filePath[0])
                val picturePath: String = c.getString(columnIndex)
                //Do whatever you want with your data now and cursor should be closed properly after use
                val bitmap = BitmapFactory.decodeFile(picturePath)
                val file = File(
                    Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name)).toString() +
                            File.separator + "Timetable"
                )
                if (file.exists() || file.mkdirs()) {
                    // Gives names such as "T12_1700000000000.JPEG" when idno is "T12", using the
                    // current time in milliseconds.
                    imageName = "${addedBy}" + "_" + "${Date().time}" + ".JPEG"
                    imagePath = file.getAbsolutePath() + File.separator + imageName
                    val file1 = File(imagePath)
                    // createNewFile returns false if the file already exists, for example when two
                    // writes happen within the same millisecond.
                    if (file1.createNewFile()) {
                        val bos = BufferedOutputStream(FileOutputStream(file1))
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                        bos.flush()
                        bos.close()
                        isImageAdded = true
                        galleryAddPic(imagePath)
                    } else {
                        showShortToast(this, "Unable to make image file please try again!")
                    }
                } else {
                    showShortToast(this, "Unable to access storage")
                }
            }
            // The cursor is closed after use; the safe call also covers a null cursor.
            c?.close()
        }
    }

    /**
     * Adds the entry to imgList before writing, so the entry stays in the list even if directory
     * or file creation fails.
     */
    internal fun saveUriFile(imageBitmap: Bitmap) {

        val file = File(folderPath)
        val fileName = addedBy + "_" + Date().time + ".JPEG"
        val filePath = file.absolutePath + File.separator + fileName
        imgList.add(ImageModel(fileName, filePath))
        if (file.exists() || file.mkdirs()) {

            val file1 = File(filePath)
            if (file1.createNewFile()) {
                val bos = BufferedOutputStream(FileOutputStream(file1))
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                bos.flush()
                bos.close()
                galleryAddPic(filePath)
            } else {
                showShortToast(this, "Unable to make image file please try again!")
            }
        } else {
            showShortToast(this, "Unable to access storage")
        }
    }

    /**
     * Broadcasts a media scan for the file so that gallery apps can list it.
     */
    private fun galleryAddPic(currentPhotoPath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(currentPhotoPath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    /**
     * Returns a file URI under folderPath and creates the folder if needed; the file itself is not
     * created here.
     */
    internal fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir =
            File(folderPath)
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        // Return the file target for the photo based on filename
        return Uri.fromFile(File(mediaStorageDir.path + File.separator + imageName))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * Handles the save reply; optInt returns 0 when "status" is missing, which takes the failure
     * branch.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        if (requestCode == 600) {
            try {
                val jobj = JSONObject(response)
                if (jobj.optInt("status") == 1) {
                    // The progress dialog is left showing here while the upload continues.
                    uploadImageAPI()
                } else {
                    if (progress != null && progress!!.isShowing) {
                        progress!!.dismiss()
                    }
                    showShortToast(this, jobj.getString("msg"))
                }
            } catch (je: Exception) {
                je.printStackTrace()
                if (progress != null && progress!!.isShowing) {
                    progress!!.dismiss()
                }
                showJSONError(this)
            }
        }

    }

    private fun uploadImageAPI() {
        // The upload runs on a new background thread rather than the main thread.
        val runnable = ActivityAddTeacherTimetableByTeacherUploadImageAPIRunnable(this)
        val thread = Thread(runnable)
        thread.start()
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        // Code 100 is the teacher-list reply; the list is cleared first, so a repeated load from
        // onStart does not duplicate entries.
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    val dataArray = response.getJSONArray("data")
                    teacherList.clear()
                    // The placeholder id "0" keeps index 0 reserved for the "Please select
                    // teacher" prompt.
                    teacherList.add(Pair("0", "Please select teacher"))
                    // optString yields "" for a missing idno or name, so a malformed row still
                    // produces an entry.
                    teacherList.addAll(List(dataArray.length()) { index ->
                        val single = dataArray.getJSONObject(index)
                        Pair(single.optString("idno"), single.optString("name"))
                    })
                    // The spinner shows only the names; the ids stay in teacherList at matching
                    // positions.
                    findViewById<Spinner>(R.id.teacher_spinner).adapter =
                        BookTypeSpinnerAdapter(this, teacherList.map { it.second }.toTypedArray())

                } else {
                    showShortToast(this, response.getString("msg"))
                }


            } catch (je: Exception) {
                je.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Every failed request, whether loading teachers or saving, shows the same server error; the
     * progress dialog is dismissed here if it is showing.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    private fun checkPermission() {
        // Requests read and write storage permissions; the teacher list is fetched only when both
        // are granted and the device is online, and no alert is shown when it is offline.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        if (hasInternet(this@ActivityAddTeacherTimetableByTeacher)) {
                            VolleyHandler.addRequestWithoutPostParam(
                                this@ActivityAddTeacherTimetableByTeacher,
                                TEACHER_LIST + "?session=" + session, 100, 2
                            )
                        }
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            this@ActivityAddTeacherTimetableByTeacher,
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@ActivityAddTeacherTimetableByTeacher,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>?,
                    token: PermissionToken?
                ) {
                    // Continues the request straight to the system prompt without showing a custom
                    // rationale.
                    token?.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()
    }

    private fun checkPermissionAndLaunchPicker(){
        // Needs only the camera permission before opening DialogAddFile.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        // Results from this dialog return through the FileViewModel observers set
                        // up in observerFilePicker.
                        DialogAddFile.newInstance(addedBy ?: "NA", false, "TeacherTimetable",true).show(this@ActivityAddTeacherTimetableByTeacher.supportFragmentManager,"DialogAddFile")

                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            this@ActivityAddTeacherTimetableByTeacher,
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@ActivityAddTeacherTimetableByTeacher,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()
    }

    private fun observerFilePicker(){
        // The view model is scoped to this activity through NewInstanceFactory and holds three
        // streams: a camera image, a single picked file and a list of picked files.
        val listViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            FileViewModel::class.java)
            listViewModel.cameraImage.observe(this, Observer {
                showLog(this,"cameraImage->$it")
                // A camera image is appended as one entry, and the adapter receives just that path
                // through updateList instead of a full refresh.
                imgList += ImageModel(
                    it.fileName,
                    it.filePath
                )
                imageAdapter.updateList(it.filePath)
            })
            listViewModel.pickedFile.observe(this, Observer {
                showLog(this,"pickedFile->$it")
                updateRecyclerView(listOf(it))
            })
            listViewModel.pickedFileList.observe(this, Observer {
                showLog(this,"pickedFileList->$it")
                updateRecyclerView(it)
            })

    }
    /**
     * Appends every picked file, then rebuilds the adapter from all paths so that its order
     * matches imgList.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        for (each in fileList) {
            imgList.add(ImageModel(each.fileName, each.filePath))
        }
        imageAdapter.refreshWhole(imgList.map { it.path })
    }


}
