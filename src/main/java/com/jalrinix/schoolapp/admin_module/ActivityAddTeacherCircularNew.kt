/*
 * Lets an admin write a circular for chosen teachers, optionally attach an image or document, and
 * send it. A background fetch fills the department spinner through parseResponse. The teacher
 * dialog reports each checkbox through sel into two position-keyed maps, and publish turns the
 * checked teacher ids into a JSON array for a notice task on a worker thread. The reply comes to
 * onLegitResponse with request code 300, where the shared imagePath field, "NA" when nothing is
 * attached, decides whether the screen closes at once or first starts a file upload. Attachments
 * reach imagePath from the camera, gallery, document picker or the FileViewModel observers.
 */
package com.jalrinix.schoolapp.admin_module

import android.Manifest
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
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.fragment.dialog.DialogTeacherList
import com.jalrinix.schoolapp.model.MultiClassModel
import com.jalrinix.schoolapp.model.StudentModel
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
import com.jalrinix.schoolapp.utils.isSelectionEmpty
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so Volley replies and failures come back through the two
 * onLegitResponse overloads and onErrorResponse. It also implements
 * DialogTeacherList.OnClassSelected so the teacher dialog can report each checkbox change to sel.
 */
class ActivityAddTeacherCircularNew : AppCompatActivity(), ResponseCallback, DialogTeacherList.OnClassSelected {
    /**
     * Opened on the admin_login preferences in onCreate, which reads session, school_id and id
     * from it once.
     */
    internal var sp: SharedPreferences? = null
    private var appColor: Int = 0

    /**
     * Admin id. It is used in generated file names, sent as Added_by and passed to DialogAddFile.
     * onCreate replaces the "NA" default, with an empty string when the key is missing.
     */
    internal var addedBy: String? = "NA"
    /**
     * Absolute path of the current attachment, or the sentinel "NA" for none. onLegitResponse
     * compares it with "NA" to choose between finishing and uploading, and uploadFile reads the
     * file from this path, so every picker path must store a real file location here.
     */
    var imagePath = "NA"
    internal var progress: ProgressDialog? = null

    /**
     * Filled only by the request-code 500 branch of the JSON response handler.
     */
    private val studentList = ArrayList<StudentModel>()

