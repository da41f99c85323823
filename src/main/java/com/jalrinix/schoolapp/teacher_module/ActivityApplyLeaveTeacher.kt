/*
 * Lets a teacher write and submit a leave request and lists the teacher's past requests with leave
 * balances and a delete option. A request carries a subject, details, one or more dates marked
 * full day, half day or OD, and an optional attachment. Dates reach dateMap through the
 * DateObserver LiveData after DialogAddLeaveDate is opened. Attachments come either through
 * FileViewModel after DialogAddFile or through the camera, gallery and document results in
 * onActivityResult, and every route ends by setting imagePath. On submit, a JSON payload is built,
 * hitBase64API adds the Base64 file on a background thread, and Base64UploadTask takes it from
 * there. Replies come back through the ResponseCallback overloads, where the request code picks
 * the handling: 100 for a submission, 200 for a delete and 500 for the list load, which also
 * refreshes the balance labels and the used-leave list.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.Dialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.teacher_module.adapter.LeaveRecordAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterLeaveView
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogAddLeaveDate
import com.jalrinix.schoolapp.test.LeaveDateHalfDayModel
import com.jalrinix.schoolapp.test.LeaveDateModel
import com.jalrinix.schoolapp.test.LeaveModel
import com.jalrinix.schoolapp.test.LeaveRecord
import com.jalrinix.schoolapp.utils.DateObserver
import com.jalrinix.schoolapp.utils.GET_MY_LEAVE
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.LEAVE_DELETE
import com.jalrinix.schoolapp.utils.LEAVE_NOTIFICATION
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.coloredText
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.leaveName
import com.jalrinix.schoolapp.utils.leaveNamePlain
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.viewFile
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.FilePickerConst
import kotlinx.android.synthetic.main.activity_apply_leave_teacher.*
import kotlinx.android.synthetic.main.dialog_image_selector_with_preview.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * The delete dialog, both progress dialogs and the used-leave dialog are created once in onCreate
 * and reused for the life of the activity. The attachment preview dialog is the exception and is
 * rebuilt on every tap.
 */
class ActivityApplyLeaveTeacher : AppCompatActivity(), ResponseCallback {


    /**
     * Assigned only inside makeDialog. The document branch of onActivityResult reads it, so
     * makeDialog must have run before that result arrives, or the lateinit access throws.
     */
    private lateinit var folderFile: File
    /**
     * Set true only after a picked document has been copied. Any other successful activity result
     * resets it to false.
     */
    private var isDoc: Boolean = false
    private var progressDelete: ProgressDialog? = null
    /**
     * Id of the leave the user last asked to delete. The Yes button of deleteDialog reads it at
     * click time, not when the dialog is built.
     */
    private var leaveDeleteId: String = ""
    private var deleteDialog: AlertDialog? = null
    /**
     * Shared wait dialog. This class only configures and dismisses it, on a string reply, an error
     * or a finished download.
     */
    var progress: ProgressDialog? = null
    /**
     * Absolute path of the current attachment, or empty for none. hitBase64API reads it at submit
     * time, so whichever picker wrote it last decides what is sent.
     */
    var imagePath: String = ""
    /**
     * Replaced in onCreate by the stored idno, which is empty if none was saved. It is sent as
     * teacher_id and also prefixes generated file names.
     */
    private var addedBy: String? = "NA"
    private var session: String = ""
    private var downloadManager: DownloadManager? = null
    /**
     * When non-null, its second value is the path handed to viewFile once a download completes.
     */
    private var downloadPair: Pair<Boolean, String>? = null
    /**
     * Kept so onDestroy can unregister the receiver registered in onCreate. It stays null if that
     * registration threw.
     */
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * File last delivered through FileViewModel. makePreviewDialog uses it to show a thumbnail and
     * to relabel its button.
     */
    private var addedFile: DialogAddFile.FileModel? = null
    /**
     * Leave dates keyed by the Int that DateObserver emits with each entry. An entry with an
     * existing key replaces the old one instead of adding a second date.
     */
    private val dateMap: HashMap<Int, LeaveDateHalfDayModel> = hashMapOf()


