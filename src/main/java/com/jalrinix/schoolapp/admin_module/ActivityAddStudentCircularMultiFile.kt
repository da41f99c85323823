/*
 * Lets an admin write a circular, choose who receives it (by class or by one of four student
 * categories), attach up to five files, and publish it. onCreate reads the session, school and
 * user ids from the "admin_login" preferences, requests the class and student lists, and wires
 * every click. Recipient choices build up in selectionMap and four linked sets. Each criterion
 * button calls clearData before opening its dialog, so normally only one kind of recipient set is
 * filled. Publishing sends the text to background tasks and uploads attachments; attachments come
 * in through FileViewModel LiveData and fill imgList or imagePath; server replies come back
 * through the ResponseCallback overrides, matched by request code.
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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.ImageUploadAdapter
import com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment.DialogStudentList
import com.jalrinix.schoolapp.fragment.dialog.DialogMultiClass
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.model.MultiClassModel
import com.jalrinix.schoolapp.model.StudentByTypeModel
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GridSpacingItemDecoration
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.SMS_SERVER_API
import com.jalrinix.schoolapp.utils.SYLLABUS_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.checkMultiplePermissions
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.isRequestSuccessful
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * Acts as its own network callback and as the listener for both selection dialogs. sel receives
 * class ticks from DialogMultiClass, and onStudentSelected receives student ticks from
 * DialogStudentList.
 */
