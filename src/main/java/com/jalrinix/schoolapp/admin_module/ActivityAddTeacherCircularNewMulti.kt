/*
 * Lets an admin write a circular addressed to chosen teachers and attach up to five files to it.
 * On start it reads the session, school and user id from the "admin_login" preferences. It also
 * fetches departments on an IO coroutine into the department spinner through parseResponse, and
 * registers observers on a shared FileViewModel whose camera and picked-file events fill imgList
 * and the ImageUploadAdapter grid. Teachers are picked in DialogTeacherList, which reports each
 * check or uncheck back through sel into two position-keyed maps. Publishing checks the
 * connection, the teacher choice and the text, then starts one upload coroutine per attachment and
 * a thread running the notice task with the text and teacher ids. Network replies come back
 * through the ResponseCallback overloads, routed by request code.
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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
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
import com.jalrinix.schoolapp.admin_module.adapter.recycler.ImageUploadAdapter
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.fragment.dialog.DialogTeacherList
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.model.MultiClassModel
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.GridSpacingItemDecoration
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
import droidninja.filepicker.FilePickerConst
import kotlinx.android.synthetic.main.activity_add_teacher_notice_new_multi_file.*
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
import org.json.JSONException
import org.json.JSONObject

class ActivityAddTeacherCircularNewMulti : AppCompatActivity(),
    ResponseCallback, DialogTeacherList.OnClassSelected {

    /**
     * Built in onCreate as indeterminate and non-cancelable; the reply and error handlers dismiss
     * it only while it is showing, so dismissing is a no-op otherwise.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Preferences file "admin_login", opened in onCreate; session, school_id and id are read from
     * it once there.
     */
    internal var sp: SharedPreferences?= null
    /**
     * Path of the single current file; starts as "NA" and is overwritten by the camera, gallery,
     * document and FileViewModel paths, and uploadFile reads it.
     */
    internal var imagePath: String? = "NA"
    /**
     * Admin id from preferences; it prefixes generated file names (for example
     * "<id>_<millis>.JPEG"), is sent as Added_by with SMS requests and is passed to DialogAddFile
     * with "NA" as fallback.
     */
    internal var addedBy: String? = "NA"
    /**
     * Refilled from JSON replies with request code 500.
     */
    private val studentList = ArrayList<StudentModel>()
    /**
     * Refilled from JSON replies with request code 100, one MultiClassModel per class string.
     */
    private val classList = ArrayList<MultiClassModel>()
    private var schoolID: String? = ""
    internal var session: String? = "NA"
    /**
     * Row position in DialogTeacherList mapped to display name; LinkedHashMap keeps check order,
     * so the label lists teachers in the order they were ticked.
     */
    private val selectionMap = LinkedHashMap<Int, String>()
    /**
     * Same positions as selectionMap but mapped to teacher ids; sel always updates both together,
     * so the two maps hold identical keys. Publish sends these ids.
     */
    private val selectionMapTeacher = LinkedHashMap<Int, String>()
    /**
     * Countdown of outstanding replies with request codes above 2000; the reply that brings it to
     * zero closes the screen.
     */
    private val atomicInt = AtomicInteger(0)
    /**
     * Theme color from getAppColor, applied to the toolbar, status bar, publish button and chooser
     * dialog header.
     */
    private var appColor = 0

    /**
     * Wires the whole screen: toolbar theming, the progress dialog, preference values, click
     * handlers for attaching, teacher selection and publishing, the FileViewModel observers, the
     * department request and the attachment grid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_teacher_notice_new_multi_file)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // statusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        publish.setBackgroundColor(appColor)
        app_title.text = "Add Circular"
        progress = ProgressDialog(this)
        progress!!.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        // Missing keys fall back to "", not to the "NA" defaults of the fields.
        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        session = sp?.getString("session", "")
        schoolID = sp?.getString("school_id", "")
        addedBy = sp?.getString("id", "")
        val arr = resources.getStringArray(R.array.school_class)
        val lst = arr.toMutableList()
        lst.add(1,"All")
        // by lazy defers building the chooser dialog until the value is first read; makeDialog
        // also creates the AdminStudentCircular folder at that moment.
        val dailog by lazy {
            makeDialog()
        }
        // Opens the file picker only after the CAMERA permission check in
        // checkPermissionAndLaunchPicker.
        add_pic.setOnClickListener {
            checkPermissionAndLaunchPicker()
        }
        class_tv.setOnClickListener {
            // Clearing both maps first makes each dialog session start a fresh selection; sel then
            // rebuilds them from the row callbacks.
            selectionMap.clear()
            selectionMapTeacher.clear()
            var department = ""
            // The department stays "" unless the spinner has a selection; after parseResponse the
            // first item is "All department".
            if (!isSelectionEmpty(spinner_teacher_circular_department)) {
                department = spinner_teacher_circular_department.selectedItem.toString()
            }
            val list = DialogTeacherList()
            val bundle = Bundle()
            bundle.putString("session", session)
            bundle.putString("department", department)
            list.arguments = bundle
            list.show(supportFragmentManager, "da")
        }
        // Checks run in this order: connection, at least one teacher, non-empty text; only the
        // first failing check shows a message.
        publish.setOnClickListener {
            if (hasInternet(this)) {
                if (selectionMap.isNotEmpty()) {
                    if (con_detail.text.isNotEmpty()) {
                        val array = JSONArray()
                        // Ids go into the array in the order the teachers were ticked, taken from
                        // selectionMapTeacher rather than the display names.
                        for ((_, value) in selectionMapTeacher) {
                            array.put(value)
                        }
                        hitAPI(con_detail.text.toString(), array)
                    } else {
                        showShortToast(this, "Please enter content to send")
                    }

                } else {
                    showShortToast(this, "Please select Teacher")
                }
            } else {
                showInternetUnavailable(this)
            }
        }
        // observerFilePicker and observerFilePickerMulti observe the same FileViewModel, so each
        // camera image or single picked file both replaces imagePath via setImage and is appended
        // to imgList.
        observerFilePicker()
        // The department fetch starts between the two observer registrations; its result reaches
        // the spinner through parseResponse.
        launchRequest()

        observerFilePickerMulti()

        ad.setOnItemTapListener(object : ImageUploadAdapter.OnItemTapListener {

            override fun onAddImage() {
                // Same cap of five as addFilesImageList, checked here so the picker is not opened
                // when the grid is already full.
                if (imgList.size < 5) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(
                        this@ActivityAddTeacherCircularNewMulti,
                        "5 images can be added at a time"
                    )
                }
            }

            override fun onTap(pos: Int) {
                // Removes the attachment at the tapped position from imgList, so it is neither
                // uploaded by hitAPI nor listed by getAttachedFiles.
                imgList.removeAt(pos)
            }
        })

        // Attachments show in a grid decorated by GridSpacingItemDecoration with the values 3, 30
        // and false.
        rv_teacher_notice_file.apply {
            setHasFixedSize(true)
            adapter = ad
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    30,
                    false
                )
            )
        }

    }

    /**
     * Starts every attachment upload, then the notice task on a new thread with the text and
     * teacher ids. The uploads are launched on IO coroutines and not awaited, so they run at the
     * same time as the notice thread. Exceptions thrown while starting them are only printed.
     */
    private fun hitAPI(detailStr: String, teacherIds: JSONArray) {
        try {
            showLog("cir_path->$imagePath")
            // Each ImageModel passes its path and name; uploadFileWithFlow makes a separate
            // progress LiveData per file.
            for (model in imgList) {
                uploadFileWithFlow(model.path, model.imgName)
            }
            Thread(
                ActivityAddTeacherCircularNewMultiNoticeTask(this, detailStr, teacherIds)
            ).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends one SMS request: the fields are packed into a JSON object and posted as the single
     * form field "json" to SMS_SERVER_API. onLegitResponse routes the reply by requestCode, and a
     * code above 2000 makes it count down atomicInt.
     */
    @Throws(JSONException::class)
    private fun sendSMS(phone: String, msg: String, requestCode: Int) {
        val param = JSONObject()
        param.put("mobile", phone)
        param.put("str", msg)
        param.put("session", session)
        // Fixed page tag, sent unchanged with every SMS request.
        param.put("page", "Android/Admin/StudentCircular")
        param.put("school_id", schoolID)
        param.put("Added_by", addedBy)
        val map = HashMap<String, String>()
        map["json"] = param.toString()
        VolleyHandler.addRequestWithPostParam(this, SMS_SERVER_API, requestCode, map)

    }

    /**
     * Handles plain-text replies. Code 300 is the notice save: status 1 dismisses the progress
     * dialog, toasts the "data" text and closes the screen, and any other status toasts "msg" and
     * stays open. Codes above 2000 count down atomicInt, and only the reply that reaches zero
     * dismisses and finishes; with the counter at 3, the first two replies do nothing visible.
     * Unparseable JSON or a missing key lands in the catch and shows a JSON error.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(response)
        try {
            if (requestCode == 300) {
                val resObj = JSONObject(response)
                if (resObj.optInt("status") == 1){
                    if (progress != null && progress!!.isShowing) {
                        progress?.dismiss()
                    }
                    val msg = resObj.getString("data")
                    showShortToast(this, msg)
                    finish()
                } else {
                    val msg = resObj.getString("msg")
                    showShortToast(this, msg)
                }
            } else if (requestCode > 2000) {
                // decrementAndGet decrements and reads in one atomic step, so only one reply can
                // see the count arrive at 0.
                if(atomicInt.decrementAndGet() == 0) {
                    if (progress != null && progress!!.isShowing) {
                        progress?.dismiss()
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
     * Handles JSON-object replies: code 100 rebuilds classList from the string array data.class,
     * and code 500 rebuilds studentList from data.student. Each list is cleared only on status 1,
     * so a failed reply keeps the previous contents and toasts msg instead. Other codes are
     * ignored.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    classList.clear()
                    val resData = response.getJSONObject("data")
                    val classArr = resData.getJSONArray("class")
                    // For example, data {"class":["I","II"]} gives two MultiClassModel entries in
                    // that order.
                    for (i in 0 until classArr.length()) {
                        classList.add(MultiClassModel(classArr.getString(i)))
                    }
                } else {
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        } else if (requestCode == 500) {
            try {
                if (response.optInt("status") == 1) {
                    studentList.clear()
                    val resData = response.getJSONObject("data")
                    val studentArr = resData.getJSONArray("student")
                    for (i in 0 until studentArr.length()) {
                        // getString throws on any missing field, so one incomplete student stops
                        // the loop, keeps the students already added and shows the JSON error.
                        val studentObj = studentArr.getJSONObject(i)
                        studentList.add(
                            StudentModel(
                                studentObj.getString(
                                    "idno"
                                ),
                                studentObj.getString(
                                    "admissionno"
                                ),
                                studentObj.getString(
                                    "name"
                                ),
                                studentObj.getString(
                                    "fname"
                                ),
                                studentObj.getString(
                                    "fincome"
                                ),
                                studentObj.getString(
                                    "class"
                                ),
                                studentObj.getString("section"),
                                studentObj.getString("mobile")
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

    /**
     * A network error for any request code closes the progress dialog if it is showing and shows
     * the generic server error; the screen stays open.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress != null && progress!!.isShowing) {
            progress?.dismiss()
        }
        showServerError(this)
        showLog(error)
    }

    /**
     * Array replies are not handled here; they go to the interface's default implementation.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    /**
     * The toolbar up arrow acts like the back button; other items return false.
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
     * Builds, but does not show, a chooser with camera, gallery and document options. Each option
     * first dismisses the dialog through the captured variable, which is assigned at the end,
     * before any click can happen. Camera and gallery run only when checkMultiplePermissions
     * passes for CAMERA and WRITE_EXTERNAL_STORAGE. Their results come back in onActivityResult as
     * request codes 1 and 2, and documents come back under FilePickerConst.REQUEST_CODE_DOC.
     */
    private fun makeDialog(): Dialog {
        // The folder is "<app name without whitespace>/StudentCircular" under public external
        // storage; an app name "My School" gives "MySchool/StudentCircular".
        val filePath = Environment.getExternalStoragePublicDirectory(
            resources.getString(R.string.app_name).replace(
                "\\s".toRegex(), ""
            )
        ).toString() + File.separator + "StudentCircular"
        val fileObj = File(filePath)
        val builder = AlertDialog.Builder(this)
        var dialog: Dialog? = null
        val contentView =
            View.inflate(this, R.layout.dialog_file_selector, null)
        contentView.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        contentView.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            if (checkMultiplePermissions(
                    this,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val fileName = addedBy + "_" + Date().time + ".PNG"
                // imagePath is set before the camera starts so onActivityResult code 1 can load
                // the same file; getPhotoFileUri builds that same path from the same folder and
                // name.
                imagePath = fileObj.absolutePath + File.separator + fileName

                val file = getPhotoFileUri(fileName)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, file)
                } else {
                    val photoFile = File(file.path!!)
                    val apkURI = FileProvider.getUriForFile(
                        applicationContext,
                        "$packageName.provider", photoFile
                    )
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, apkURI)
                }

                // Grants the camera app read access to the passed Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Nothing happens if no installed app can handle image capture.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, 1)
                }
            }
        }
        contentView.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            if (checkMultiplePermissions(
                    this,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Assigning intent here replaces the Activity's own intent (setIntent) with the
                // gallery intent before it is launched.
                intent = galleryIntent
                startActivityForResult(intent, 2)
            }



        }
        // A second folder, AdminStudentCircular, is created and scanned when the dialog is built;
        // the document branch of onActivityResult copies into it.
        val mFileTemp = Environment.getExternalStoragePublicDirectory(
            resources.getString(R.string.app_name).replace(
                "\\s".toRegex(), ""
            ) + "/AdminStudentCircular"
        )
        if (!mFileTemp.exists()) {
            mFileTemp.mkdirs()
            scanMedia(this, mFileTemp)
        }

        contentView.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            dialog?.dismiss()
            // The document option does nothing when isBelowAndroidVersion10() is true; otherwise
            // at most one document can be picked.
            if (!isBelowAndroidVersion10()) {
                FilePickerBuilder.getInstance()
                    .setMaxCount(1)
                    .setSelectedFiles(ArrayList())
                    .setActivityTheme(R.style.Theme_2)
                    .pickDocument(this)
            }
        }
        builder.setView(contentView)
        dialog = builder.create()
        return dialog
    }

    /**
     * Acts only on RESULT_OK. Code 1 previews the camera file at imagePath, code 2 hands the
     * gallery result to handleResultFromChooser, and the document code copies the first chosen
     * file into AdminStudentCircular. Any exception from these steps, including I/O while copying,
     * becomes a long toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 1) {
                    Glide.with(this)
                        .load(imagePath)
                        .override(175, 175)
                        .into(img_pic)
                }
                else if (requestCode == 2) {
                    if (data != null) {
                        handleResultFromChooser(data)

                    } else {
                        showShortToast(this, "Unable to load image !please try again")
                    }
                } else if (requestCode == FilePickerConst.REQUEST_CODE_DOC && data != null) {
                    //We have got the result for doc picker

                    val paths = ArrayList<String>()
                    data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS)?.let {
                        paths.addAll(it)
                    }
                    if (paths.isNotEmpty()) {
                        val uri = paths[0]
                        showLog(uri)
                        val filePath = Environment.getExternalStoragePublicDirectory(
                            resources.getString(R.string.app_name).replace(
                                "\\s".toRegex(), ""
                            ) + "/AdminStudentCircular"
                        )
                        if (!filePath.exists()) {
                            filePath.mkdirs()
                            scanMedia(this, filePath)
                        }
                        // The extension is the text after the last dot, or "" when there is none;
                        // "/docs/plan.v2.pdf" gives "pdf".
                        val ext = uri.substringAfterLast(".", "")
                        val destFile = File(filePath.absolutePath + '/' + generateDocumentName(ext, addedBy ?: ""))
                        // The empty destination file is created before copyFile writes into it;
                        // imagePath then points at the copy, not the picked original.
                        destFile.createNewFile()
                        copyFile(this, File(uri), destFile)
                        imagePath = destFile.absolutePath
                        img_pic.setImageResource(R.drawable.document_icon)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showLongToast(this, "Unable to load image !please try again")
            }

        }
    }

    /**
     * Turns a gallery Uri into a local JPEG. It looks up the file path in the MediaStore DATA
     * column, previews it, re-encodes the decoded bitmap at JPEG quality 50 into StudentCircular,
     * points imagePath at the new file and asks the media scanner to index it. When the query
     * returns no cursor, nothing happens. createNewFile returns false if that name already exists,
     * which gives the toast instead of writing.
     */
    @Throws(IOException::class)
    private fun handleResultFromChooser(data: Intent) {
        val uri = data.data
        if (uri != null) {
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(uri, filePath, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(filePath[0])
                val picturePath = cursor.getString(columnIndex)
                val selectedImage = BitmapFactory.decodeFile(picturePath)
                Glide.with(this)
                    .load(picturePath)
                    .override(175, 175)
                    .into(img_pic)
                val path = Environment.getExternalStoragePublicDirectory(
                    resources.getString(R.string.app_name).replace(
                        "\\s".toRegex(), ""
                    )
                ).toString() + File.separator + "StudentCircular"
                val fileObj = File(path)
                // exists() short-circuits, so mkdirs runs only when the folder is missing; failing
                // to create it shows the storage toast.
                if (fileObj.exists() || fileObj.mkdirs()) {
                    val fileName = addedBy + "_" + Date().time + ".JPEG"
                    imagePath = fileObj.absolutePath + File.separator + fileName
                    val compressorFile = File(imagePath!!)
                    if (compressorFile.createNewFile()) {
                        val compressedImage = FileOutputStream(compressorFile)
                        val stream = BufferedOutputStream(compressedImage)
                        // Quality 50 of 100 trades detail for size; the stream is flushed and
                        // closed before the scan broadcast.
                        selectedImage.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                        stream.flush()
                        stream.close()
                        galleryAddPic(imagePath)
                    } else {
                        showShortToast(this, "Unable to make image file please try again!")
                    }
                } else {
                    showShortToast(this, "Unable to access storage")
                }
            }
            // Closes the cursor on every path where the query returned one.
            cursor?.close()
        }
    }

    private fun galleryAddPic(imagePath: String?) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath!!)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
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
        val mediaFile = File(mediaStorageDir.path + File.separator + imageName)
        return Uri.fromFile(mediaFile)
    }

    /**
     * Callback from DialogTeacherList for one row: a check stores the name and teacher id under
     * the row position, an uncheck removes both, and the label is rebuilt from all current names.
     * Checking row 4 ("T1") then row 1 ("T2") gives "Teacher: T1,T2", and unchecking row 4 leaves
     * "Teacher: T2". With nothing checked the label is just "Teacher: ".
     */
    override fun sel(pos: Int, str: String, isChecked: Boolean, teacherId: String) {
        if (isChecked) {
            selectionMap[pos] = str
            selectionMapTeacher[pos] = teacherId
        } else {
            selectionMap.remove(pos)
            selectionMapTeacher.remove(pos)
        }
        var strs = "Teacher: "
        var index = 0
        // index only guards the separator: the first name is added bare and every later one with a
        // leading comma.
        for ((_, value) in selectionMap) {
            if (index == 0) {
                strs += value
                index++
            } else {
                strs += ",$value"
            }

        }
        class_tv.text = strs
    }

    /**
     * Asks for read and write storage permissions through Dexter and shows the given dialog only
     * when both are granted. A permanent denial gives a toast pointing to app settings; any other
     * denial gives a plain refusal toast.
     */
    private fun checkPermission(dialog: Dialog) {

        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        dialog.show()
                    } else {
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(
                                this@ActivityAddTeacherCircularNewMulti,
                                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + resources.getString(
                                    R.string.app_name
                                ) + "] > [Permissions]"
                            )
                        } else {
                            showShortToast(
                                this@ActivityAddTeacherCircularNewMulti,
                                "Unable to proceed without permission"
                            )
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continuing the token goes on with the system prompt without showing any
                    // explanation first.
                    token?.continuePermissionRequest()
                }
            }).onSameThread()
            .check()
    }

    /**
     * Runs ActivityAddTeacherCircularNewMultiUploadFileDataRunnable on a new thread, passing this
     * activity.
     */
    private fun uploadFileData() {
        Thread(
            ActivityAddTeacherCircularNewMultiUploadFileDataRunnable(this)
        ).start()
    }

    /**
     * Posts the file at imagePath to the SYLLABUS_IMAGE_FILE_UPLOADER URL as a one-part
     * multipart/form-data body under the field name uploaded_file. It blocks until the server
     * answers, so it must run off the main thread. If imagePath is not a regular file, nothing is
     * sent and it returns normally; a null imagePath throws from the !!. A status outside 200 to
     * 299 is thrown as IOException after the streams are closed.
     */
    @Throws(IOException::class)
    internal fun uploadFile() {
        showLog("file_path->$imagePath")
        val sourceFile = File(imagePath!!)
        if (sourceFile.isFile) {
            val fileinput = FileInputStream(sourceFile)
            val url = VolleyHandler.getNewURL(
                applicationContext,
                SYLLABUS_IMAGE_FILE_UPLOADER
            )
            // The same boundary must appear in the Content-Type header and in the "--boundary"
            // lines written to the body.
            val boundary = "*****"
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            conn.setRequestProperty("uploaded_file", imagePath)

            val dos = DataOutputStream(conn.outputStream)

            // Part header: the opening boundary, then a Content-Disposition carrying the full
            // local path as filename, then a blank line before the raw bytes.
            dos.writeBytes("--$boundary\r\n")
            dos.writeBytes(
                "Content-Disposition: form-data; name=\"uploaded_file\";filename=\"$imagePath\"\r\n"
            )
            dos.writeBytes("\r\n")

            // create a buffer of maximum size
            var bytesAvailable: Int = fileinput.available()

            // Chunks are capped at 1024 * 1024 = 1,048,576 bytes; a 2,500,000-byte file is read as
            // 1,048,576, 1,048,576 and 402,848 bytes, each size taken from available() before the
            // read.
            val maxBufferSize = 1024 * 1024
            var bufferSize: Int = bytesAvailable.coerceAtMost(maxBufferSize)
            val buffer = ByteArray(bufferSize)

            // read file and write it into form...
            var bytesRead: Int = fileinput.read(buffer, 0, bufferSize)

            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize)
                bytesAvailable = fileinput.available()
                bufferSize = bytesAvailable.coerceAtMost(maxBufferSize)
                bytesRead = fileinput.read(buffer, 0, bufferSize)
            }

            // send multipart form data necessary after file data...
            dos.writeBytes("\r\n")
            // The closing boundary has two trailing dashes, which ends the multipart body.
            dos.writeBytes("--$boundary--\r\n")

            // Responses from the server (code and message)
            val serverResponseCode = conn.responseCode
            // Reading responseCode on the line above sent the request and waited for the server's
            // reply; the message is only logged.
            val serverResponseMessage = conn.responseMessage

            Log.i(
                "uploadFile",
                "HTTP Response is : $serverResponseMessage: $serverResponseCode"
            )

            // close the streams
            fileinput.close()
            dos.flush()
            dos.close()
            // The check comes after the streams are closed, so a failed upload still releases them
            // before the exception.
            if (serverResponseCode !in 200..299) {
                throw IOException("Upload failed with HTTP $serverResponseCode")
            }
        }

    }
    /**
     * Checks only the CAMERA permission, then opens DialogAddFile tagged "TeacherNotice" for the
     * current admin. No result is returned here; the FileViewModel observers registered in
     * onCreate react to new camera images and picked files. Denials get the same two toasts as
     * checkPermission.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(Manifest.permission.CAMERA)
            .withListener(object: MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if(report.areAllPermissionsGranted()) {
                        DialogAddFile.newInstance(
                            addedBy ?: "NA",
                            false,
                            "TeacherNotice",
                            true
                        ).show(supportFragmentManager,"DialogAddFile")
                    } else if(report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(this@ActivityAddTeacherCircularNewMulti,"You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + resources.getString(R.string.app_name) + "] > [Permissions]")

                    } else {
                        showShortToast(this@ActivityAddTeacherCircularNewMulti,"Unable to proceed without permission")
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

    /**
     * Makes each camera image or single picked file the current file through setImage.
     * ViewModelProvider scoped to this Activity returns the same FileViewModel instance that
     * observerFilePickerMulti uses. The observers are tied to the Activity lifecycle and are
     * removed when it is destroyed.
     */
    private fun observerFilePicker() {
        val fileViewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(FileViewModel::class.java)
        fileViewModel.cameraImage.observe(this) {
            showLog("cameraImage->$it")
           setImage(it)
        }
        fileViewModel.pickedFile.observe(this) {
            showLog("pickedFile->$it")
            setImage(it)
        }

    }

    /**
     * Points imagePath at the file and updates the single preview: fileType 10 loads the file as a
     * 175 by 175 image, and any other type shows the document icon.
     */
    private fun setImage(file: DialogAddFile.FileModel) {
        imagePath = file.filePath
        if (file.fileType == 10) {
            Glide.with(this)
                .load(file.filePath)
                .override(175, 175)
                .into(img_pic)
        } else {
            img_pic.setImageResource(R.drawable.document_icon)
        }
    }

    /**
     * Starts the department fetch on an IO coroutine, only when hasInternetWithAlert(this) returns
     * true. The task receives this activity, and parseResponse sets a view adapter, so it has to
     * be called on the main thread.
     */
    private fun launchRequest() {
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityAddTeacherCircularNewMultiFetchDepartmentTask(this)
            )
        }
    }

    /**
     * Fills the department spinner: "All department" always comes first, followed by the entries
     * of data when isRequestSuccessful accepts the reply. The adapter is set even after an error,
     * so the spinner then holds only "All department". Data ["Science","Arts"] gives "All
     * department", "Science", "Arts".
     */
    internal fun parseResponse(res: JSONObject) {
        showLog("ActivityTeacherDepartment->$res")
        var teacherList = mutableListOf("All department")
        try {
                if(isRequestSuccessful(res)) {
                    teacherList.addAll(res.optJSONArray("data").toMutableList())
                } else {
                    val msg = res.optString("msg", "Unknown error occurred")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        spinner_teacher_circular_department.adapter = BookTypeSpinnerAdapter(
            this,
            teacherList.toTypedArray()
        )
    }

    /**
     * Property initializers run when the activity object is constructed, so imgList and ad already
     * exist when onCreate uses them, even though they are declared down here.
     */
    private val imgList = ArrayList<ImageModel>()
    /**
     * Adapter for the attachment grid; refreshWhole replaces its whole content with the current
     * imgList paths.
     */
    private val ad = ImageUploadAdapter()

    /**
     * Feeds attachments into imgList from all three FileViewModel streams and refreshes the grid
     * after each event; single files and lists go through updateRecyclerView.
     */
    private fun observerFilePickerMulti() {
        val viewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(FileViewModel::class.java)

        // A camera image, like picked files, rebuilds the whole adapter list from imgList.
        viewModel.cameraImage.observe(this) { model ->
            showLog("cameraImage->$model")
            addFilesImageList(ImageModel(model.fileName, model.filePath))
            ad.refreshWhole(imgList.map { it.path })
        }

        viewModel.pickedFile.observe(this) { model ->
            showLog("pickedFile->$model")
            updateRecyclerView(listOf(model))
        }

        viewModel.pickedFileList.observe(this) { models ->
            showLog("pickedFileList->$models")
            updateRecyclerView(models)
        }
    }

    /**
     * Adds each file through the five-item cap, then refreshes the grid once. With 3 attachments
     * and 4 newly picked files, two are added, the toast shows twice and the grid holds 5.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach { model ->
            addFilesImageList(ImageModel(model.fileName, model.filePath))
        }
        ad.refreshWhole(imgList.map { it.path })
    }

    /**
     * Enforces the limit of five attachments; any file beyond it is dropped with a toast.
     */
    private fun addFilesImageList(model: ImageModel) {
        val size = imgList.size
        if (size < 5) {
            imgList.add(model)
        } else {
            showShortToast(this, "5 images can be added at a time")
        }
    }

    /**
     * Joins attachment names with commas in list order for the notice task to send; "a.jpg" and
     * "b.pdf" give "a.jpg,b.pdf", and no attachments give an empty string.
     */
    internal fun getAttachedFiles(): String {
        val stringBuilder = StringBuilder()
        imgList.forEachIndexed { index, imageModel ->
            if(index == 0) {
                stringBuilder.append(imageModel.imgName)
            } else {
                stringBuilder.append(",${imageModel.imgName}")
            }
        }
        return stringBuilder.toString()
    }

     /**
      * Starts one file upload on an IO coroutine. The progress LiveData is created here at 0 and
      * observed with this activity as owner, so progress values the task posts are logged until
      * the activity is destroyed. Setting value directly needs the main thread, which holds when
      * this is called from the publish click.
      */
     private fun uploadFileWithFlow(filePath: String, fileName: String) {
         val pro = MutableLiveData<Int>()
         pro.value = 0
         pro.observe(this) {
             showLog("FLOW-UPLOAD->PRO->$it")
         }
         CoroutineScope(Dispatchers.IO).launch(
             block = ActivityAddTeacherCircularNewMultiUploadFileWithFlowTask(this, filePath, fileName, pro)
         )
     }

}
