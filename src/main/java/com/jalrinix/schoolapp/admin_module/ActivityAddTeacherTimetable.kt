/*
 * Lets an admin attach files to a chosen teacher's timetable and save them to the server. In
 * onStart, storage permissions are checked and the teacher list is fetched (request code 100),
 * which fills the spinner. Files come in from DialogAddFile through FileViewModel observers, or
 * from camera, gallery and document results in onActivityResult, and are collected in imgList,
 * which the RecyclerView adapter mirrors. Saving posts the teacher id, the file names and the
 * session (request code 600). A status of 1 starts a background upload thread; any other reply,
 * and any network error, dismisses the progress dialog.
 */
package com.jalrinix.schoolapp.admin_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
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
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.generateDocumentName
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
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.FilePickerConst
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class ActivityAddTeacherTimetable : AppCompatActivity(), ResponseCallback{
    /**
     * Shown from the save button and dismissed in the failure branches of onLegitResponse(String)
     * and onErrorResponse. On success it stays up while the upload runs.
     */
    internal var progress: ProgressDialog? = null
    internal var progressImageLoader: ProgressDialog? = null
    /**
     * Pairs of (id, label) kept index-aligned with the spinner. Index 0 is always the "Please
     * select teacher" placeholder, so selectedItemPosition can be used as an index without any
     * offset.
     */
    private val teacherList: ArrayList<Pair<String, String>> = arrayListOf()
    internal var session: String = ""
    /**
     * These three fields are written only by handleResultFromChooser. The gallery image saved
     * there is recorded here, not in imgList.
     */
    private var imagePath: String = "NA"
    private var imageName: String = "NA"
    private var isImageAdded: Boolean = false
    internal var addedBy: String? = "NA"
    internal var imageAdapter = AdapterFileUploader()
    /**
     * The files that will be saved, holding each file's generated name and its local path. The
     * name goes into the save request, and the path is what the adapter displays.
     */
    val imgList = ArrayList<ImageModel>()
    /**
     * Set once in onCreate and used by saveUriFile and getPhotoFileUri as the target directory for
     * captured images.
     */
    internal var folderPath: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_teacher_timetable)
        (findViewById<View>(R.id.app_title) as TextView).text = "Add Timetable"
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val colorAccent = getAppColor(this)
        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        toolbar?.setBackgroundColor(colorAccent)
        findViewById<Button>(R.id.bt_save_timetable).setBackgroundColor(colorAccent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = colorAccent
        }
        progressImageLoader = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Images")

        }
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }
        val sharedPreferences = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        session = sharedPreferences?.getString("session", "")?:""
        addedBy = sharedPreferences?.getString("id", "")
        val app_folder = resources.getString(R.string.app_name)

        // Whitespace is stripped from the app name before it becomes a directory. For example, an
        // app name of "My School" gives "<public storage>/MySchool/AdminTeacherTimetable".
        val folder = Environment.getExternalStoragePublicDirectory(app_folder.replace("\\s".toRegex(), "")).toString() + File.separator + "AdminTeacherTimetable"
        folderPath = folder
        val dialogNew by lazy { makeDialogNew() }
        //img adapter
        imageAdapter.setOnItemTapListener(object : AdapterFileUploader.OnItemTapListener {
            override fun onAddImage() {
                // The count is checked before the picker opens, so a single pick that returns
                // several files is added in full.
                if (imgList.size < 50)
                    checkPermissionAndLaunchPicker()
                else showShortToast(this@ActivityAddTeacherTimetable, "50 files can be added at a time")
            }

            override fun onTap(position: Int) {
                // Only imgList is changed here. The adapter's positions must match imgList's, or
                // the wrong file is dropped from what gets saved.
                imgList.removeAt(position)
            }

        })
        //img recycler view
        findViewById<RecyclerView>(R.id.rec_attached_file).adapter = imageAdapter
        findViewById<RecyclerView>(R.id.rec_attached_file).addItemDecoration(GridSpacingItemDecoration(3, 30, false))

        findViewById<Button>(R.id.bt_save_timetable).setOnClickListener {
            if (hasInternetWithAlert(this)){

                // Position 0 is the placeholder row, so it counts as no teacher selected.
                if (findViewById<Spinner>(R.id.teacher_spinner).selectedItemPosition == 0) {
                    showShortToast(this, "Please select teacher")
                } else {
                    if (imgList.isNotEmpty()) {


                        // Shown before the request so the user can't start a second save; it is
                        // set as not cancelable in onCreate.
                        progress?.show()
                        val map: MutableMap<String, String> = mutableMapOf()
                        val teacherId =teacherList[findViewById<Spinner>(R.id.teacher_spinner).selectedItemPosition].first

                        map["teacher_id"] = teacherId
                        // Only the generated names are sent, not the paths. For example, names
                        // "12_170.JPEG" and "r.pdf" give the string ["12_170.JPEG","r.pdf"].
                        map["file"] = JSONArray(imgList.map { it.imgName }).toString()
                        map["session"] = session

                        // The 600 code is what onLegitResponse(String) and onErrorResponse match
                        // on to handle this save.
                        VolleyHandler.addRequestWithPostParam(this, POST_TEACHER_TIMETABLE, 600, map)
                    } else {
                        showShortToast(this, "Please add attachment to save")
                    }
                }



            }

        }
        // Registered once in onCreate, so files delivered through FileViewModel are added to
        // imgList for as long as the activity's lifecycle is active.
        observerFilePicker()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so the teacher list is fetched again and rebuilt
        // from scratch each time.
        checkPermission()
    }

    /**
     * Builds the dialog but doesn't show it. Both button lambdas are empty, so each tap just
     * closes the dialog, as AlertDialog does by default.
     */
    private fun makeDeleteDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Delete Timetable")
        builder.setMessage("Are you sure you want to delete? This action is irreversible")
        builder.setNegativeButton("Not now") { dialogInterface: DialogInterface?, i: Int ->

        }
        builder.setPositiveButton("Yes") { dialogInterface: DialogInterface?, i: Int ->

        }
        return builder.create()
    }

    /**
     * Builds a chooser with camera, gallery and document options. Camera and gallery go through
     * checkMultiplePermissionsX with codes 1 and 2, which match the branches in onActivityResult.
     */
    private fun makeDialogNew(): Dialog {

        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_file_selector, null)
        // Declared before the dialog exists because the click listeners below must dismiss it, and
        // the dialog is created only at the end.
        var d: Dialog? = null;
        view.findViewById<TextView>(R.id.camera).setOnClickListener {
            d?.dismiss()
            checkMultiplePermissionsX(1)
        }
        view.findViewById<TextView>(R.id.gallery).setOnClickListener {
            d?.dismiss()
            checkMultiplePermissionsX(2)
        }
        val app_folder = resources.getString(R.string.app_name)
        // The same "AdminTime" directory is used for copied documents in onActivityResult. It is
        // created and media-scanned only if it is missing.
        val folder = Environment.getExternalStoragePublicDirectory(app_folder.replace("\\s".toRegex(), "") + "/AdminTime")
        if (!folder.exists()) {
            folder.mkdirs()
            this.scanMedia(folder)
        }
        view.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            d?.dismiss()
            // The document picker opens only when isBelowAndroidVersion10 returns false; otherwise
            // tapping the option only closes the dialog.
            if (!isBelowAndroidVersion10()) {
                FilePickerBuilder.getInstance().setMaxCount(10)
                        .setSelectedFiles(ArrayList())
                        .setActivityTheme(R.style.Theme_2)
                        .pickDocument(this)
            }
        }
        builder.setView(view)
        d = builder.create()
        return d
    }

    /**
     * Asks for camera and write-storage permission together; the listener receives req so it can
     * tell the camera request from the gallery request.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(ActivityAddTeacherTimetableImagePermissionListener(this, req)).onSameThread()
                .check()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored. The try covers every branch, so an exception in
        // any of them ends in the same "Unable to load image" toast.
        if (resultCode == Activity.RESULT_OK) try {
            when (requestCode) {
                1 -> {
                    // Relies on the captured image already being the last entry in imgList. If
                    // imgList is empty, the index is -1, and the exception is caught and turned
                    // into the toast.
                    imageAdapter.updateList(imgList[imgList.size - 1].path)
                }
                2 -> {
                    if (data != null) {
                        handleResultFromChooser(data)
                    } else {
                        showShortToast(this, "Unable to load image !please try again")
                    }
                }
                FilePickerConst.REQUEST_CODE_DOC -> {
                    if (data != null) {
                        val docPaths = ArrayList<String>()
                        // A null extra leaves docPaths empty, so nothing is copied.
                        data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS)?.let { docPaths.addAll(it) }
                        if (docPaths.isNotEmpty()) {
                            val app_folder = resources.getString(R.string.app_name)
                            val folder = Environment.getExternalStoragePublicDirectory(app_folder.replace("\\s".toRegex(), "") + "/AdminTime")
                            if (!folder.exists()) {
                                folder.mkdirs()
                                this.scanMedia(folder)
                            }
                            for (i in docPaths) {
                                // Keeps the original extension. For example, "notes.v2.pdf" gives
                                // "pdf", and a path with no dot gives "".
                                val ext = i.substringAfterLast(".", "")

                                val fileName = generateDocumentName(ext, addedBy?:"")
                                val b = folder.absolutePath
                                val path = "$b/$fileName"
                                val file = File(path)
                                // The target file is created before copyFile writes into it. Each
                                // copy gets a new generated name, so the original document is
                                // never modified.
                                file.createNewFile()
                                copyFile(this, File(i), file)

                                imgList.add(ImageModel(fileName, file.absolutePath))
                                // The adapter is refreshed with all paths after each copy, not
                                // once after the loop.
                                imageAdapter.refreshWhole(imgList.map { it.path })
                            }

                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(this, "Unable to load image !please try again")
        }



    }

    /**
     * Looks up the file path of the chosen image through the MediaStore DATA column, decodes it,
     * and re-encodes it as a JPEG at quality 50.
     */
    @Throws(IOException::class)
    private fun handleResultFromChooser(data: Intent) {

        val mImageUri = data.data
        if (mImageUri != null) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor? = this.contentResolver.query(mImageUri, projection, null, null, null)
            cursor?.let {
                // The return value of moveToFirst is ignored. If the cursor has no rows, getString
                // throws, and onActivityResult's catch reports it.
                cursor.moveToFirst()
                val columnIndex = it.getColumnIndex(projection[0])
                val picturePath = it.getString(columnIndex)
                val f = BitmapFactory.decodeFile(picturePath)
                // Unlike folderPath, the app name is used here as is, so any whitespace stays in
                // the "Timetable" directory path.
                val outputDirectory = File(Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name)).toString() + File.separator + "Timetable")
                if (outputDirectory.exists() || outputDirectory.mkdirs()) {
                    val time = Date().time
                    // For example, addedBy "12" and a time of 1700000000000 ms give
                    // "12_1700000000000.JPEG". A null addedBy gives "null_…".
                    imageName = addedBy + "_" + time +  ".JPEG"
                    imagePath = outputDirectory.absolutePath + File.separator + imageName
                    val file = File(imagePath)
                    // createNewFile returns false if the file already exists, such as a second
                    // pick within the same millisecond, and that case shows the toast.
                    if (file.createNewFile()) {
                        val bos = BufferedOutputStream(FileOutputStream(file))
                        f.compress(Bitmap.CompressFormat.JPEG, 50, bos)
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
            cursor?.close()
        }
    }

    /**
     * The entry is added to imgList before the file is written. The last element is therefore this
     * image even if the write fails, which is what request code 1 in onActivityResult reads.
     */
    fun saveUriFile(imageBitmap: Bitmap) {

        val f = File(folderPath)
        val name = addedBy+"_"+Date().time+".JPEG"
        val filePath= "${f.absolutePath}${File.separator}${name}"
        imgList.add(ImageModel(name ,filePath))
        // The short-circuit order means mkdirs is only tried when the directory doesn't already
        // exist.
        if (f.exists() || f.mkdirs()) {
            val pictureFile = File(filePath)
            if (pictureFile.createNewFile()) {
                val bos = BufferedOutputStream(FileOutputStream(pictureFile))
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

    private fun galleryAddPic(path: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(path)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    fun getPhotoFileUri(imageName: String): Uri {
        var photoFile: File? = null
        val mediaStorageDir = File(folderPath)
        if (!mediaStorageDir.exists()) mediaStorageDir.mkdirs()

        photoFile = File(mediaStorageDir.path + File.separator + imageName)


        return Uri.fromFile(photoFile)
    }


    /**
     * Only the toolbar's up arrow is handled; it acts like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true

        } else return false
    }


    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        if (requestCode == 600) {
            try {
                val jsonObject = JSONObject(response)
                // optInt returns 0 when "status" is missing, so a reply without it is treated as a
                // failure.
                if (jsonObject.optInt("status") == 1) {
                    uploadImageAPI()
                } else {
                    if (progress?.isShowing == true) {
                        progress?.dismiss()
                    }
                    // getString throws if "msg" is absent. The catch below then dismisses the
                    // progress dialog and shows the JSON error instead.
                    val msg = jsonObject.getString("msg")
                    showShortToast(this, msg)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                if (progress?.isShowing == true) {
                    progress?.dismiss()
                }
                showJSONError(this)
            }
        }
    }

    /**
     * The runnable runs on a plain new Thread, off the main thread. Anything it does to views or
     * dialogs has to be posted back to the UI thread.
     */
    private fun uploadImageAPI() {
        val uploadThread = Thread(ActivityAddTeacherTimetableUploadImageAPIRunnable(this))
        uploadThread.start()
    }


    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        // Handles only the teacher-list response; the 600 save reply arrives through the String
        // overload.
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    val data = response.getJSONArray("data")
                    teacherList.clear()
                    // The placeholder is added back after clear so that index 0 stays reserved.
                    // For example, data [{"idno":"T1","name":"A"}] gives [("0", placeholder),
                    // ("T1", "A")], and choosing "A" sends teacher_id "T1".
                    teacherList.add( Pair("0", "Please select teacher"))
                    for (i in 0 until data.length()) {
                        val jsonObject = data.getJSONObject(i)
                        teacherList.add( Pair(jsonObject.optString("idno"), jsonObject.optString("name")))
                    }
                    // The spinner shows only the labels; the ids stay in teacherList at the same
                    // positions.
                    findViewById<Spinner>(R.id.teacher_spinner).adapter = BookTypeSpinnerAdapter(this, teacherList.map { it.second }.toTypedArray())
                } else {
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Any network failure, whether the teacher list or the save, gets the same generic
        // message. A failed save also dismisses the progress dialog.
        if (requestCode == 600 && progress?.isShowing == true) {
            progress?.dismiss()
        }
        showServerError(this)
        // Logs the error followed by "/-----" and the request code, e.g. "…/-----100".
        showLog(this, "$error/-----$requestCode")
    }

    /**
     * Fetches the teacher list only when both storage permissions are granted and hasInternet is
     * true. Without internet nothing is requested and no message appears.
     */
    private fun checkPermission() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {

                    if (hasInternet(this@ActivityAddTeacherTimetable)){
                        VolleyHandler.addRequestWithoutPostParam(this@ActivityAddTeacherTimetable, "$TEACHER_LIST?session=$session", 100, 2)
                    }
                } else {
                    // A permanent denial can't be asked again from the app, so the user is pointed
                    // to the system settings.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(this@ActivityAddTeacherTimetable, "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]")
                    } else {
                        showShortToast(this@ActivityAddTeacherTimetable, "Unable to proceed without permission")
                    }
                }
            }

            // Continues without showing any explanation, so the system permission prompt appears
            // again right away.
            override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken?) {
                token?.continuePermissionRequest()
            }
        }).onSameThread().check()
    }

    /**
     * Needs only the camera permission. When it is granted, DialogAddFile is shown and its result
     * comes back through the FileViewModel observers.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {
                    DialogAddFile.newInstance(addedBy?:"NA", false, "TeacherTimetable",true).show(supportFragmentManager, "DialogAddFile")
                } else {
                    if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(this@ActivityAddTeacherTimetable, "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]")
                    } else {
                        showShortToast(this@ActivityAddTeacherTimetable, "Unable to proceed without permission")
                    }
                }
            }

            override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken?) {
                token?.continuePermissionRequest()
            }
        }).onSameThread().check()


    }

    private fun observerFilePicker() {
        // Scoped to this activity, so anything that obtains FileViewModel from this activity
        // shares this instance and its LiveData.
        val viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(FileViewModel::class.java)

        viewModel.cameraImage.observe(this, Observer<DialogAddFile.FileModel> {
            showLog(this, "cameraImage->$it")

            imgList.add(ImageModel(it.fileName, it.filePath))
            // A camera image is appended and passed to updateList on its own; picked files instead
            // refresh the whole list.
            imageAdapter.updateList(it.filePath)
        })
        viewModel.pickedFile.observe(this, Observer<DialogAddFile.FileModel> {
            showLog(this, "pickedFile->$it")

            // A single picked file is wrapped in a list so that it goes through the same path as
            // multi-file picks.
            updateRecyclerView(listOf(it))
        })
        viewModel.pickedFileList.observe(this, Observer<List<DialogAddFile.FileModel>> {

            showLog(this, "pickedFileList->$it")
            updateRecyclerView(it)
        })

    }

    /**
     * Adds all the files to imgList first, then refreshes the adapter once with every path in
     * imgList, not just the new ones.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        for (i in fileList) {
            imgList.add(ImageModel(i.fileName, i.filePath))
        }

        imageAdapter.refreshWhole(imgList.map { it.path })

    }

}