class ActivityAddStudentCircularMultiFile : AppCompatActivity(), ResponseCallback,
    DialogMultiClass.OnClassSelected, DialogStudentList.StudentSelectedListener {

    /**
     * Theme colour read once in onCreate and reused for the toolbar, status bar, publish button
     * and the file-selector dialog header.
     */
    private var appColor = 0
    /**
     * Non-cancelable "Saving Data" dialog. Response handlers dismiss it only after checking it is
     * non-null and showing, so a reply that arrives while it is hidden does nothing to it.
     * Internal visibility lets other classes in the module reach it.
     */
    internal var progress: ProgressDialog? = null
    internal var sp: SharedPreferences? = null
    /**
     * "NA" marks that no single attachment is chosen. The camera, gallery, document picker and
     * setImage overwrite it with a file path. hitAPIStudent and the 600 response branch compare
     * against this exact string.
     */
    internal var imagePath = "NA"
    /**
     * User id from preferences. It prefixes generated file names (for example "<id>_<millis>.PNG")
     * and is sent as Added_by in the SMS payload.
     */
    internal var addedBy: String? = "NA"
    private val studentList = arrayListOf<StudentModel>()
    private val classList = arrayListOf<MultiClassModel>()
    private var schoolID: String? = ""
    private var session: String? = "NA"
    /**
     * Maps a position in the class dialog to a class name. Keying by position means re-ticking the
     * same row overwrites instead of duplicating. Insertion order sets both the label text and the
     * order of the JSON array sent on publish; a row that is unticked and ticked again moves to
     * the end.
     */
    private val selectionMap = linkedMapOf<Int, String>()
    /**
     * Counts outstanding responses whose request code is above 2000. The screen finishes when a
     * decrement brings it to zero, so it has to be raised to the number of such requests before
     * their replies arrive.
     */
    private val atomicInt = AtomicInteger(0)
    /**
     * The four category sets are linked so that names show in the order they were ticked. As sets,
     * they ignore a second add of an equal StudentByTypeModel.
     */
    private val hostelerList = linkedSetOf<StudentByTypeModel>()
    private val dayScholarList = linkedSetOf<StudentByTypeModel>()
    private val transportList = linkedSetOf<StudentByTypeModel>()
    private val nonTransportList = linkedSetOf<StudentByTypeModel>()
    private val imageAdapter = ImageUploadAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_student_notice_multi_file)
        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        this.appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // statusBarColor exists only from API 21, so older devices keep the default bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.publish).setBackgroundColor(appColor)
        val appTitle = findViewById<TextView>(R.id.app_title)
        appTitle.text = "Add Circular"
        progress = ProgressDialog(this)
        progress?.apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }

        // A missing key yields an empty string rather than null. A missing session then produces
        // "session=" in the student request URL.
        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        session = sp?.getString("session", "")
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("id", "")

        val data = resources.getStringArray(R.array.school_class)
        val classArray = data.toMutableList()
        classArray.add(1, "All")
        val itemSelectedDialog: Dialog by lazy {
            makeDialog()
        }
        findViewById<FrameLayout>(R.id.add_pic).setOnClickListener {
            checkPermissionAndLaunchPicker()
        }
        // Class (code 100) and student (code 500) lists are fetched only when a connection exists.
        // Offline, the lists stay empty for the life of the screen.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "$STUDENT?session=$session",
                500,
                2
            )
        }

        // Choosing classes discards any category selection first, so a publish cannot mix both
        // kinds of recipient.
        findViewById<TextView>(R.id.class_tv).setOnClickListener {
            clearData()
            DialogMultiClass().show(supportFragmentManager, "da")
        }

        findViewById<TextView>(R.id.publish).setOnClickListener {
            if (hasInternetWithAlert(this@ActivityAddStudentCircularMultiFile)) {
                // Publishing needs at least one of the five recipient collections to be non-empty,
                // and then a non-empty body text.
                if (selectionMap.isEmpty() && hostelerList.isEmpty() && dayScholarList.isEmpty() && transportList.isEmpty() && nonTransportList.isEmpty()) {
                    showLongToast(
                        this,
                        "Please select any criteria such as class, hosteler, day scholar or transport"
                    )
                } else {
                    if (findViewById<EditText>(R.id.con_detail).text.isNotEmpty()) {
                        // `when` runs only the first matching branch. The priority is classes,
                        // then hosteler, day scholar, transport and non-transport. If both
                        // selectionMap and hostelerList held entries, only the class branch would
                        // run.
                        when {
                            selectionMap.isNotEmpty() -> {
                                // Builds a JSON array of class names in map order. For example,
                                // {3→"V", 1→"II"} becomes ["V","II"].
                                val jsonArray = JSONArray().apply {
                                    selectionMap.forEach { (_, s) ->
                                        put(s)
                                    }
                                }
                                hitAPI(
                                    findViewById<EditText>(R.id.con_detail).text.toString(),
                                    jsonArray
                                )
                            }

                            hostelerList.isNotEmpty() -> {
                                // The category sends the selected student set together with a
                                // fixed label string; the other three branches differ only in
                                // which set and label they pass.
                                hitAPIStudent(
                                    findViewById<EditText>(R.id.con_detail).text.toString(),
                                    hostelerList,
                                    "Hosteler"
                                )
                            }

                            dayScholarList.isNotEmpty() -> {
                                hitAPIStudent(
                                    findViewById<EditText>(R.id.con_detail).text.toString(),
                                    dayScholarList, "Day Scholar"
                                )
                            }

                            transportList.isNotEmpty() -> {
                                hitAPIStudent(
                                    findViewById<EditText>(R.id.con_detail).text.toString(),
                                    transportList, "Transport"
                                )
                            }

                            nonTransportList.isNotEmpty() -> {
                                hitAPIStudent(
                                    findViewById<EditText>(R.id.con_detail).text.toString(),
                                    nonTransportList, "Non Transport"
                                )
                            }
                        }

                    } else {
                        showShortToast(this, "Please enter content to send")
                    }
                }

            }
        }

        observerFilePicker()
        observerFilePickerMulti()
        // Each category dialog is created with a key string. onStudentSelected matches the same
        // four strings to pick which set to update.
        findViewById<TextView>(R.id.tv_hosteler_selection).setOnClickListener {
            clearData()
            val dialogStudentList = DialogStudentList.createInstance("hosteler")
            dialogStudentList.show(supportFragmentManager, "dialog_fragment_order_reschedule")
        }
        findViewById<TextView>(R.id.tv_day_scholar_selection).setOnClickListener {
            clearData()
            val dialogStudentList = DialogStudentList.createInstance("day_scholar")
            dialogStudentList.show(supportFragmentManager, "dialog_fragment_order_reschedule")
        }
        findViewById<TextView>(R.id.tv_transport_selection).setOnClickListener {
            clearData()
            val dialogStudentList = DialogStudentList.createInstance("transport")
            dialogStudentList.show(supportFragmentManager, "dialog_fragment_order_reschedule")
        }
        findViewById<TextView>(R.id.tv_non_transport_selection).setOnClickListener {
            clearData()
            val dialogStudentList = DialogStudentList.createInstance("non_transport")
            dialogStudentList.show(supportFragmentManager, "dialog_fragment_order_reschedule")
        }

        imageAdapter.setOnItemTapListener(object : ImageUploadAdapter.OnItemTapListener {
            override fun onAddImage() {
                // Checks the five-file limit before launching the picker. addFilesImageList checks
                // it again, because a multi-pick can add several files at once.
                if (imgList.size < 5) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(
                        this@ActivityAddStudentCircularMultiFile,
                        "5 images can be added at a time"
                    )
                }

            }

            // Removes the tapped attachment from imgList by adapter position, so adapter positions
            // must line up with imgList indices.
            override fun onTap(i: Int) {
                imgList.removeAt(i)
            }
        })

        findViewById<RecyclerView>(R.id.rv_student_notice_file).apply {
            setHasFixedSize(true)
            adapter = imageAdapter
            addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        }
    }

    /**
     * Starts one upload coroutine per entry in imgList, then starts the class notice task on a
     * plain thread. Nothing in this method waits for the uploads before the task starts.
     */
    private fun hitAPI(detailStr: String, className: JSONArray) {
        try {
            imgList.forEach {
                uploadFileWithFlow(it.path, it.imgName)
            }
            Thread(ActivityAddStudentCircularMultiFileClassNoticeTask(this, detailStr, className)).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The category path uploads only the single file at imagePath, on its own thread, and does
     * nothing with imgList. The notice task then runs on a separate thread with the chosen set and
     * its label.
     */
    private fun hitAPIStudent(
        detailStr: String,
        studentJSONArray: Set<StudentByTypeModel>,
        radioCOption: String
    ) {
        try {
            if (imagePath != "NA") {
                uploadFileData()
                showLog(this, "cir_path->$imagePath")
            }
            Thread(
                ActivityAddStudentCircularMultiFileStudentNoticeTask(
                    this,
                    detailStr,
                    studentJSONArray,
                    radioCOption
                )
            ).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps mobile, message, session, page tag, school and user ids into one JSON object. That
     * object is posted as the single form field "json" under the caller's request code.
     */
    private fun sendSMS(phone: String, msg: String, requestCode: Int) {
        val jsonObject = JSONObject().apply {
            put("mobile", phone)
            put("str", msg)
            put("session", session)
            put("page", "Android/Admin/StudentCircular")
            put("school_id", schoolID)
            put("Added_by", addedBy)
        }
        val param = HashMap<String, String>()
        param["json"] = jsonObject.toString()

        VolleyHandler.addRequestWithPostParam(this, SMS_SERVER_API, requestCode, param)
    }

    /**
     * Routes string responses by request code: 300 and 600 are single replies, and codes above
     * 2000 are counted down through atomicInt. Any other code is only logged.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            // Code 300 dismisses the dialog and closes the screen only when status is 1. Otherwise
            // it shows the server's "msg" and stays open.
            if (requestCode == 300) {
                val jsonObject = JSONObject(response)
                if (jsonObject.optInt("status") == 1) {

                    val compSetting = getSharedPreferences("sms_setting", Context.MODE_PRIVATE)
                    val isActivated = compSetting.getBoolean("student_circular", false)

                    if (progress != null && progress!!.isShowing) {
                        progress!!.dismiss()
                    }
                    showShortToast(this, jsonObject.getString("data"))
                    finish()
                } else {
                    showShortToast(this, jsonObject.getString("msg"))
                }
            } else if (requestCode == 600) {
                // Code 600 always dismisses the dialog and reports the outcome. The screen closes
                // only when imagePath is still "NA"; with a single attachment chosen, it stays
                // open.
                if (progress != null && progress!!.isShowing) {
                    progress!!.dismiss()
                }
                if (isRequestSuccessful(JSONObject(response))) {
                    showShortToast(this, "Circular added successfully")
                } else {
                    showShortToast(this, "Failed to add circular...! Please try again later")
                }
                if (imagePath == "NA") {
                    finish()
                }

            } else if (requestCode > 2000) {
                // Each reply decrements the counter, and only the reply that reaches zero finishes
                // the screen. For example, with the counter at 3, the third reply closes it.
                if (atomicInt.decrementAndGet() == 0) {
                    if (progress != null && progress!!.isShowing) {
                        progress!!.dismiss()
                    }
                    showShortToast(this, "Data saved and message sent successfully")
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Only the class (100) and student (500) list replies are parsed here; JSON replies with other
     * codes are ignored after logging.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if (requestCode == 100 || requestCode == 500) {
            try {
                if (requestCode == 100) {
                    if (response.optInt("status") == 1) {
                        var studentJSON: JSONArray
                        // Clearing first keeps a repeated reply from duplicating classes. The
                        // data.class array is read as plain strings.
                        classList.clear()
                        studentJSON = response.getJSONObject("data").getJSONArray("class")
                        for (i in 0 until studentJSON.length()) {  //first put all data in list
                            val className = studentJSON.getString(i)
                            classList.add(
                                MultiClassModel(
                                    className
                                )
                            )
                        }
                    } else {
                        showShortToast(this, response.getString("msg"))
                    }
                } else {
                    if (response.optInt("status") == 1) {
                        var studentJSON: JSONArray
                        // Each student object must carry all eight keys. getString throws on a
                        // missing key, which stops the loop and leaves studentList holding only
                        // the students parsed before it.
                        studentList.clear()
                        studentJSON = response.getJSONObject("data").getJSONArray("student")
                        for (i in 0 until studentJSON.length()) {
                            val j = studentJSON.getJSONObject(i)
                            val id = j.getString("idno")
                            val admissionNo = j.getString("admissionno")
                            val studentName = j.getString("name")
                            val fatherName = j.getString("fname")
                            val fincome = j.getString("fincome")
                            val className = j.getString("class")
                            val classSection = j.getString("section")
                            val mobile = j.getString("mobile")
                            studentList.add(
                                StudentModel(
                                    id,
                                    admissionNo,
                                    studentName,
                                    fatherName, fincome,
                                    className,
                                    classSection,
                                    mobile
                                )
                            )
                        }
                    } else {
                        showShortToast(this, response.getString("msg"))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Handles a failure for every request code the same way. The progress dialog closes, so an
     * upload or notice failure unblocks the screen without finishing it.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
        showServerError(this)
        showLog(this, error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Maps the toolbar up arrow to the normal back behaviour. Other menu items are reported as
        // unhandled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Builds the camera, gallery and document chooser dialog. The listeners capture `dialog`,
     * which is assigned only after builder.create(); a click can happen only once the dialog is
     * shown, so by then it is set.
     */
    private fun makeDialog(): Dialog {
        // The folder name is the app name with all whitespace removed. For example, "My School"
        // gives "MySchool/StudentCircular" under public external storage.
        val filesDirectory = "${
            Environment.getExternalStoragePublicDirectory(
                resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
            ).toString()
        }${File.separator}StudentCircular"
        val file = File(filesDirectory)
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_file_selector, null)
        view.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        view.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            if (checkMultiplePermissions(
                    this,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val imageName = "$addedBy${"_"}${Date().time}${".PNG"}"
                // imagePath is set before the camera launches, because request code 1 in
                // onActivityResult loads the photo from this path.
                imagePath = "${file.absolutePath}${File.separator}$imageName"
                val photoUri = getPhotoFileUri(imageName)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                } else {
                    val photoFile = File(photoUri.path)
                    takePictureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(applicationContext, "$packageName.provider", photoFile)
                    )
                }
                // Gives the receiving camera app permission to read through the content URI.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no app can handle the capture intent, nothing opens and the user sees no
                // message.
                if (takePictureIntent.resolveActivity(this.packageManager) != null) {
                    startActivityForResult(takePictureIntent, 1)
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
                // Assigns the activity's own intent property, then starts the gallery pick under
                // request code 2.
                intent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, 2)
            }
        }
        val filePath = "${
            resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        }${"/AdminStudentCircular"}"
        val externalStoragePublicDirectory =
            Environment.getExternalStoragePublicDirectory(filePath)
        // Creates the AdminStudentCircular folder when the dialog is built, and scans it so it
        // shows up in media browsers.
        if (!externalStoragePublicDirectory.exists()) {
            externalStoragePublicDirectory.mkdirs()
            scanMedia(this, externalStoragePublicDirectory)
        }
        view.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            dialog?.dismiss()
            // The document picker opens only from Android 10 upward. On older versions this option
            // only closes the dialog. Its result returns under request code 234.
            if (!isBelowAndroidVersion10()) {
                FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(ArrayList())
                    .setActivityTheme(R.style.Theme_2).pickDocument(this@ActivityAddStudentCircularMultiFile)
            }
        }
        builder.setView(view)
        dialog = builder.create()
        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 2) {
                    if (data != null) {
                        handleResultFromChooser(data)
                    } else {
                        showShortToast(this, "Unable to load image !please try again")
                    }
                } else if (requestCode == 1) {
                    // The camera wrote the photo to the imagePath set before launch, so the
                    // preview loads from that path at 175×175.
                    Glide.with(this)
                        .load(imagePath)
                        .override(175, 175)
                        .into(findViewById<ImageView>(R.id.img_pic))
                } else if (requestCode == 234 && data != null) {
                    val selectedFilePaths: ArrayList<String> = ArrayList()
                    // "SELECTED_DOCS" carries the picked paths. Only the first one is used, which
                    // matches the picker's maximum count of 1.
                    data.getStringArrayListExtra("SELECTED_DOCS")?.let {
                        selectedFilePaths.addAll(
                            it
                        )
                    }
                    if (selectedFilePaths.isNotEmpty()) {
                        val first = selectedFilePaths[0]
                        showLog(this, first)
                        val path = Environment.getExternalStoragePublicDirectory(
                            resources.getString(R.string.app_name)
                                .replace("\\s".toRegex(), "") + "/AdminStudentCircular"
                        )

                        if (!path.exists()) {
                            path.mkdirs()
                            scanMedia(this, path)
                        }

                        // Takes the text after the last dot, or an empty string when there is no
                        // dot. For example, "/x/report.pdf" gives "pdf".
                        val extension = first.substringAfterLast(".", "")
                        val destinationFilePath =
                            "${path.absolutePath}/${generateDocumentName(extension, addedBy ?: "")}"
                        val destinationFile = File(destinationFilePath)
                        // The picked document is copied into the app folder, and imagePath points
                        // to the copy rather than the original.
                        destinationFile.createNewFile()

                        copyFile(this, File(first), destinationFile)

                        imagePath = destinationFile.absolutePath

                        findViewById<ImageView>(R.id.img_pic).setImageResource(R.drawable.document_icon)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showLongToast(this, "Unable to load image !please try again")
            }
        }
    }

    /**
     * Resolves the picked URI to a file path through the DATA column and previews it. It then
     * re-encodes the image as JPEG at quality 50 into StudentCircular and points imagePath at that
     * new file. A null cursor skips all of this.
     */
    private fun handleResultFromChooser(data: Intent) {
        data.data?.let {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(it, filePathColumn, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                val pickedPath = cursor.getString(columnIndex)
                val bitmap = BitmapFactory.decodeFile(pickedPath)
                Glide.with(this)
                    .load(pickedPath)
                    .override(175, 175)
                    .into(findViewById<ImageView>(R.id.img_pic))

                val filesDirectory = "${
                    Environment.getExternalStoragePublicDirectory(
                        resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
                    ).toString()
                }${File.separator}StudentCircular"
                val path = File(filesDirectory)
                // Continues if the folder already exists or mkdirs succeeds; otherwise it reports
                // that storage is unavailable.
                if (path.exists() || path.mkdirs()) {
                    val imageName = "$addedBy${"_"}${Date().time}${".JPEG"}"
                    imagePath = "${path.absolutePath}${File.separator}$imageName"
                    val file = File(imagePath)
                    // createNewFile returns false when a file with that millisecond-stamped name
                    // already exists, and the user is then asked to retry.
                    if (file.createNewFile()) {
                        val fileOutputStream = FileOutputStream(file)
                        val bufferedOutputStream = BufferedOutputStream(fileOutputStream)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bufferedOutputStream)
                        bufferedOutputStream.flush()
                        bufferedOutputStream.close()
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
     * Broadcasts a media-scanner request for the file so gallery apps can list it.
     */
    private fun galleryAddPic(imagePath: String) {
        val file = File(imagePath)
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        this.sendBroadcast(mediaScanIntent)
    }

    private fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
            ), "StudentCircular"
        )
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        return Uri.fromFile(
            File(
                mediaStorageDir.path + File.separator + imageName
            )
        )
    }

    /**
     * Adds or removes one class, then rebuilds the label from the whole map. For example, ticking
     * "V" then "I" shows "Class: V,I"; unticking "V" leaves "Class: I".
     */
    override fun sel(pos: Int, str: String, isChecked: Boolean) {
        if (isChecked) {
            selectionMap[pos] = str
        } else {
            selectionMap.remove(pos)
        }
        var data = "Class: "
        var i = 0
        selectionMap.forEach { (_, u) ->
            data += if (i == 0) {
                i++
                u
            } else {
                ",$u"
            }
        }

        findViewById<TextView>(R.id.class_tv).text = data
    }

    /**
     * Shows the given dialog only when both storage permissions are granted. Otherwise it shows a
     * toast, pointing to system settings if a permission was permanently denied.
     */
    private fun checkPermission(dialog: Dialog) {
        Dexter.withActivity(this).withPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {
                    dialog.show()
                } else if (report.isAnyPermissionPermanentlyDenied) {
                    showShortToast(
                        this@ActivityAddStudentCircularMultiFile,
                        "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                            R.string.app_name
                        )}" + "] > [Permissions]"
                    )
                } else {
                    showShortToast(
                        this@ActivityAddStudentCircularMultiFile,
                        "Unable to proceed without permission"
                    )
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>?,
                token: PermissionToken?
            ) {
                // Continues straight to the system prompt without showing a custom rationale.
                token?.continuePermissionRequest()
            }
        }).onSameThread()
            .check()
    }

    /**
     * The runnable runs on a new thread, so the blocking upload stays off the main thread.
     */
    private fun uploadFileData() {
        Thread(ActivityAddStudentCircularMultiFileUploadFileDataRunnable(this)).start()
    }

    /**
     * Performs a blocking multipart POST of the file at imagePath over HttpURLConnection. It must
     * run off the main thread, where Android throws NetworkOnMainThreadException. If imagePath is
     * not an existing file, it returns without doing anything.
     */
    internal fun uploadFile() {
        showLog(this, "file_path->$imagePath")
        val fileName = imagePath
        var bytesAvailable: Int
        // Reads the file in chunks of at most 1 MiB (1,048,576 bytes).
        val maxBufferSize = 1 * 1024 * 1024
        val selectedFile = File(fileName)
        if (selectedFile.isFile) {
            val fileInputStream = FileInputStream(selectedFile)
            val url = URL(
                VolleyHandler.getNewURL(
                    applicationContext,
                    SYLLABUS_IMAGE_FILE_UPLOADER
                )
            )

            val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.doOutput = true
            connection.useCaches = false
            connection.requestMethod = "POST"
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.setRequestProperty("ENCTYPE", "multipart/form-data")
            // The boundary is "*****", so the part opens with "--*****" and the body ends with
            // "--*****--".
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****")
            connection.setRequestProperty("uploaded_file", fileName)
            val dos = DataOutputStream(connection.outputStream)
            dos.run {
                writeBytes("--*****\r\n")
                // The full local path is sent as the multipart filename.
                writeBytes("Content-Disposition: form-data; name=\"uploaded_file\";filename=\"$fileName\"\r\n")
                writeBytes("\r\n")
            }
            // available() is used as the remaining-size estimate to size each chunk.
            bytesAvailable = fileInputStream.available()
            var bufferSize = min(bytesAvailable, maxBufferSize)
            val buffer = ByteArray(bufferSize)

            var bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize)
                bytesAvailable = fileInputStream.available()
                bufferSize = min(bytesAvailable, maxBufferSize)
                bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            }
            dos.writeBytes("\r\n")
            dos.writeBytes("--*****--\r\n")
            // Reading responseCode completes the request and returns the HTTP status.
            val serverResponseCode = connection.responseCode
            val serverResponseMessage = connection.responseMessage
            Log.i("uploadFile", "HTTP Response is : $serverResponseMessage: $serverResponseCode")
            fileInputStream.close()
            dos.flush()
            dos.close()
            // Any non-2xx status becomes an IOException for the caller. The streams are already
            // closed at this point.
            if (serverResponseCode !in 200..299) {
                throw IOException("Upload failed with HTTP $serverResponseCode")
            }
        }
    }

    /**
     * Requests only the camera permission, then opens DialogAddFile with the user id. Picked files
     * arrive through the FileViewModel LiveData observed below.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        DialogAddFile.newInstance(
                            addedBy ?: "NA", false,
                            "Homework",
                            true
                        ).show(supportFragmentManager, "DialogAddFile")
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            this@ActivityAddStudentCircularMultiFile,
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                R.string.app_name
                            )}" + "] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@ActivityAddStudentCircularMultiFile,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    private fun observerFilePicker() {
        // With this activity as the owner, ViewModelProvider returns the same FileViewModel here
        // and in observerFilePickerMulti. Each camera or picked-file emission therefore reaches
        // both observers, updating imagePath and imgList.
        val model = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            FileViewModel::class.java
        )
        model.cameraImage.observe(this) {
            showLog(this, "cameraImage->$it")
            setImage(it)
        }
        model.pickedFile.observe(this) {
            showLog(this, "pickedFile->$it")
            setImage(it)
        }
    }

    private fun setImage(fileModel: DialogAddFile.FileModel) {
        imagePath = fileModel.filePath
        // fileType 10 gets a Glide thumbnail; any other value shows the generic document icon.
        if (fileModel.fileType == 10) {
            Glide.with(this)
                .load(fileModel.filePath)
                .override(175, 175)
                .into(findViewById<ImageView>(R.id.img_pic))
        } else {
            findViewById<ImageView>(R.id.img_pic).setImageResource(R.drawable.document_icon)
        }
    }

    override fun onStudentSelected(
        model: StudentByTypeModel,
        isChecked: Boolean, requestType: String
    ) {
        // An unrecognised requestType matches no branch and changes nothing.
        when (requestType) {
            "non_transport" -> {
                action(
                    nonTransportList,
                    model,
                    isChecked,
                    findViewById<TextView>(R.id.tv_non_transport_selection)
                )
            }

            "day_scholar" -> {
                action(
                    dayScholarList,
                    model,
                    isChecked,
                    findViewById<TextView>(R.id.tv_day_scholar_selection)
                )
            }

            "hosteler" -> {
                action(
                    hostelerList,
                    model,
                    isChecked,
                    findViewById<TextView>(R.id.tv_hosteler_selection)
                )
            }

            "transport" -> {
                action(
                    transportList,
                    model,
                    isChecked,
                    findViewById<TextView>(R.id.tv_transport_selection)
                )
            }
        }
    }

    /**
     * Adds or removes the student, then rewrites the label with every name in the set, separated
     * by ", ". For example, ticking A then B shows "A, B"; removing A leaves "B".
     */
    private fun action(
        dataList: MutableSet<StudentByTypeModel>,
        model: StudentByTypeModel,
        isChecked: Boolean,
        textView: TextView
    ) {
        if (isChecked) {
            dataList.add(model)
        } else {
            dataList.remove(model)
        }
        val idList = StringBuilder()

        for ((i, s) in dataList.withIndex()) {
            if (i == 0) {
                idList.append(s.name)
            } else {
                idList.append(", ").append(s.name)
            }
        }
        textView.text = idList.toString()

    }

    /**
     * Empties all five recipient collections and resets their labels. imagePath and imgList are
     * left unchanged, so attachments survive a change of criterion.
     */
    private fun clearData() {
        selectionMap.clear()
        hostelerList.clear()
        dayScholarList.clear()
        transportList.clear()
        nonTransportList.clear()
        findViewById<TextView>(R.id.class_tv).text = "Class:"
        findViewById<TextView>(R.id.tv_hosteler_selection).text = ""
        findViewById<TextView>(R.id.tv_day_scholar_selection).text = ""
        findViewById<TextView>(R.id.tv_transport_selection).text = ""
        findViewById<TextView>(R.id.tv_non_transport_selection).text = ""
    }

    /**
     * Holds the attachments, capped at five by addFilesImageList. Property initialisers run when
     * the instance is constructed, so this is ready before onCreate uses it.
     */
    private val imgList = arrayListOf<ImageModel>()
    private fun observerFilePickerMulti() {
        val model = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            FileViewModel::class.java
        )
        model.cameraImage.observe(this) {
            showLog(this, "cameraImage->$it")
            addFilesImageList(ImageModel(it.fileName, it.filePath))
            imageAdapter.updateList(it.filePath)
        }
        model.pickedFile.observe(this) {
            showLog(this, "pickedFile->$it")
            updateRecyclerView(listOf(it))
        }
        // Multi-picks arrive as a list and go through the same limit check as single picks.
        model.pickedFileList.observe(this) {
            showLog(this, "pickedFileList->$it")
            updateRecyclerView(it)
        }
    }

    /**
     * Adds each file until the cap is reached, then gives the adapter every path in imgList so the
     * adapter mirrors the list. For example, with 4 files present and 3 picked, only the first is
     * added and a toast appears for each of the other two.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach { f ->
            addFilesImageList(ImageModel(f.fileName, f.filePath))
        }
        imageAdapter.refreshWhole(imgList.map { it.path })
    }

    private fun addFilesImageList(imageModel: ImageModel) {
        if (imgList.size < 5) {
            imgList.add(imageModel)
        } else {
            showShortToast(
                this,
                "5 images can be added at a time"
            )
        }
    }

    /**
     * Joins attachment names with commas and no spaces. For example, ["a.jpg","b.pdf"] gives
     * "a.jpg,b.pdf", and an empty list gives "".
     */
    internal fun getAttachedFiles(): String {
        val builder = java.lang.StringBuilder()
        imgList.forEachIndexed { i, s ->
            builder.apply {
                if (i == 0) {
                    append(s.imgName)
                } else {
                    append("," + s.imgName)
                }
            }
        }
        return builder.toString()
    }

    private fun uploadFileWithFlow(filePath: String, fileName: String) {
        // Progress values are only logged. The observer is tied to this activity's lifecycle and
        // stops when the activity is destroyed.
        val pro = MutableLiveData(0)
        pro.observe(this) {
            showLog(this, "FLOW-UPLOAD->PRO->$it")
        }
        // Runs the upload task on the IO dispatcher in a new CoroutineScope that is not bound to
        // the activity, so it keeps running after the screen finishes.
        CoroutineScope(Dispatchers.IO).launch(
            block = ActivityAddStudentCircularMultiFileUploadFileWithFlowTask(
                this,
                filePath,
                fileName,
                pro
            )
        )
    }
}