    /**
     * Sets up the whole screen: the toolbar tinted with the app color, the dialogs, the stored
     * login values, the submit button, the attachment and date pickers, the download receiver and
     * the LiveData observers. It then starts the first list load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_leave_teacher)

        setSupportActionBar(dashboard_toolbar)
        (supportActionBar as ActionBar?)?.setDisplayHomeAsUpEnabled(true)
        (supportActionBar as ActionBar?)?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // statusBarColor exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        tv_apply_leave_teacher.setBackgroundColor(appColor)
        app_title.text = "Apply Leave"
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        deleteDialog = makeDeleteDialog()
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")


        progressDelete = ProgressDialog(this)
        progressDelete?.isIndeterminate = true
        progressDelete?.setCancelable(false)
        progressDelete?.setMessage("Please wait...")
        progressDelete?.setTitle("Deleting Request")

        // session and idno from the teacher login preferences scope every request this screen
        // sends.
        val sharedPreferences = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        session = sharedPreferences.getString("session", "") ?: ""
        addedBy = sharedPreferences.getString("idno", "")

        // Submitting needs internet, a subject and details that pass isLegitString, and at least
        // one date. Each failed check shows its own message and sends nothing.
        tv_apply_leave_teacher.setOnClickListener {
            if (hasInternet()) {
                val subject = et_leave_subject.text.toString()
                val content = et_leave_detail.text.toString()
                if (isLegitString(subject) && isLegitString(content)) {
                    if (dateMap.isNotEmpty()) {

                        val js = JSONObject().apply {
                            put("teacher_id", addedBy)
                            put("session", session)
                            put("subject", subject)
                            put("details", content)
                            // Placeholder kept when there is no attachment. hitBase64API
                            // overwrites it with the real file name if imagePath points at an
                            // existing file.
                            put("image_name", "NA")

                            val dateJsonArray = JSONArray()
                            // Dates are held in GENERIC_DATE_FORMAT for display and reformatted
                            // here to SERVER_DATE_FORMAT, one JSON object per date.
                            dateMap.forEach {
                                val dateStr =
                                    SERVER_DATE_FORMAT.format(GENERIC_DATE_FORMAT.parse(it.value.date))

                                val param = jsonObjectOf(
                                    "leave_date" to dateStr,
                                    "is_half_day" to if (it.value.isHalfDay) 1 else if (it.value.isOD) 2 else 0
                                )
                                dateJsonArray.put(param)

                            }
                            put("date_list", dateJsonArray)
                        }

                        // Reading and encoding the file happen off the main thread inside
                        // hitBase64API.
                        hitBase64API(js)
                    } else {
                        showShortToast("Please add leave date")
                    }
                } else {
                    showShortToast("Subject and content is needed to apply leave")
                }


            } else {
                showInternetUnavailable()
            }
        }
        /// Select image
        val imageSelector by lazy {
            makeDialog(appColor)
        }

        // The preview is built fresh on each tap so it shows the current addedFile.
        fl_leave_pic.setOnClickListener {
            val preview = makePreviewDialog(appColor)
            preview?.show()
        }

        /// LEAVE REQUEST RECYCLER
        rec_leave_list.setHasFixedSize(true)
        rec_leave_list.layoutManager = LinearLayoutManager(this)
        // This first load runs from onCreate. Its reply fills the recycler, the balance labels and
        // usedLeaveRecord.
        loadLeaveFromServer()

        /// Download complete receiver
        try {

            val onComplete =
                object : BroadcastReceiver() {
                    // Runs for every ACTION_DOWNLOAD_COMPLETE broadcast while registered, not only
                    // for downloads started here. It rescans media, closes the wait dialog and
                    // opens the file when downloadPair is set.
                    override fun onReceive(context: Context, intent: Intent) {
                        scanMedia(this@ActivityApplyLeaveTeacher)
                        if (progress?.isShowing == true) {
                            progress?.dismiss()
                        }
                        downloadPair?.also {


                            viewFile(this@ActivityApplyLeaveTeacher, it.second)

                        }
                    }
                }
            this.registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
            downloadReceiver = onComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }

        observerFilePicker()


        // The current map goes to DialogAddLeaveDate in its arguments. New selections come back
        // through DateObserver below, not through this bundle.
        tiet_leave_date.setOnClickListener {
            val dialogAddLeaveDate = DialogAddLeaveDate()

            val bundle = Bundle()
            bundle.putSerializable("date_map", dateMap)

            dialogAddLeaveDate.arguments = bundle
            dialogAddLeaveDate.show(supportFragmentManager, "leave")
        }

        // Scoped to this activity through ViewModelProvider, so the ViewModel and its LiveData
        // last as long as the activity does.
        val observer =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                DateObserver::class.java
            )
        observer.dateMapValue.observe(this, Observer {
            dateMap[it.first] = it.second

            // Rebuilds the whole field text from the map on every change. For example, d1 as a
            // half day and d2 as OD give "d1 (Half Day), d2 " followed by leaveName, and a plain
            // day leaves a trailing space. HashMap iteration order, not insertion order, sets the
            // sequence.
            val dateString =
                dateMap.values.foldIndexed("") { index, acc: String, dateAndHalfDayModel: LeaveDateHalfDayModel ->
                    val holeDay = if (dateAndHalfDayModel.isHalfDay) {
                        "(Half Day)"
                    } else {
                        if (dateAndHalfDayModel.isOD) leaveName else ""
                    }
                    acc + "${if (index == 0) "" else ", "}${dateAndHalfDayModel.date} $holeDay"
                }


            tiet_leave_date.setText("${dateString}")
        })

        // A clear signal empties both the map and the field, so submit is refused until dates are
        // added again.
        observer.clearMap.observe(this, Observer {
            dateMap.clear()
            tiet_leave_date.setText("")
        })

        // Built once here. Later list loads refill usedLeaveRecord in place, and that is the list
        // this dialog's adapter holds.
        val usedLeaveDialog = showUsedLeaves()
        tv_leave_used.setOnClickListener {
            usedLeaveDialog.show()
        }
    }

    /**
     * Unregistering before super.onDestroy keeps the receiver from outliving the activity. The
     * null check covers a registration that threw.
     */
    override fun onDestroy() {
        downloadReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Backs the used-leave dialog's adapter. It must be changed in place and never reassigned,
     * because the adapter keeps this reference.
     */
    private val usedLeaveRecord: MutableList<LeaveRecord> = mutableListOf()
    private fun showUsedLeaves(): AlertDialog {
        val dialog = AlertDialog.Builder(this).apply {
            setTitle("Used Leave")

            // The item click listener does nothing, so the rows are display only.
            setAdapter(
                LeaveRecordAdapter(
                    this@ActivityApplyLeaveTeacher,
                    usedLeaveRecord
                ), DialogInterface.OnClickListener { _, _ -> }
            )
            setPositiveButton("Close", DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            })
        }.create()

        return dialog
    }

