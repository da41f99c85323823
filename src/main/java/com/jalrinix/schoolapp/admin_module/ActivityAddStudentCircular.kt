/*
 * Lets an admin write a circular with an optional image or document attached, and send it either
 * to chosen classes and sections or to students picked by type (hosteler, day scholar, transport
 * or non transport). Opening any selection dialog first clears every earlier choice, so normally
 * only one criterion is set when publish is pressed, and publish checks them in a fixed order. The
 * string imagePath is shared state: "NA" means nothing is attached, and any other value is the
 * local file that a background thread uploads while a second thread sends the notice. Server
 * replies come back through the ResponseCallback overloads and are routed by request code: 100 for
 * classes, 500 for students, 300 for SMS status, 600 for saving, and above 2000 for SMS messages
 * counted down by atomicInt.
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
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment.DialogClassSection
import com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment.DialogStudentList
import com.jalrinix.schoolapp.fragment.dialog.DialogMultiClass
import com.jalrinix.schoolapp.model.MultiClassModel
import com.jalrinix.schoolapp.model.StudentByTypeModel
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.SMS_SERVER_API
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.SYLLABUS_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.checkMultiplePermissions
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import droidninja.filepicker.FilePickerBuilder
import kotlinx.android.synthetic.main.activity_add_student_notice.*
import org.json.JSONArray
import org.json.JSONException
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

class ActivityAddStudentCircular : AppCompatActivity(),
    ResponseCallback,
    DialogMultiClass.OnClassSelected,
    DialogStudentList.StudentSelectedListener,
    DialogClassSection.OnSelectionSaved {
    /**
     * Shared progress dialog; the response handlers dismiss it when a request ends.
     */
    internal var progress: ProgressDialog? = null
    private var appColor = 0
    internal var sp: SharedPreferences? = null
    /**
     * "NA" means no attachment; the camera, gallery, document copy and file-picker paths overwrite
     * it with the local file to upload.
     */
    internal var imagePath = "NA"
    /**
     * Holds the "id" stored in the admin_login preferences. It is sent as Added_by and used as the
     * prefix of generated file names.
     */
    internal var addedBy: String? = "NA"
    private val studentList = ArrayList<StudentModel>()
    private val classList = ArrayList<MultiClassModel>()
    private var schoolID: String? = ""
    private var session: String? = "NA"
    /**
     * Countdown shared by the responses whose request code is above 2000; the response that brings
     * it to zero closes the screen.
     */
    private val atomicInt = AtomicInteger(0)
    /**
     * These are sets, so selecting the same student twice keeps one entry. Each set backs one type
     * label and is emptied by clearData.
     */
    private val hostelerList = mutableSetOf<StudentByTypeModel>()
    private val dayScholarList = mutableSetOf<StudentByTypeModel>()
    private val transportList = mutableSetOf<StudentByTypeModel>()
    private val nonTransportList = mutableSetOf<StudentByTypeModel>()
    /**
     * Maps a class name to its selected sections; it is replaced wholesale by
     * onSelectionSavedListener.
     */
    private val classSectionSelectionMap = mutableMapOf<String, List<String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_student_notice)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        //get the color for the app
        appColor = getAppColor(this)

        //initialize header bar
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = appColor
        }
        publish.setBackgroundColor(appColor)

        app_title.text = "Add Circular"

        //init progress
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        // Any missing key comes back as an empty string, so session, school ID and addedBy can all
        // be empty rather than "NA".
        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        session = sp?.getString("session", "")
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("id", "")

        val classArr = resources.getStringArray(R.array.school_class).toMutableList()
        // Inserts "All" at index 1, so the string array needs at least one item; on an empty array
        // this add throws IndexOutOfBoundsException.
        classArr.add(1, "All")

        //dialog with camera, gallery and document options
        val dialog: Dialog by lazy {
            // The lazy delegate delays makeDialog until dialog is first read.
            makeDialog()
        }

        //listener to take image from local storage
        add_pic.setOnClickListener {
            checkPermissionAndLaunchPicker()
        }

        if (hasInternet(this)) {
            // Class-section data arrives as request code 100 and the student list as 500, both in
            // the JSONObject overload of onLegitResponse. No request is made when offline.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
            VolleyHandler.addRequestWithoutPostParam(this, STUDENT + "?session=" + session, 500, 2)
        }

        class_tv.setOnClickListener {
            // Clearing first means that choosing classes drops any hosteler, day scholar or
            // transport selection made earlier.
            clearData()
            DialogClassSection().show(supportFragmentManager, "class_section")
        }


        publish.setOnClickListener {
            if (hasInternetWithAlert(this)) {
                // Nothing is sent unless at least one criterion has been chosen; the content check
                // comes after this one.
                if (classSectionSelectionMap.isEmpty() && hostelerList.isEmpty() && dayScholarList.isEmpty() && transportList.isEmpty() && nonTransportList.isEmpty()) {
                    showLongToast(this, "Please select any criteria such as class, hosteler, day scholar or transport")
                } else {
                    if (con_detail.text.isNotEmpty()) {
                        // Only the first non-empty criterion is used, in this order: class map,
                        // then hosteler, day scholar, transport and non transport. For example, a
                        // map of "5" to [A, B] becomes
                        // [{"class_name":"5","section_list":["A","B"]}].
                        if (classSectionSelectionMap.isNotEmpty()) {
                            val classNameList = JSONArray()
                            for ((cls, list) in classSectionSelectionMap.entries) {
                                val sectionArr = JSONArray()
                                for (str in list) sectionArr.put(str)
                                classNameList.put(
                                    jsonObjectOf(
                                        "class_name" to cls,
                                        "section_list" to sectionArr
                                    )
                                )
                            }
                            hitAPI(con_detail.text.toString(), classNameList)
                        } else if (hostelerList.isNotEmpty()) {
                            hitAPIStudent(con_detail.text.toString(), hostelerList, "Hosteler")
                        } else if (dayScholarList.isNotEmpty()) {
                            hitAPIStudent(con_detail.text.toString(), dayScholarList, "Day Scholar")
                        } else if (transportList.isNotEmpty()) {
                            hitAPIStudent(con_detail.text.toString(), transportList, "Transport")
                        } else if (nonTransportList.isNotEmpty()) {
                            hitAPIStudent(
                                con_detail.text.toString(),
                                nonTransportList,
                                "Non Transport"
                            )
                        }
                    } else {
                        showShortToast(this, "Please enter content to send")
                    }
                }
            }
        }

        // Registers the FileViewModel observers that deliver files chosen through DialogAddFile.
        observerFilePicker()


        tv_hosteler_selection.setOnClickListener {
            clearData()
            // The strings passed here must match the requestType cases in onStudentSelected, or
            // ticked students are ignored.
            DialogStudentList.createInstance("hosteler")
                .show(supportFragmentManager, "dialog_fragment_order_reschedule")
        }
        tv_day_scholar_selection.setOnClickListener {
            clearData()
            DialogStudentList.createInstance("day_scholar")
                .show(supportFragmentManager, "dialog_fragment_order_reschedule")
        }
        tv_transport_selection.setOnClickListener {
            clearData()
            DialogStudentList.createInstance("transport")
                .show(supportFragmentManager, "dialog_fragment_order_reschedule")
        }
        tv_non_transport_selection.setOnClickListener {
            clearData()
            DialogStudentList.createInstance("non_transport")
                .show(supportFragmentManager, "dialog_fragment_order_reschedule")
        }
    }

    //upload the attached file if any and start the request thread
    private fun hitAPI(detailStr: String, className: JSONArray) {
        // The upload and the notice task run on two independent threads with no ordering between
        // them. This catch only covers starting them, not failures inside either thread.
        try {
            //upload image if exists
            if (imagePath != "NA") {
                uploadFileData()
                showLog(this, "cir_path->$imagePath")
            }
            Thread(ActivityAddStudentCircularClassNoticeTask(this, detailStr, className)).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as hitAPI, but it passes the chosen student set and a type label to the student
     * notice task.
     */
    private fun hitAPIStudent(detailStr: String, list: Set<StudentByTypeModel>, type: String) {
        try {
            //upload image if exists
            if (imagePath != "NA") {
                uploadFileData()
                showLog(this, "cir_path->$imagePath")
            }
            Thread(ActivityAddStudentCircularStudentNoticeTask(this, detailStr, list, type)).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //method for sending the sms by hiting the api
    @Throws(JSONException::class)
    private fun sendSMS(phone: String, msg: String, requestCode: Int) {
        // The whole payload goes as one "json" POST field. The caller's request code is passed
        // through so the reply is routed in the String overload of onLegitResponse.
        val jsonObject = JSONObject()
        jsonObject.put("mobile", phone)
        jsonObject.put("str", msg)
        jsonObject.put("session", session)
        jsonObject.put("page", "Android/Admin/StudentCircular")
        jsonObject.put("school_id", schoolID)
        jsonObject.put("Added_by", addedBy)
        val params = HashMap<String, String>()
        params["json"] = jsonObject.toString()
        VolleyHandler.addRequestWithPostParam(this, SMS_SERVER_API, requestCode, params)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        // JSON array replies are left to the interface's default handling.
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            // Status 1 shows the server's "data" text and closes the screen. Any other status
            // shows "msg" and keeps the screen open.
            if (requestCode == 300) {
                val smsResponse = JSONObject(response)
                when (smsResponse.optInt("status")) {
                    1 -> {
                        val sp = getSharedPreferences("sms_setting", Context.MODE_PRIVATE)
                        // getString throws if "data" or "msg" is missing; the catch below then
                        // shows the JSON error.
                        val isTransactionalSMSOpt = sp.getBoolean("student_circular", false)
                        if (progress?.isShowing == true) progress?.dismiss()
                        val msg = smsResponse.getString("data")
                        showShortToast(this, msg)
                        finish()
                    }
                    else -> {
                        val msg = smsResponse.getString("msg")
                        showShortToast(this, msg)
                    }
                }
            } else if (requestCode == 600) { //send data to server
                if (progress?.isShowing == true) progress?.dismiss()
                val obj = JSONObject(response)
                if (obj.isRequestSuccessful()) {
                    showShortToast(this, "Circular added successfully")
                } else {
                    showShortToast(this, "Failed to add circular...! Please try again later")
                }
                //finish the task if do not have any image
                if (imagePath == "NA") {
                    finish()
                }
            } else if (requestCode > 2000) {//send sms to student
                // For example, if the counter is 3, three replies take it to 2, 1 and then 0, and
                // only the third one dismisses the progress dialog and finishes.
                if (atomicInt.decrementAndGet() == 0) {
                    if (progress?.isShowing == true) progress?.dismiss()
                    showShortToast(this, "Data saved and message sent successfully")
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            // Classes arrive as plain strings under data.class and replace the previous classList.
            100 -> {
                try {
                    if (response.optInt("status") == 1) {
                        classList.clear()
                        val classArr = (response.getJSONObject("data")).getJSONArray("class")
                        for (i in 0 until classArr.length()) {
                            val classStr = classArr.getString(i)
                            classList.add(MultiClassModel(classStr))
                        }
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }

            }
            500 -> {
                try {
                    if (response.optInt("status") == 1) {
                        // The list is cleared before parsing, so if any row misses a key, the rows
                        // already added stay in the list and the JSON error is shown.
                        studentList.clear()
                        val reportArray =
                            (response.getJSONObject("data")).getJSONArray("student")
                        for (i in 0 until reportArray.length()) {
                            val childObj = reportArray.getJSONObject(i)
                            val idno = childObj.getString("idno")
                            val admNo = childObj.getString("admissionno")
                            val name = childObj.getString("name")
                            val fname = childObj.getString("fname")
                            // fmobile is filled from the "fincome" field as it stands.
                            val fmobile = childObj.getString("fincome")
                            val className = childObj.getString("class")
                            val section = childObj.getString("section")
                            val mobileNo = childObj.getString("mobile")
                            studentList.add(
                                StudentModel(
                                    idno,
                                    admNo,
                                    name,
                                    fname,
                                    fmobile,
                                    className,
                                    section,
                                    mobileNo
                                )
                            )
                        }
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
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // This runs for every request code, including each SMS reply, and only shows a generic
        // server error.
        if (progress?.isShowing == true) progress?.dismiss()
        showServerError(this)
        showLog(this, error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        // Menu items other than home are not passed on to the superclass.
        return false
    }

    //builds the dialog to take a photo from the camera or gallery or to pick a document
    private fun makeDialog(): Dialog {

        // Spaces are stripped from the app name, so the public folder is the app name with no
        // whitespace, containing StudentCircular.
        val appName = resources.getString(R.string.app_name)
        val externalStorageDirectory = Environment.getExternalStoragePublicDirectory(
            appName.replace("\\s".toRegex(), "")
        )
        val photoPath = externalStorageDirectory.toString() + File.separator + "StudentCircular"

        // The click handlers capture this variable, which is assigned only after create, so it is
        // set by the time a button can be tapped.
        var dialog: Dialog? = null
        val folder = File(photoPath)
        val dialogBuilder = AlertDialog.Builder(this@ActivityAddStudentCircular)
        val view = View.inflate(this@ActivityAddStudentCircular, R.layout.dialog_file_selector, null)
        view.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        view.findViewById<TextView>(R.id.camera).let {
            it.setOnClickListener {
                dialog?.dismiss()
                if (checkMultiplePermissions(
                        this,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The name is the addedBy value, an underscore and the current millisecond
                    // time, so two photos taken in the same millisecond get the same name.
                    val photoFileName = "$addedBy${"_"}${Date().time}.PNG"
                    // The path is stored before the camera opens, because the result for request
                    // code 1 loads this path and does not read the returned intent.
                    imagePath = folder.absolutePath + File.separator + photoFileName
                    val takenPhotoUri = getPhotoFileUri(photoFileName)

                    // for versions below android 7
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        //pass uri of file where photo should be saved
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, takenPhotoUri)
                    } else {
                        // for versions above android 7 ,deprecating file:// scheme and using content://
                        val file = File(takenPhotoUri.path!!)
                        val photoURI = FileProvider.getUriForFile(
                            applicationContext,
                            "$packageName.provider",
                            file
                        )
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    }
                    //open camera on device to take photo
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // If no camera app resolves, nothing starts, but imagePath has already been
                    // changed.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivityForResult(intent, 1)
                    }
                }
            }
        }

        view.findViewById<TextView>(R.id.gallery).let {
            it.setOnClickListener {
                dialog?.dismiss()
                if (checkMultiplePermissions(
                        this,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    // The result is handled in onActivityResult as request code 2.
                    startActivityForResult(intent, 2)
                }
            }
        }

        val storageDirectory = Environment.getExternalStoragePublicDirectory(
            appName.replace("\\s".toRegex(), "") + "/" + "AdminStudentCircular"
        )
        // Creates the folder that receives copied documents and scans it, so it exists before any
        // document result is handled.
        if (!storageDirectory.exists()) {
            storageDirectory.mkdirs()
            scanMedia(this, storageDirectory)
        }

        view.findViewById<TextView>(R.id.tv_doc).let {
            it.setOnClickListener {
                dialog?.dismiss()
                // The document option only acts on Android 10 and later; on older versions the tap
                // just closes the dialog.
                if (!isBelowAndroidVersion10()) {
                    FilePickerBuilder.instance.apply {
                        setMaxCount(1)
                        setSelectedFiles(arrayListOf())
                        setActivityTheme(R.style.Theme_2)
                        // Picks at most one document with no preselection; onActivityResult
                        // handles the result as request code 234, with the paths under
                        // "SELECTED_DOCS".
                        pickDocument(this@ActivityAddStudentCircular)
                    }
                }
            }
        }

        dialogBuilder.setView(view)
        dialog = dialogBuilder.create()
        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and any earlier attachment stays.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 1) {   //for taking image from camera
                    // Previews the file whose path was stored when the camera was launched.
                    Glide.with(this).load(imagePath).override(175, 175).into(img_pic)
                } else if (requestCode == 2) { //for choosing image from gallery
                    if (data != null) {
                        handleResultFromChooser(data)
                    } else {
                        showShortToast(this, "Unable to load image !please try again")
                    }
                } else if (requestCode == 234 && data != null) {
                    val fileList = ArrayList<String>()
                    val list: ArrayList<String>? = data.getStringArrayListExtra("SELECTED_DOCS")
                    if (list != null) fileList.addAll(list)
                    if (fileList.isNotEmpty()) {
                        // Only the first selected path is used. Its extension is whatever follows
                        // the last dot, so "/x/report.pdf" gives "pdf".
                        val filepath = fileList[0]
                        showLog(this, filepath)
                        val appName = resources.getString(R.string.app_name)
                        val storageDirectory = Environment.getExternalStoragePublicDirectory(
                            appName.replace("\\s".toRegex(), "") + "/" + "AdminStudentCircular"
                        )
                        if (!storageDirectory.exists()) {
                            storageDirectory.mkdirs()
                            scanMedia(this, storageDirectory)
                        }
                        val ext = filepath.substringAfterLast(".", "")
                        val storeLoc =
                            storageDirectory.absolutePath + '/' + generateDocumentName(ext, addedBy ?: "")
                        val newFile = File(storeLoc)
                        newFile.createNewFile()
                        val oldFile = File(filepath)
                        // The picked file is copied into the app's AdminStudentCircular folder,
                        // and imagePath points to the copy, so the upload sends the copy and not
                        // the original.
                        copyFile(this, oldFile, newFile)
                        imagePath = newFile.absolutePath
                        img_pic.setImageResource(R.drawable.document_icon)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including the copy, shows this message and leaves imagePath
                // unchanged, unless it was already changed before the failure.
                showLongToast(this, "Unable to load image !please try again")
            }
        }
    }

    @Throws(IOException::class)
    private fun handleResultFromChooser(data: Intent) {

        val images = data.data
        if (images != null) {
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            // The file system path is read from the MediaStore DATA column of the picked URI, and
            // the image is decoded from that path.
            val cursor = contentResolver.query(images, filePath, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(filePath[0])
                val picturePath = cursor.getString(columnIndex)
                val bitmap = BitmapFactory.decodeFile(picturePath)

                Glide.with(this).load(picturePath).override(175, 175).into(img_pic)

                //this will get the external storage path of the application
                val appName = resources.getString(R.string.app_name)
                val externalStorageDirectory = Environment.getExternalStoragePublicDirectory(
                    appName.replace("\\s".toRegex(), "")
                )
                val photoPath = externalStorageDirectory.toString() + File.separator + "StudentCircular"
                val directory = File(photoPath)

                //check whether filed directory already exists on not
                if (directory.exists() || directory.mkdirs()) {
                    //make the file to use in app with unique file name
                    val photoFileName = "$addedBy${"_"}${Date().time}.JPEG"
                    imagePath = directory.absolutePath + File.separator + photoFileName
                    val file = File(imagePath)
                    // createNewFile returns false if a file with this name already exists, and the
                    // user is then told to try again.
                    if (file.createNewFile()) {
                        val outputStream = FileOutputStream(file)
                        val bos = BufferedOutputStream(outputStream)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                        bos.flush()
                        bos.close()
                        // Asks the media scanner to index the new JPEG so it appears in gallery
                        // apps.
                        galleryAddPic(imagePath)
                    } else {
                        showShortToast(this, "Unable to make image file please try again!")
                    }
                } else {//failed to access or create file
                    showShortToast(this, "Unable to access storage")
                }
            }
            cursor?.close()
        }
    }

    //scan the saved image to media to appear in gallery
    private fun galleryAddPic(photoPath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(photoPath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    //returns the uri of the path of the file in local storage
    private fun getPhotoFileUri(imageName: String): Uri {
        val appName = resources.getString(R.string.app_name)
        val externalStorageDirectory = Environment.getExternalStoragePublicDirectory(
            appName.replace("\\s".toRegex(), "")
        )

        val mediaStorageDir = File(externalStorageDirectory, "StudentCircular")
        if (!mediaStorageDir.exists()) mediaStorageDir.mkdirs()

        val path = mediaStorageDir.path + File.separator + imageName
        return Uri.fromFile(File(path))
    }

    private fun checkPermission(dialog: Dialog) {
        // Shows the given dialog only when both storage permissions are granted. A rationale
        // request simply continues without explaining, and a permanent denial points the user to
        // the app's settings.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    when {
                        report.areAllPermissionsGranted() -> {
                            dialog.show()
                        }
                        report.isAnyPermissionPermanentlyDenied -> showShortToast(
                            this@ActivityAddStudentCircular,
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                R.string.app_name
                            )}] > [Permissions]"
                        )
                        else -> showShortToast(
                            this@ActivityAddStudentCircular,
                            "Unable to proceed without permission"
                        )
                    }
                }

            })
            .onSameThread()
            .check()
    }

    //upload file to the server
    private fun uploadFileData() {
        // Runs the upload off the main thread, because uploadFile does blocking network I/O.
        Thread(ActivityAddStudentCircularUploadFileDataRunnable(this)).start()
    }

    @Throws(IOException::class)
    internal fun uploadFile() {
        showLog(this, "file_path->$imagePath")
        val sourceFile = File(imagePath)
        // Each chunk is at most 1 * 1024 * 1024 = 1,048,576 bytes.
        val maxBufferSize = 1 * 1024 * 1024
        // A path that is not an existing file, including "NA", results in no request and no error.
        if (sourceFile.isFile) {
            val fileInputStream = FileInputStream(sourceFile)
            // build the upload URL
            val urlString =
                VolleyHandler.getNewURL(applicationContext, SYLLABUS_IMAGE_FILE_UPLOADER)
            val url = URL(urlString)
            // Open a HTTP  connection to  the URL
            val conn = url.openConnection() as HttpURLConnection
            conn.doInput = true // Allow Inputs
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            // The multipart body is built by hand with the fixed boundary "*****", which the
            // opening, closing and marker lines below must match exactly.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****")
            conn.setRequestProperty("uploaded_file", imagePath)

            val dos = DataOutputStream(conn.outputStream)
            dos.writeBytes("--*****\r\n")
            // The filename sent is the full local path, not just the last part of the name.
            dos.writeBytes("Content-Disposition: form-data; name=\"uploaded_file\";filename=\"$imagePath\"\r\n")
            dos.writeBytes("\r\n")
            // create a buffer of  maximum size
            var bytesAvailable = fileInputStream.available()
            var bufferSize = Math.min(bytesAvailable, maxBufferSize)
            // The buffer is sized once from the first available() value, and later chunks are
            // never larger. For example, a 2,621,440-byte file is sent as 1,048,576, 1,048,576 and
            // 524,288 bytes; then available() is 0, read returns 0 and the loop ends.
            val buffer = ByteArray(bufferSize)
            var bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize)
                bytesAvailable = fileInputStream.available()
                bufferSize = Math.min(bytesAvailable, maxBufferSize)
                bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            }
            dos.writeBytes("\r\n")
            dos.writeBytes("--*****--\r\n")
            // Reading the response code completes the request; an error status is thrown so the
            // user is told.
            val serverResponseCode = conn.responseCode
            val serverResponseMessage = conn.responseMessage
            Log.i("uploadFile", "HTTP Response is : $serverResponseMessage: $serverResponseCode")
            fileInputStream.close()
            dos.flush()
            dos.close()
            if (serverResponseCode !in 200..299) {
                throw IOException("Upload failed with HTTP $serverResponseCode")
            }
        }
    }

    private fun checkPermissionAndLaunchPicker() {
        // Only the camera permission is requested. The picked file comes back through the
        // FileViewModel streams set up in observerFilePicker, not through a direct callback.
        Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        //launch file picker here
                        DialogAddFile.newInstance(addedBy ?: "NA", false, "Homework")
                            .show(supportFragmentManager, "DialogAddFile")

                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(this@ActivityAddStudentCircular,
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]")
                    } else {
                        showShortToast(
                            this@ActivityAddStudentCircular,
                            "Unable to proceed without permission"
                        )
                    }
                }
            }).onSameThread().check()
    }

    private fun observerFilePicker() {
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this activity.
        val model =
            ViewModelProvider(
                this,
                ViewModelProvider.NewInstanceFactory()
            ).get(FileViewModel::class.java)

        // Both streams feed setImage, so whichever delivered last decides the attachment. The
        // observers follow this activity's lifecycle.
        model.cameraImage.observe(this, Observer {
            showLog(this@ActivityAddStudentCircular, "cameraImage->$it")
            setImage(it)
        })


        model.pickedFile.observe(this, Observer {
            showLog(this@ActivityAddStudentCircular, "pickedFile->$it")
            setImage(it)
        })
    }

    private fun setImage(fileModel: DialogAddFile.FileModel) {
        imagePath = fileModel.filePath
        // A fileType of 10 gets an image preview; any other value shows the document icon. The
        // path is stored in either case.
        if (fileModel.fileType == 10) {
            Glide.with(this).load(fileModel.filePath).override(175, 175).into(img_pic)
        } else {
            img_pic.setImageResource(R.drawable.document_icon)
        }
    }

    override fun onStudentSelected(model: StudentByTypeModel, isChecked: Boolean, requestType: String) {

        // An unknown requestType is ignored and leaves every set unchanged.
        when (requestType) {
            "hosteler" -> {
                action(hostelerList, model, isChecked, tv_hosteler_selection)
            }
            "day_scholar" -> {
                action(dayScholarList, model, isChecked, tv_day_scholar_selection)
            }
            "transport" -> {
                action(transportList, model, isChecked, tv_transport_selection)
            }
            "non_transport" -> {
                action(nonTransportList, model, isChecked, tv_non_transport_selection)
            }
        }

    }

    private fun action(
        dataList: MutableSet<StudentByTypeModel>,
        model: StudentByTypeModel,
        isChecked: Boolean,
        textView: TextView
    ) {
        // Unchecking a student not in the set does nothing; the label is still rebuilt.
        if (isChecked) {
            dataList.add(model)
        } else {
            dataList.remove(model)
        }
        // The label is rebuilt from the whole set in its iteration order. For example, names X and
        // Y give "X, Y", and an empty set gives empty text.
        var count = 0
        val sb = StringBuilder()
        dataList.forEach {
            if (count++ == 0) {
                sb.append(it.name)
            } else {
                sb.append(", ").append(it.name)
            }
        }
        textView.text = sb.toString()
    }

    private fun clearData() {
        // Emptying every criterion together keeps at most one criterion active for publish; the
        // labels reset to match.
        hostelerList.clear()
        dayScholarList.clear()
        transportList.clear()
        nonTransportList.clear()
        class_tv.text = "Class:"
        tv_hosteler_selection.text = ""
        tv_day_scholar_selection.text = ""
        tv_transport_selection.text = ""
        tv_non_transport_selection.text = ""
        classSectionSelectionMap.clear()
    }


    /**
     * Class selection from DialogMultiClass is a no-op here.
     */
    override fun sel(pos: Int, str: String, isChecked: Boolean) {}
    override fun onSelectionSavedListener(selectionMap: HashMap<String, List<String>>) {
        // The incoming map replaces all earlier choices, with no merge, and the label follows the
        // map's iteration order.
        this.classSectionSelectionMap.clear()
        this.classSectionSelectionMap.putAll(selectionMap)
        class_tv.text = getClassString()
    }

    private fun getClassString(): String {
        var str = "Class: "
        var hasClassAdded = false
        for ((key, value) in classSectionSelectionMap.entries) {
            // Sections are joined with ", ". When isLegitString accepts the result, it is put in
            // brackets after the class: "5" with A and B gives "Class: 5(A, B)", and a second
            // class is added after ", ".
            var secData = ""
            if (value.isNotEmpty()) {
                value.forEachIndexed { index, sec ->
                    secData = if (index == 0) "$secData$sec" else "$secData, $sec"
                }
            }
            if (secData.isLegitString()) secData = "($secData)"
            if (!hasClassAdded) {
                str = "$str$key$secData"
                hasClassAdded = true
            } else {
                str = "$str, $key$secData"
            }
        }
        return str
    }


}