    /**
     * Filled only by the request-code 100 branch, one model per class name string.
     */
    private val classList = ArrayList<MultiClassModel>()
    private var schoolID: String? = ""
    /**
     * Academic session from preferences, forwarded to the teacher dialog and included in SMS
     * payloads.
     */
    internal var session: String? = "NA"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_teacher_notice_new)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        findViewById<Toolbar?>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.publish).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.app_title).text = "Add Circular"

        // The progress dialog is indeterminate and not cancelable, so the user cannot dismiss it.
        // The response and error handlers dismiss it after checking isShowing.
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        // Missing keys give empty strings here, not null, because of the "" defaults.
        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        session = sp?.getString("session", "")
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("id", "")
        val list = resources.getStringArray(R.array.school_class).toMutableList()
        list.add(1, "All")

        val dialogAdd = lazy { makeDialog() }


        findViewById<FrameLayout>(R.id.add_pic).setOnClickListener {
            checkPermissionAndLaunchPicker()
        }
        findViewById<TextView>(R.id.class_tv).setOnClickListener {
            // Both maps are emptied each time the teacher dialog opens, and sel() refills them as
            // boxes are checked.
            selectionMap.clear()
            selectionMapTeacher.clear()
            // An empty spinner selection becomes an empty department string. Otherwise the shown
            // text, such as "All department" or a name from the server, is passed to the dialog
            // together with the session.
            val departmentStr = if (findViewById<Spinner>(R.id.spinner_teacher_circular_department).isSelectionEmpty()) ""
            else findViewById<Spinner>(R.id.spinner_teacher_circular_department).selectedItem.toString()

            val list = DialogTeacherList()
            val bundle = Bundle()
            bundle.putString("session", session)
            bundle.putString("department", departmentStr)
            list.arguments = bundle
            list.show(supportFragmentManager, "da")
        }

        // Checks run in a fixed order: connectivity first, then at least one teacher checked, then
        // non-empty content. Only when all three pass is the notice task started.
        findViewById<TextView>(R.id.publish).setOnClickListener {
            if (!hasInternet(this)) {
                showInternetUnavailable(this)
                return@setOnClickListener
            }
            if (selectionMap.isEmpty()) {
                showShortToast(this, "Please select Teacher")
            } else {
                if (findViewById<EditText>(R.id.con_detail).text.isNotEmpty()) {
                    // Ids come out in the order the boxes were first checked, because
                    // LinkedHashMap keeps insertion order. Checking positions 3 then 1 gives the
                    // array [id at 3, id at 1].
                    val students = JSONArray()
                    selectionMapTeacher.entries.forEach {
                        students.put(it.value)
                    }
                    hitAPI(findViewById<EditText>(R.id.con_detail).text.toString(), students)
                } else {
                    showShortToast(this, "Please enter content to send")
                }
            }
        }
        observerFilePicker()
        launchRequest()
    }

    /**
     * Starts the notice task on a plain Thread, so the request does not block the main thread. The
     * catch only covers failures while creating or starting the thread, not errors inside the
     * task.
     */
    private fun hitAPI(detailStr: String, teacherIds: JSONArray) {
        try {
            showLog(this, "cir_path->$imagePath")
            Thread(ActivityAddTeacherCircularNewNoticeTask(this, detailStr, teacherIds)).start()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Wraps the SMS fields in one JSON object sent as the single form field "json". The caller
     * picks requestCode. Codes above 2000 are counted down through atomicInt when their replies
     * arrive.
     */
    private fun sendSMS(phone: String, msg: String, requestCode: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("mobile", phone)
        jsonObject.put("str", msg)
        jsonObject.put("session", session)
        jsonObject.put("page", "Android/Admin/StudentCircular")
        jsonObject.put("school_id", schoolID)
        jsonObject.put("Added_by", addedBy)

        val hashMap = HashMap<String, String>()
        hashMap["json"] = jsonObject.toString()

        VolleyHandler.addRequestWithPostParam(this, SMS_SERVER_API, requestCode, hashMap)
    }

    /**
     * Handles string replies. Code 300 is the notice save and codes above 2000 are SMS sends. A
     * reply that cannot be parsed as JSON ends in showJSONError.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            if (requestCode == 300) {
                val jsonObject = JSONObject(response)
                if (jsonObject.optInt("status") == 1) {
                    // Without an attachment, the success message comes from the "data" field and
                    // the activity closes. With one, the upload runs first.
                    if (imagePath == "NA") {
                        if (progress?.isShowing == true) {
                            progress?.dismiss()
                        }
                        val message = jsonObject.getString("data")
                        showShortToast(this, message)
                        finish()
                    } else {
                        uploadFileData()
                    }
                } else {
                    val message = jsonObject.getString("msg")
                    showShortToast(this, message)
                }
            } else {
                // Each reply with a code above 2000 decrements the shared counter, and only the
                // reply that brings it to zero dismisses the progress and closes the screen. With
                // three sends outstanding, the third reply finishes.
                if (requestCode > 2000) {
                    if (atomicInt.decrementAndGet() == 0) {
                        if (progress?.isShowing == true)
                            progress?.dismiss()
                        showShortToast(this, "Data saved and message sent successfully")
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Handles JSON replies. Code 100 rebuilds classList and code 500 rebuilds studentList, and
     * other codes are ignored. A status other than 1 shows the server's "msg" text.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            100 -> {
                try {
                    if (response.optInt("status") == 1) {
                        // The list is cleared before parsing, so a getString failure partway
                        // through leaves only the entries read so far.
                        classList.clear()
                        val data = response.getJSONObject("data")
                        val array = data.getJSONArray("class")
                        val length = array.length()
                        for (i in 0 until length) {
                            classList.add(MultiClassModel(array.getString(i)))
                        }
                    } else {
                        val message = response.getString("msg")
                        showShortToast(this, message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            500 -> {
                try {
                    if (response.optInt("status") == 1) {
                        studentList.clear()
                        val data1 = response.getJSONObject("data")
                        val studentArray = data1.getJSONArray("student")
                        val length = studentArray.length()
                        for (i in 0 until length) {
                            // Every field is read with getString, so a student object missing any
                            // of these keys throws and stops the loop.
                            val jsonObject = studentArray.getJSONObject(i)
                            val idno = jsonObject.getString("idno")
                            val admissionno = jsonObject.getString("admissionno")
                            val name = jsonObject.getString("name")
                            val fname = jsonObject.getString("fname")
                            val fincome = jsonObject.getString("fincome")
                            val classModel = jsonObject.getString("class")
                            val section = jsonObject.getString("section")
                            val mobile = jsonObject.getString("mobile")
                            studentList.add(
                                StudentModel(
                                    idno,
                                    admissionno,
                                    name,
                                    fname,
                                    fincome,
                                    classModel,
                                    section,
                                    mobile
                                )
                            )
                        }
                    } else {
                        val message = response.getString("msg")
                        showShortToast(this, message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Every failed request, whatever its code, dismisses the progress dialog and shows the same
     * server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress?.isShowing == true)
            progress?.dismiss()

        showServerError(this)
        showLog(this, error)
    }

    /**
     * The toolbar up arrow behaves like the back button. Other menu items are not consumed.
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
     * Builds the chooser dialog with camera, gallery and document entries. Each entry dismisses
     * the dialog before launching its picker.
     */
    private fun makeDialog(): Dialog {
        // The public folder is named after the app name with all whitespace removed, so an app
        // named "School App" stores photos under SchoolApp/StudentCircular.
        val filePath =
            Environment.getExternalStoragePublicDirectory(
                resources.getString(R.string.app_name).replace(
                    "\\s".toRegex(),
                    ""
                )
            ).toString() + File.separator + "StudentCircular"


        val folder = File(filePath)
        val builder = AlertDialog.Builder(this)
        val dialogView = View.inflate(this, R.layout.dialog_file_selector, null)
        dialogView.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        // The click listeners capture this variable and it is assigned only after
        // builder.create(). That works because the listeners run only after the dialog is shown.
        var dialog: Dialog? = null

        dialogView.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()

            if (checkMultiplePermissions(
                    this,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {

                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                // imagePath is set before the camera opens, so the request-code 1 result can load
                // the photo from it. The name is the admin id plus the current time in
                // milliseconds.
                val fileName = "${addedBy}_${Date().time}.PNG"
                imagePath = "${folder.absolutePath}${File.separator}$fileName"
                val file = getPhotoFileUri(fileName)

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, file)
                } else {
                    val fileUp = File(file.path)
                    val uri = FileProvider.getUriForFile(
                        applicationContext,
                        packageName + ".provider", fileUp
                    )
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                }

                // Grants the camera app read access to the content Uri it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)


                // Start the image capture intent to take photo
                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, 1)
                }
            }
        }
        // The gallery pick returns with request code 2, which onActivityResult passes to
        // handleResultFromChooser.
        dialogView.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()

            if (checkMultiplePermissions(
                    this,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, 2)
            }
        }

        // Creates the AdminStudentCircular folder when it is missing and registers it with the
        // media scanner.
        val path = Environment.getExternalStoragePublicDirectory("${resources.getString(R.string.app_name).replace("\\s".toRegex(), "")}/AdminStudentCircular")
        if (!path.exists()) {
            path.mkdirs()
            scanMedia(this, path)
        }
        val tvDoc = dialogView.findViewById<TextView>(R.id.tv_doc)
        tvDoc.setOnClickListener {
            dialog?.dismiss()
            // The document picker is launched only when isBelowAndroidVersion10 is false. On older
            // versions this entry only closes the dialog.
            if (!isBelowAndroidVersion10()) {
                FilePickerBuilder.getInstance()
                    .setMaxCount(1)
                    .setSelectedFiles(ArrayList())
                    .setActivityTheme(R.style.Theme_2)
                    .pickDocument(this)
            }
        }

        builder.setView(dialogView)
        dialog = builder.create()
        return dialog
    }

    /**
     * Receiving activity result method will be call after closing the camera
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled camera, are ignored and imagePath is
        // left unchanged. Any exception while handling a result shows one long toast.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 1) {
                    // The camera has already written to the path chosen before launch, so only the
                    // preview needs loading, at 175 by 175.
                    Glide.with(this).load(imagePath).override(175, 175).into(findViewById(R.id.img_pic))
                } else if (requestCode == 2) {
                    if (data != null) {
                        handleResultFromChooser(data)
                    } else {
                        showShortToast(this, "Unable to load image !please try again")
                    }
                } else if (requestCode == 234 && data != null) {
                    val docPaths = ArrayList<String>()
                    // Only the first path from the picker's "SELECTED_DOCS" list is used.
                    data.getStringArrayListExtra("SELECTED_DOCS")?.let { docPaths.addAll(it) }
                    if (docPaths.isNotEmpty()) {
                        val path = docPaths[0]
                        showLog(this, path)
                        val folder =
                            Environment.getExternalStoragePublicDirectory(
                                resources.getString(R.string.app_name).replace(
                                    "\\s".toRegex(),
                                    ""
                                ) + "/AdminStudentCircular"
                            )

                        if (!folder.exists()) {
                            folder.mkdirs()
                            scanMedia(this, folder)
                        }
                        // The extension is the text after the last dot, such as "pdf" from
                        // "report.pdf". A name with no dot gives an empty type.
                        val fileType = path.substringAfterLast(".", "")

                        val fileName = "${folder.absolutePath}/${generateDocumentName(
                            fileType,
                            addedBy ?: ""
                        )}"
                        val finalFileDestination = File(fileName)
                        // The document is copied into the app's own folder under a generated name,
                        // and imagePath then points at the copy rather than the picked file.
                        finalFileDestination.createNewFile()
                        copyFile(this, File(path), finalFileDestination)
                        imagePath = finalFileDestination.absolutePath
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
     * Turns a gallery Uri into a file path through the MediaStore DATA column. It decodes the full
     * bitmap, then writes it again as a JPEG in the StudentCircular folder so the upload works
     * from a copy.
     */
    private fun handleResultFromChooser(data: Intent) {
        val selectedImage = data.data
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        if (selectedImage != null) {
            // A null cursor skips all work silently. A non-null cursor is closed after use.
            val cursor = contentResolver.query(selectedImage, filePathColumn, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()

                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                val picturePath = cursor.getString(columnIndex)
                // decodeFile returns null for unreadable or non-image files, which the branch
                // below reports instead of creating a file.
                val realImage = BitmapFactory.decodeFile(picturePath)

                Glide.with(this).load(picturePath).override(175, 175).into(findViewById(R.id.img_pic))


                val filePath =
                    Environment.getExternalStoragePublicDirectory(
                        resources.getString(R.string.app_name).replace(
                            "\\s".toRegex(),
                            ""
                        )
                    ).toString() + File.separator + "StudentCircular"

                val folder = File(filePath)

                // An image that cannot be decoded makes no file. The folder either exists already
                // or is created now. If creation fails, the user is told storage is unavailable.
                if (realImage == null) {
                    showShortToast(this, "Unable to load image !please try again")
                } else if (folder.exists() || folder.mkdirs()) {
                    val fileName = "${addedBy}_${Date().time}.JPEG"
                    imagePath = "${folder.absolutePath}${File.separator}$fileName"
                    val file = File(imagePath)

                    // createNewFile is false if the name already exists. Names include the time in
                    // milliseconds, so that happens only if two picks fall in the same
                    // millisecond.
                    if (file.createNewFile()) {
                        val fos = FileOutputStream(file)
                        val bos = BufferedOutputStream(fos)
                        // Quality 50 produces a smaller JPEG than the source, and this copy is the
                        // one uploaded.
                        realImage.compress(Bitmap.CompressFormat.JPEG, 50, bos)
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
            cursor?.close()
        }
    }

    /**
     * Broadcasts a media-scan request for the saved file so it appears in gallery apps.
     */
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        this.sendBroadcast(mediaScanIntent)
    }

    // Returns the Uri for a photo saved to the local for upload to server
    private fun getPhotoFileUri(imageName: String): Uri {
        // Uses the same folder as the path makeDialog stores in imagePath, so the camera writes
        // exactly where the preview later reads.
        val filePath =
            Environment.getExternalStoragePublicDirectory(
                resources.getString(R.string.app_name).replace(
                    "\\s".toRegex(),
                    ""
                )
            )
        val mediaStorageDir = File(filePath, "StudentCircular")

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }

        // Create the file target for the image based on the name passed in
        val file = File(mediaStorageDir.path + File.separator + imageName)
        return Uri.fromFile(file)
    }


    /**
     * Both maps are keyed by the row position in the teacher dialog, holding the shown name and
     * the teacher id respectively. They are created during construction, before onCreate runs,
     * even though they are declared here.
     */
    private val selectionMap = LinkedHashMap<Int, String>()
    private val selectionMapTeacher = LinkedHashMap<Int, String>()

    /**
     * Called by DialogTeacherList for each checkbox change. Checking stores the name and id under
     * the position, and unchecking removes both, so the two maps always hold the same keys.
     */
    override fun sel(pos: Int, str: String, isChecked: Boolean, teacherId: String) {
        if (isChecked) {
            selectionMap[pos] = str
            selectionMapTeacher[pos] = teacherId
        } else {
            selectionMap.remove(pos)
            selectionMapTeacher.remove(pos)
        }
        // Rebuilds the label from all selections. Names A then B give "Teacher: A,B", and an empty
        // map leaves "Teacher: ".
        var str = "Teacher: "
        var index = 0
        selectionMap.forEach { (_, value) ->
            if (index == 0) {
                str += value
                index++
            } else {
                str += ",$value"
            }
        }
        findViewById<TextView>(R.id.class_tv).text = str
    }


    /**
     * Asks for storage read and write through Dexter and shows the given dialog only when both are
     * granted. A permanent denial sends the user to the app's settings instead.
     */
    private fun checkPermission(dialog: Dialog) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            dialog.show()
                        } else if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(this@ActivityAddTeacherCircularNew, "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]")
                        } else {
                            showShortToast(this@ActivityAddTeacherCircularNew, "Unable to proceed without permission")
                        }
                    }

                    // Continuing the token makes the system permission prompt appear again instead
                    // of stopping the request.
                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken?) {
                        token?.continuePermissionRequest()
                    }
                }).onSameThread()
                .check()
    }


    /**
     * Runs the upload on its own thread, because it blocks on network I/O.
     */
    private fun uploadFileData() {
        Thread(ActivityAddTeacherCircularNewUploadFileDataRunnable(this)).start()
    }

    /**
     * Sends the file at imagePath as a hand-built multipart POST to the
     * SYLLABUS_IMAGE_FILE_UPLOADER URL. It blocks on the network, so it must not run on the main
     * thread. A non-2xx reply throws IOException to the caller.
     */
    fun uploadFile() {
        showLog(this, "file_path->$imagePath")
        val fileName = imagePath
        val dos: DataOutputStream
        val lineEnd = "\r\n"
        val twoHyphens = "--"
        val boundary = "*****"
        var bytesRead: Int
        var bytesAvailable: Int
        var bufferSize: Int
        var buffer: ByteArray
        // Chunks are capped at 1 MiB, which is 1,048,576 bytes.
        val maxBufferSize = 1 * 1024 * 1024
        val sourceFile = File(fileName)

        // If imagePath is not an existing regular file, such as "NA", nothing is sent and no
        // exception is thrown.
        if (sourceFile.isFile) {

            // open a URL connection to the Servlet
            val fileInputStream = FileInputStream(sourceFile)
            val url = URL(VolleyHandler.getNewURL(applicationContext, SYLLABUS_IMAGE_FILE_UPLOADER))
            val conn = url.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            // The part is named uploaded_file, and the filename sent is the full local path held
            // in imagePath.
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            conn.setRequestProperty("uploaded_file", fileName)

            dos = DataOutputStream(conn.outputStream)

            // Opens the multipart part: a boundary line, a Content-Disposition header, then the
            // blank line that separates headers from the file bytes.
            dos.writeBytes(twoHyphens + boundary + lineEnd)
            dos.writeBytes("Content-Disposition: form-data; name=\"uploaded_file\";filename=\"$fileName\"$lineEnd")
            dos.writeBytes(lineEnd)

            // create a buffer of  maximum size
            bytesAvailable = fileInputStream.available()

            // Each chunk is the smaller of available() and 1 MiB. A 2.5 MiB file is sent as 1 MiB,
            // 1 MiB, then 0.5 MiB. Then available() returns 0, a zero-length read returns 0 and
            // the loop ends.
            bufferSize = Math.min(bytesAvailable, maxBufferSize)
            buffer = ByteArray(bufferSize)

            // read file and write it into form...
            bytesRead = fileInputStream.read(buffer, 0, bufferSize)

            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize)
                bytesAvailable = fileInputStream.available()
                bufferSize = Math.min(bytesAvailable, maxBufferSize)
                bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            }

            // send multipart form data necesssary after file data...
            dos.writeBytes(lineEnd)
            // The closing boundary ends with two extra hyphens, marking the end of the multipart
            // body.
            dos.writeBytes("$twoHyphens$boundary$twoHyphens$lineEnd")
            // Reading responseCode completes the request and waits for the server's reply.
            val serverResponseCode = conn.responseCode
            val serverResponseMessage = conn.responseMessage

            Log.i("uploadFile", "HTTP Response is : $serverResponseMessage: $serverResponseCode")

            //close the streams //
            fileInputStream.close()
            dos.flush()
            dos.close()
            if (serverResponseCode !in 200..299) {
                throw IOException("Upload failed with HTTP $serverResponseCode")
            }

        }
    }

    /**
     * Requests only the camera permission and then opens DialogAddFile, passing the admin id (or
     * "NA") and the "TeacherNotice" label. The picked file comes back through the FileViewModel
     * observers, not through onActivityResult.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    when {
                        // The three branches are, in order: all granted opens the picker, a
                        // permanent denial points to system settings, and any other denial shows a
                        // short refusal.
                        report.areAllPermissionsGranted() -> DialogAddFile.newInstance(
                            addedBy ?: "NA",
                            false,
                            "TeacherNotice"
                        ).show(
                            supportFragmentManager,
                            "DialogAddFile"
                        )
                        report.isAnyPermissionPermanentlyDenied -> showShortToast(
                            this@ActivityAddTeacherCircularNew,
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                R.string.app_name
                            )}] > [Permissions]"
                        )
                        else -> showShortToast(
                            this@ActivityAddTeacherCircularNew,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread()
            .check()
    }

    /**
     * Gets the activity-scoped FileViewModel and observes its camera and picked-file LiveData with
     * this activity as lifecycle owner. Updates are delivered only while the activity is at least
     * started. Each emitted FileModel goes to setImage.
     */
    private fun observerFilePicker() {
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

    /**
     * Storing the path here is what makes a later successful save start the upload.
     */
    private fun setImage(fileModel: DialogAddFile.FileModel) {
        imagePath = fileModel.filePath
        // file type 10 is shown as an image preview, anything else as a document
        if (fileModel.fileType == 10) {
            Glide.with(this).load(fileModel.filePath).override(175, 175).into(findViewById(R.id.img_pic))
        } else {
            findViewById<ImageView>(R.id.img_pic).setImageResource(R.drawable.document_icon)
        }
    }
    /**
     * Runs the department fetch task on the IO dispatcher only when there is a connection.
     * hasInternetWithAlert alerts the user when there is none, and the spinner is then left
     * unfilled.
     */
    private fun launchRequest(){
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch(block = ActivityAddTeacherCircularNewFetchDepartmentTask(this))
        }
    }

    /**
     * Builds the spinner items. "All department" is always first, followed by the strings from the
     * "data" array. Data ["Science","Math"] gives ["All department","Science","Math"].
     */
    fun parseResponse(response: JSONObject) {
        showLog(this, "ActivityTeacherDepartment->$response")

        val listDepartments = mutableListOf("All department")
        try {
            if (isRequestSuccessful(response)) {
                listDepartments.addAll(response.optJSONArray("data").toMutableList())
            } else {
                val msg = response.optString("msg", "Unknown error occurred")
                showShortToast(this, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
        // The adapter is set even after a failure, so the spinner then holds only "All
        // department".
        val spTeacherDepartment = findViewById<Spinner>(R.id.spinner_teacher_circular_department)
        spTeacherDepartment.adapter = BookTypeSpinnerAdapter(this, listDepartments.toTypedArray())
    }

    /**
     * Counts outstanding replies with request codes above 2000. It is atomic because it is shared
     * across callbacks, and the activity closes when it reaches zero.
     */
    private val atomicInt = AtomicInteger(0)


}