    /**
     * Request code 500 routes the reply to the 500 branch of onLegitResponse(JSONObject). Without
     * internet this does nothing and the list already on screen stays.
     */
    private fun loadLeaveFromServer() {
        if (hasInternet()) {
            val url = "$GET_MY_LEAVE?session=$session&teacher_id=$addedBy"
            VolleyHandler.addRequestWithoutPostParam(this, url, 500, 2)

        }
    }

    /**
     * Builds the leave payload's attachment fields on a background thread, then hands it to
     * Base64UploadTask, which uploads the attachment and posts the leave.
     */
    private fun hitBase64API(js: JSONObject) {
        try {
            // Encodes the attached file off the main thread
            val runnable = {
                if (imagePath.isNotEmpty()) {
                    // The file is read whole into memory and encoded without line breaks. A
                    // missing file leaves image_name as "NA" and adds no image key.
                    val attachedFile = File(imagePath)
                    if (attachedFile.exists()) {
                        js.put("image_name", attachedFile.name)
                        js.put("image", Base64.encodeToString(attachedFile.readBytes(), Base64.NO_WRAP))
                    }
                }
                Base64UploadTask(this, js).invoke()
            }
            // Base64UploadTask is invoked on this same background thread, after encoding has
            // finished.
            Thread(runnable).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the older chooser. Camera and gallery go through the permission check with request
     * codes 1 and 2, and the document option uses FilePickerBuilder. Building it also prepares the
     * Leave folder.
     */
    private fun makeDialog(appColor: Int): Dialog? {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val v = View.inflate(
            this,
            R.layout.dialog_image_selector_with_preview, null
        )
        v.findViewById<TextView>(R.id.header_dialog).setBackgroundColor(appColor)
        // Each option dismisses the chooser before starting its own flow.
        v.camera_opt.setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(req = 1)
        }
        v.gallery_opt.setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(req = 2)
        }
        // The folder is named after the app with all whitespace removed, plus /Leave, under the
        // external public directory. The camera and gallery paths use the app name unchanged.
        folderFile = Environment.getExternalStoragePublicDirectory(
            resources.getString(R.string.app_name)
                .replace("\\s".toRegex(), "")
                    + "/Leave"
        )
        // A newly created folder is scanned so media browsers can see it.
        if (!folderFile.exists()) {
            folderFile.mkdirs()
            scanMedia(this, folderFile)
        }
        v.tv_doc.setOnClickListener {
            dialog?.dismiss()

            // The document option acts only from Android 10 on. Below that, the tap just closes
            // the chooser.
            if (!isBelowAndroidVersion10()) {
                FilePickerBuilder.getInstance().setMaxCount(1)
                    .setSelectedFiles(arrayListOf())
                    .setActivityTheme(R.style.Theme_2)
                    .pickDocument(this@ActivityApplyLeaveTeacher)
            }
        }

        builder.setView(v)
        dialog = builder.create()
        return dialog
    }


    /**
     * req 1 opens the camera and any other value opens the gallery, and both first need CAMERA and
     * WRITE_EXTERNAL_STORAGE. A permanently denied permission gets a hint to enable it in
     * settings; any other refusal gets a short message.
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
                            val mediaStorageDir = File(
                                Environment.getExternalStoragePublicDirectory(
                                    resources.getString(
                                        R.string.app_name
                                    )
                                )
                                    .toString() + java.io.File.separator + "Leave"
                            )
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // The name is idno, an underscore, the current epoch milliseconds and
                            // .PNG, as in <idno>_<millis>.PNG, so repeated captures get distinct
                            // names.
                            val fileName = addedBy + "_" + Date().time + ".PNG"
                            // imagePath is set before the camera starts, so it names the intended
                            // output file before any image is written.
                            imagePath =
                                    mediaStorageDir.absolutePath + java.io.File.separator + fileName
                            val file: Uri = getPhotoFileUri(fileName)

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, file)
                            else intent.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(
                                    applicationContext,
                                    "$packageName.provider",
                                    File(file.path)
                                )
                            )
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The camera starts only when some app can handle image capture.
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivityForResult(intent, 1)
                            }
                        } else {
                            // The gallery result returns as request code 2 and is copied by
                            // handleResultFromChooser.
                            val photoPickerIntent =
                                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            startActivityForResult(photoPickerIntent, 2)
                        }
                    } else {
                        if (report.isAnyPermissionPermanentlyDenied)
                            showShortToast(
                                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                    R.string.app_name
                                )}] > [Permissions]"
                            )
                        else showShortToast("Unable to proceed without permission")
                    }

                }

                // Goes straight to the system prompt without showing any rationale.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

            }).onSameThread().check()
    }

    /**
     * Builds the same Leave folder path as the camera branch, creating the folder if absent, and
     * returns a file Uri for the given name. No file is created here.
     */
    private fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                resources.getString(
                    R.string.app_name
                )
            ), "Leave"
        )

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        // Return the file target for the photo based on filename
        return Uri.fromFile(File(mediaStorageDir.path + File.separator + imageName))
    }

    /**
     * Only RESULT_OK is handled, so a cancellation leaves imagePath and isDoc as they were.
     * Request code 2 is the gallery pick and 234 is the document picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            isDoc = false
            when (requestCode) {
                2 -> {
                    try {
                        if (data != null) {
                            handleResultFromChooser(data)
                        } else {
                            showShortToast("Unable to load image !please try again")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast("Unable to load image !please try again")
                    }
                }
                // The picker returns paths under FilePickerConst.KEY_SELECTED_DOCS. Only the first
                // is used, which matches setMaxCount(1).
                234 -> {
                    try {
                        data?.also { intent ->
                            val selectedDocs = arrayListOf<String>()
                            val paperList: ArrayList<String>? =
                                intent.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS)
                            if (paperList != null) {
                                selectedDocs.addAll(paperList)
                            }
                            if (selectedDocs.isNotEmpty()) {
                                val file = selectedDocs[0]
                                showLog(file)
                                // substringAfterLast with a "" default gives an empty extension
                                // for names without a dot. For example, notes.pdf yields pdf and
                                // notes yields an empty string.
                                val ext =
                                    file.substringAfterLast(".", "")

                                val fileName = "${folderFile.absolutePath}/${
                                    generateDocumentName(
                                        ext,
                                        addedBy ?: ""
                                    )
                                }"

                                // The document is copied into folderFile under a generated name,
                                // and imagePath then points at that copy rather than the picked
                                // original.
                                val targetFile = File(fileName)

                                targetFile.createNewFile()

                                copyFile(
                                    this@ActivityApplyLeaveTeacher,
                                    File(file),
                                    targetFile
                                )
                                imagePath = targetFile.absolutePath
                                isDoc = true
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast("Unable to load image !please try again")
                    }
                }
            }

        }

    }

    /**
     * Resolves the picked Uri to a file path through the DATA column and decodes it. The bitmap is
     * re-encoded as JPEG at quality 50 into the Leave folder as <idno>_<millis>.JPEG, and that
     * copy becomes imagePath and is passed to the media scanner.
     */
    private fun handleResultFromChooser(data: Intent) {
        data.data?.let { uri ->
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            // query may return null, and then the whole step is skipped.
            contentResolver.query(uri, filePath, null, null, null)?.let {
                it.moveToFirst()
                val imagePathTemp = it.getString(it.getColumnIndex(filePath[0]))
                val bitMap = BitmapFactory.decodeFile(imagePathTemp)
                val mediaStorageDir =
                    File(
                        Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name))
                            .toString() + java.io.File.separator + "Leave"
                    )
                if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                    val fileName = addedBy + "_" + Date().time + ".JPEG"
                    imagePath = mediaStorageDir.absolutePath + java.io.File.separator + fileName

                    val file = File(imagePath)
                    // createNewFile returns false if the name already exists, and the step then
                    // ends with a message instead of overwriting.
                    if (file.createNewFile()) {
                        val out = BufferedOutputStream(FileOutputStream(file))
                        bitMap.compress(Bitmap.CompressFormat.JPEG, 50, out)
                        out.flush()
                        out.close()
                        galleryAddPic(imagePath)

                    } else showShortToast("Unable to make image file please try again!")
                } else showShortToast("Unable to access storage")
                // Reached after either branch. An exception thrown earlier skips it and goes to
                // the caller's catch.
                it.close()
            }


        }
    }

    /**
     * Array replies get only the ResponseCallback default handling.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)

    }

    //Trigger to save image in gallery
    private fun galleryAddPic(imagePath: String) {
        // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri asks the media scanner to
        // index that one file.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val file = File(imagePath)
        val contentUri: Uri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    /**
     * The toolbar up arrow acts as back, and other items are left unhandled.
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
     * String replies always close the wait dialog. For request code 100, the submission reply,
     * status 1 means success: the list reloads and the notification request is sent. Other codes
     * are only logged.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(response)
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }

        if (requestCode == 100) {
            val jsRef = JSONObject(response)
            if (jsRef.optInt("status") == 1) {
                showShortToast("Leave added successfully")
                loadLeaveFromServer()
                sendNotification()
            } else {
                showShortToast("Unable to add leave")
            }
        }


    }

    /**
     * One error path serves every request code. It logs, shows a server error and closes whichever
     * of the wait and delete dialogs is still open.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        showServerError()
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
        if (deleteDialog?.isShowing == true) {
            deleteDialog?.dismiss()
        }
    }

    /**
     * Object replies use code 200 for a delete result and 500 for a list load. A parse failure
     * inside, such as a missing field read with getString or getInt, lands in the catch and shows
     * showJSONError, leaving the previous list and labels in place.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        if (deleteDialog?.isShowing == true) {
            deleteDialog?.dismiss()
        }

        try {
            when (requestCode) {
                200 -> {
                    if (response.optInt("status") == 1) {
                        showShortToast("Leave has been deleted successfully")
                        loadLeaveFromServer()
                    } else {
                        showShortToast("Unable to delete leave")
                    }
                }
                500 -> {
                    if (response.optInt("status") == 1) {

                        val dataArray = response.getJSONArray("data")

                        val leaveList = mutableListOf<LeaveModel>()
                        (0 until dataArray.length()).forEach { int ->
                            val eachObject: JSONObject = dataArray.getJSONObject(int)

                            // leave_date holds a JSON array encoded as a string, so it is parsed a
                            // second time, with Gson, into LeaveDateModel entries.
                            val dateList = Gson().fromJson(
                                eachObject.optString("leave_date"),
                                Array<LeaveDateModel>::class.java
                            ).toMutableList()

                            val styledText = SpannableStringBuilder()

                            dateList.forEach {
                                // Statuses 1 and 2 each get their own color and any other value
                                // gets a third, matching getStatusName's Approved, Rejected and
                                // the rest.
                                val color = when (it.leave_status) {
                                    1 -> Color.parseColor("#009688")
                                    2 -> Color.parseColor("#f44336")
                                    else -> Color.parseColor("#ffc107")
                                }
                                // One line per date, as in "d1 : Approved (Half Day)": the display
                                // date, a colon, the status label and the half-day suffix.
                                styledText.append(
                                    coloredText(
                                        "${GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(it.date))} : ${getStatusName(
                                            it.leave_status
                                        )}${getHalfDayString(it.isHalfDay)}\n", color
                                    )
                                )
                            }
                            // leave_status is read twice: getInt for the label, which throws if
                            // the field is absent, and optInt with -1 for the raw code.
                            val item = LeaveModel(
                                eachObject.getString("id"),
                                eachObject.getString("teacher_id"),
                                eachObject.getString("subject"),
                                eachObject.getString("details"),
                                GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(eachObject.getString("date"))),
                                eachObject.getString("image"),
                                getStatusName(eachObject.getInt("leave_status")),
                                eachObject.getString("remarks"),
                                eachObject.optInt("leave_status", -1),
                                styledText
                            )
                            leaveList.add(item)
                        }
                        val folderPath = resources.getString(R.string.app_name)
                            .replace(
                                "\\s".toRegex(),
                                ""
                            )

                        val adapterLeaveView = AdapterLeaveView(leaveList, getServerPath(applicationContext))
                        adapterLeaveView.setOnItemTapListener(object :
                            AdapterLeaveView.OnItemTapListener {
                            override fun onTap(imgURL: String, isImage: Boolean) {
                                showLog("files->$imgURL")
                                if (isImage) {
                                    val dialog = DialogFullImage()
                                    val bundle = Bundle()
                                    bundle.putString("image", imgURL)
                                    dialog.arguments = bundle
                                    dialog.show(supportFragmentManager, "img")
                                } else {
                                    downloadFile(this@ActivityApplyLeaveTeacher, imgURL)
                                }
                            }

                            override fun onDelete(leaveId: String) {
                                deleteDialog?.show()
                                leaveDeleteId = leaveId
                            }
                        })
                        // An empty list clears the adapter so stale rows disappear.
                        rec_leave_list.adapter = if (leaveList.isNotEmpty()) adapterLeaveView else null

                        // optString yields an empty string for an absent key, so a missing count
                        // shows as a blank after its label.
                        val tot = response.optString("cl_count")
                        val left = response.optString("cl_remaining")
                        val used = response.optString("used_leave")
                        val od = response.optString("od_leave")

                        tv_leave_total.text = "Total Leave : $tot"
                        tv_leave_used.text = "Leave Used : $used"
                        tv_leave_left.text = "Leave Left : $left  ${leaveNamePlain} : $od"



                        // used_leave_detail is also a JSON string parsed with Gson, and the result
                        // replaces usedLeaveRecord's contents.
                        val consumedLeaveArray =
                            Gson().fromJson(
                                response.optString("used_leave_detail"),
                                Array<LeaveRecord>::class.java
                            )

                        usedLeaveRecord.apply {
                            clear()
                            addAll(consumedLeaveArray)
                        }
                    } else {
                        // A status other than 1 clears the list.
                        rec_leave_list.adapter = null
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Sends the leave notification request for this session on an IO coroutine and discards the
     * result. The scope is not tied to the activity's lifecycle.
     */
    private fun sendNotification() {
        if (hasInternetWithAlert()) {
            CoroutineScope(Dispatchers.IO).launch {
                val url = "$LEAVE_NOTIFICATION?session=$session"
                VolleyHandler.fetchDataInJSON(applicationContext, url)
            }
        }
    }

    /**
     * Maps the server's leave status codes to labels. Anything other than 0, 1 or 2 shows NA.
     */
    private fun getStatusName(status: Int): String {
        return when (status) {
            0 -> "Pending"
            1 -> "Approved"
            2 -> "Rejected"
            else -> "NA"
        }
    }

    /**
     * Reverses the is_half_day codes sent on submit: 1 gives " (Half Day)" with a leading space, 2
     * gives leaveName, and any other value gives nothing.
     */
    private fun getHalfDayString(isHalfDayInt: Int): String {
        return if (isHalfDayInt == 1) " (Half Day)" else if (isHalfDayInt == 2) {
            leaveName
        } else ""
    }

    /**
     * Built once. The Yes handler reads leaveDeleteId when clicked, so it targets the leave last
     * tapped. Request code 200 brings the reply to onLegitResponse(JSONObject), which closes this
     * dialog if it is still showing.
     */
    private fun makeDeleteDialog(): AlertDialog {
        return AlertDialog.Builder(this).apply {
            setTitle("Delete Leave")
            setMessage("Are you sure you want to delete? This action is irreversible")
            setNegativeButton("Not now", DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            })
            setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    if (hasInternet()) {
                        val url = "$LEAVE_DELETE?id=${leaveDeleteId}"
                        VolleyHandler.addRequestWithoutPostParam(
                            this@ActivityApplyLeaveTeacher,url ,200, 2 )
                    } else {
                        showInternetUnavailable()
                    }
                }
            })
        }.create()
    }

    /**
     * Requests storage read and write, then loads the list once both are granted. Refusals get the
     * same messages as the other permission checks.
     */
    private fun checkPermission() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                       loadLeaveFromServer()
                    } else {
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                R.string.app_name
                            )}] > [Permissions]")
                        } else {
                            showShortToast("Unable to proceed without permission")
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread()
            .check()

    }

    /**
     * Rebuilt on every tap so it reflects the current addedFile. fileType 20 gets the fixed
     * document icon, and any other type loads filePath with Glide, falling back to no_image on
     * error.
     */
    private fun makePreviewDialog(appColor: Int): Dialog? {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val v = View.inflate(
            this,
            R.layout.dialog_added_file_preview, null
        )
        v.findViewById<TextView>(R.id.header_dialog).setBackgroundColor(appColor)
        // The permission check starts before the dialog is dismissed, and its result arrives later
        // through the listener.
        v.findViewById<TextView>(R.id.add_or_replace_file).setOnClickListener {
            checkPermissionAndLaunchPicker()
            dialog?.dismiss()
        }
        addedFile?.also {
            v.findViewById<TextView>(R.id.add_or_replace_file).text = "Change File"
            //load file
            if (it.fileType == 20) {
                v.findViewById<ImageView>(R.id.im_preview_dialog_new)
                    .setImageResource(R.drawable.document_icon)
            } else {
                Glide.with(this).load(it.filePath).error(R.drawable.no_image)
                    .into(v.findViewById<ImageView>(R.id.im_preview_dialog_new))
            }
        }
        builder.setView(v)

        dialog = builder.create()
        return dialog
    }

    /**
     * Only CAMERA is requested. Once it is granted DialogAddFile opens, and the file chosen there
     * arrives later through FileViewModel.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA

            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        DialogAddFile.newInstance(addedBy ?: "NA", false, "Leave")
                            .show(supportFragmentManager, "DialogAddFile")
                    } else {
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                R.string.app_name
                            )}] > [Permissions]")
                        } else {
                            showShortToast("Unable to proceed without permission")
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread()
            .check()

    }

    /**
     * Camera captures and picked files both feed setImage, so whichever arrives last is kept. The
     * ViewModel is scoped to this activity.
     */
    private fun observerFilePicker() {
        val model: FileViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()
        ).get(FileViewModel::class.java)

        model.cameraImage.observe(this, Observer<DialogAddFile.FileModel> {
            showLog("cameraImage->$it")
            setImage(it)

        })

        model.pickedFile.observe(this, Observer<DialogAddFile.FileModel> {
            showLog("pickedFile->$it")
            setImage(it)
        })

    }

    /**
     * Setting imagePath here makes this file the attachment for the next submit. isDoc is left
     * unchanged.
     */
    private fun setImage(
        it: DialogAddFile.FileModel
    ) {
        imagePath = it.filePath

        addedFile = it
    }

}
