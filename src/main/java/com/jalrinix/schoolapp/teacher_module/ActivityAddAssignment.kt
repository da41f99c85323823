/*
 * Lets a teacher build an assignment by choosing class, subject, sub-subject and chapter,
 * attaching files in four categories plus video links, and submitting it. The spinners cascade
 * through server replies that come back through ResponseCallback and are routed by request code:
 * 100 fills the class list, 200 the subjects, 300 the sub-subjects with their chapters, and 400 is
 * the result of the final submit. The shared field uploadFileType (1 to 4) decides which file list
 * and adapter each picker result goes into, so the add buttons set it before any picker opens. On
 * submit, checkCondition gathers everything into one JSON object. If files are attached, the files
 * are passed to a background upload runnable; if not, the JSON is posted directly.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.android.volley.VolleyError
import com.google.android.material.textfield.TextInputEditText
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.AssignmentFileModel
import com.jalrinix.schoolapp.model.AssignmentUploadModel
import com.jalrinix.schoolapp.model.QuestionModelMatch
import com.jalrinix.schoolapp.model.QuestionModelUnified
import com.jalrinix.schoolapp.model.QuestionSuper
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterAssignmentFileUploader
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AddExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AssignmentImageAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.ViewAddedExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogAddQuestion
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.POST_ASSIGNMENT_CREATE
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.jsonArrayOf
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import droidninja.filepicker.FilePickerBuilder
import kotlinx.android.synthetic.main.activity_add_assignment_teacher.*
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the callback target for three sources: the add-question dialog (QuestionAddListener),
 * network replies (ResponseCallback, with two onLegitResponse overloads for string and JSON
 * bodies) and the date selector (OnDateSelectedListener).
 */
class ActivityAddAssignment : AppCompatActivity(), DialogAddQuestion.QuestionAddListener,
    ResponseCallback, OnDateSelectedListener {

    private var adapterImageType: Int = 0

    /**
     * Non-cancelable submit dialog. checkCondition shows it once there is something to send. It is
     * closed by the 400 reply branch or by onErrorResponse, so one of those two has to run for the
     * user to get the screen back.
     */
    var progress: ProgressDialog? = null
    var progressImageLoader: ProgressDialog? = null

    /**
     * Set only by onDateSelected for request code 100, parsed with GENERIC_DATE_FORMAT.
     */
    private var fromDateObj: Date? = null
    private var isDateSelected: Boolean = false
    private var isTimeSelected: Boolean = false
    private var timeInMili: Long = 0
    private var ad: AddExamAdapter? = null
    /**
     * Shows the questions added through the dialog. Its positions line up with questionList
     * because onQuestionAdded appends to both in the same order, and its delete callback removes
     * the same index from questionList.
     */
    private val ada = ViewAddedExamAdapter()
    private var appColor: Int = 0
    private val questionList: MutableList<QuestionSuper> = mutableListOf()
    /**
     * Teacher id read from the "teacher_login" preferences. It is part of camera file names
     * (saveUriFile), document names (generateDocumentName), the DialogAddFile arguments and the
     * "added_by" field of the submitted JSON. It is "" when the key is missing.
     */
    var addedBy: String = ""
    /**
     * Directory for camera images: the public external directory named after the app name with all
     * whitespace removed, followed by "AddExam". onCreate fills it in and getPhotoFileUri and
     * saveUriFile read it.
     */
    var folderPath: String = ""
    /**
     * Placeholder row kept at index 0 of the subject spinner. Its id "-1" marks it as "no choice",
     * and the selection listeners skip position 0, so picking it sends no request.
     */
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")

    /**
     * Placeholders for index 0 of the sub-subject and chapter spinners. Each rebuilt list starts
     * with the matching object, so position 0 always means nothing is chosen.
     */
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")
    /**
     * Academic session from the same preferences, sent as "session" in the submit JSON.
     */
    private var session: String = ""

    // 1 = key terms, 2 = mind map, 3 = key notes, 4 = practical projects
    private var uploadFileType: Int = 0
    /**
     * Order matters here. setRadioButton checks the default options before it attaches its
     * clearing listeners. The progress dialogs and addedBy are ready before any button can be
     * tapped. The class request is sent as soon as the network check passes. The file-picker
     * observers are registered last, once the adapters they refresh are attached to their
     * RecyclerViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_assignment_teacher)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // Window.statusBarColor exists from API 21 (Lollipop) on, hence the version guard before
        // tinting the status bar with the app color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window?.statusBarColor =
            appColor

        tv_add_video_link.setBackgroundColor(appColor)
        tv_assignment_upload_file.setBackgroundColor(appColor)
        val appTitle = app_title as TextView
        appTitle.text = "Add Assignment"

        // Must run before any file is added: it selects the image option in all four type groups,
        // and later switches of those options wipe the lists.
        setRadioButton()

        progress = ProgressDialog(this)
        progress!!.isIndeterminate = true
        progress!!.setCancelable(false)
        progress!!.setMessage("Please wait...")
        progress!!.setTitle("Saving Data")

        progressImageLoader = ProgressDialog(this)
        progressImageLoader!!.isIndeterminate = true
        progressImageLoader!!.setCancelable(false)
        progressImageLoader!!.setMessage("Please wait...")
        progressImageLoader!!.setTitle("Loading Images")

        // Mode 0 is Context.MODE_PRIVATE. The elvis fallbacks make sure addedBy and session are
        // non-null strings even when a key has never been written.
        val sharedPrefs = getSharedPreferences("teacher_login", 0)
        addedBy = sharedPrefs?.getString("idno", "") ?: ""
        session = sharedPrefs?.getString("session", "") ?: ""

        // Example: if the app name were "School App", the regex removes the space and the path
        // becomes <public external dir>/SchoolApp/AddExam.
        folderPath =
            Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace("\\s".toRegex(), "")).toString() + File.separator + "AddExam"

        // Starts with only the placeholder; the 100 reply branch replaces this adapter with the
        // real class list.
        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(
            this,
            arrayOf("Please select class")
        )
        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, mutableListOf(zeroIndexSubject))
        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
        spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this,listOf(zeroIndexChapter))

        rec_add_exam_paper.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        // Delete taps from the question list remove the same index from questionList, which relies
        // on both lists being appended in the same order.
        ada.setOnItemTapListener(object : ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                questionList.removeAt(position)

            }

        })
        rec_add_exam_paper.adapter = ada
        val handler = Handler(Looper.getMainLooper())
        // Asks for the class list tagged 100; the only branch keyed 100 is in the JSONObject
        // overload of onLegitResponse. Without a connection hasInternetWithAlert is false and the
        // spinner keeps only its placeholder.
        if (hasInternetWithAlert(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS, 100, 2)
        }


        DateSelector(this)
        val uploadImageAdapterListener = object : AdapterAssignmentFileUploader.OnItemTapListener {
            override fun onAddImage(uploadType: Int) {
                uploadFileType=uploadType
                onAdapterClickListener()
            }

            override fun onTap(position: Int) {

            }

        }
        // One listener shared by all four file adapters. The uploadFlag it receives picks the
        // category list, so a single handler can serve key terms, mind map, key notes and
        // practical projects.
        val uploadedImageListener = object : AssignmentImageAdapter.OnItemTapListener {
            override fun onDeleteImage(uploadFlag: Int, pos: Int) {
                removeItemFromList(uploadFlag, pos)
            }

            override fun onDescriptionUpdate(position: Int, desc: String, uploadFlag: Int) {
                onUpdateDescription(uploadFlag, position, desc)
            }
        }

        // Each adapter was built with its category number (1 to 4, see the field declarations),
        // which matches the flag values removeItemFromList and onUpdateDescription switch on.
        fileRecyclerKeyTermAdapter.setOnItemTapListener(uploadedImageListener)
        fileRecyclerMindMapAdapter.setOnItemTapListener(uploadedImageListener)
        fileRecyclerKeyNoteAdapter.setOnItemTapListener(uploadedImageListener)
        fileRecyclerPracticalProjectAdapter.setOnItemTapListener(uploadedImageListener)
        rec_add_file_key_term.adapter = fileRecyclerKeyTermAdapter
        rec_add_file_mind_map.adapter = fileRecyclerMindMapAdapter
        rec_add_file_key_note.adapter = fileRecyclerKeyNoteAdapter
        rec_add_file_key_practical_project.adapter = fileRecyclerPracticalProjectAdapter

        // The video-link button gets this activity. checkCondition later reads the
        // TIET_youtube_url and TIET_link_description fields from every child of host_video_link.
        tv_add_video_link.setOnClickListener(VideoLinkClickListener(this))
        // Submit goes through the connectivity check first; checkCondition then validates the
        // selections and builds the payload.
        tv_assignment_upload_file.setOnClickListener {
            if (hasInternetWithAlert(this)) {
                checkCondition()
            }

        }
        // Each add button sets uploadFileType before calling onAdapterClickListener. The picker
        // type, the ten-file check and the list that later receives the picked files all read this
        // field.
        ib_add_key_term_file.setOnClickListener {
            uploadFileType = 1
            onAdapterClickListener()
        }

        ib_add_mind_map_file.setOnClickListener {
            uploadFileType = 2
            onAdapterClickListener()
        }

        ib_add_key_notes_file.setOnClickListener {
            uploadFileType = 3
            onAdapterClickListener()
        }

        ib_add_practical_project_file.setOnClickListener {
            uploadFileType = 4
            onAdapterClickListener()
        }
        // Subscribes to the picker results that feed the four file lists.
        observerFilePicker()

    }

    /**
     * The toolbar's home arrow acts as Back. Any other item returns false, which leaves the event
     * unconsumed.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        onBackPressed()
        true
    } else false

    /**
     * Builds the camera, gallery and document chooser dialog and hides the options that don't fit
     * the current category's file type.
     */
    private fun makeDialogNew(): Dialog? {
        val builder = AlertDialog.Builder(this)
        val sheetView = View.inflate(this, R.layout.dialog_file_selector, null)
        // Declared before the click lambdas so they can capture it. It is assigned at
        // builder.create() before the dialog can be shown, so dismiss() in a click handler reaches
        // the real dialog.
        var dialog: Dialog? =null
        sheetView.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        // Camera and gallery both close the dialog and request permissions with request 1 (camera)
        // or 2 (gallery), which is passed on to CheckMultiplePermissionsListener.
        sheetView.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(1)

        }
        sheetView.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(2)

        }

        // Makes sure the "AdminTime" folder under the whitespace-free app name exists. It is
        // scanned only when it has just been created, so the media store learns about the new
        // directory.
        val appName = this.resources.getString(R.string.app_name)
        val appSaveFolder =
            Environment.getExternalStoragePublicDirectory("${appName.replace("\\s".toRegex(), "")}/${"AdminTime"}")
        if (!appSaveFolder.exists()) {
            appSaveFolder.mkdirs()
            scanMedia(this@ActivityAddAssignment, appSaveFolder)
        }

        // The document option opens FilePickerBuilder for up to 10 documents with an empty
        // preselection, and only when isBelowAndroidVersion10 returns false; otherwise tapping it
        // just closes the dialog.
        sheetView.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            dialog?.dismiss()
            if (!isBelowAndroidVersion10()) {
                FilePickerBuilder.getInstance()
                    .setMaxCount(10)
                    .setSelectedFiles(ArrayList())
                    .setActivityTheme(R.style.Theme_2)
                    .pickDocument(this@ActivityAddAssignment)
            }
        }

        val cameraTv = sheetView.findViewById<TextView>(R.id.camera)
        val galleryTv = sheetView.findViewById<TextView>(R.id.gallery)
        val docTv = sheetView.findViewById<TextView>(R.id.tv_doc)
        // Hides options on the three views found above based on the category and its selected type
        // radio button.
        getFilePickerType(cameraTv, galleryTv, docTv)


        builder.setView(sheetView)
        dialog = builder.create()
        return dialog
    }

    /**
     * For the category in uploadFileType: if its image radio button is checked, the document
     * option is hidden; if its pdf button is checked, camera and gallery are hidden. For example,
     * category 2 with rb_mind_map_pdf checked leaves only the document entry. If no case matches,
     * all three stay visible.
     */
    private fun getFilePickerType(
        cameraTv: TextView,
        galleryTv: TextView,
        docTv: TextView
    ) {
        when (uploadFileType) {
            1 -> {
                when (rg_key_term_file_type.checkedRadioButtonId) {
                    R.id.rb_key_term_image -> {
                        docTv.visibility = View.GONE
                    }

                    R.id.rb_key_term_pdf -> {
                        cameraTv.visibility = View.GONE
                        galleryTv.visibility = View.GONE
                    }
                }
            }

            2 -> {
                when (rg_mind_map_file_type.checkedRadioButtonId) {
                    R.id.rb_mind_map_image -> {
                        docTv.visibility = View.GONE
                    }

                    R.id.rb_mind_map_pdf -> {
                        cameraTv.visibility = View.GONE
                        galleryTv.visibility = View.GONE
                    }
                }
            }

            3 -> {
                when (rg_key_note_file_type.checkedRadioButtonId) {
                    R.id.rb_key_note_image -> {
                        docTv.visibility = View.GONE
                    }

                    R.id.rb_key_note_pdf -> {
                        cameraTv.visibility = View.GONE
                        galleryTv.visibility = View.GONE
                    }
                }
            }

            4 -> {
                when (rg_practical_project_file_type.checkedRadioButtonId) {
                    R.id.rb_practical_project_image -> {
                        docTv.visibility = View.GONE
                    }

                    R.id.rb_practical_project_pdf -> {
                        cameraTv.visibility = View.GONE
                        galleryTv.visibility = View.GONE
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Asks Dexter for CAMERA and WRITE_EXTERNAL_STORAGE together. req (1 or 2 from the chooser
     * dialog) goes to the listener, and onSameThread delivers the result on the calling thread.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(
                CheckMultiplePermissionsListener(
                    this, req
                )
            )
            .onSameThread()
            .check()
    }

    fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(folderPath)
        if (!mediaStorageDir.exists())
            mediaStorageDir.mkdirs()
        val file = File(mediaStorageDir.path + File.separator + imageName)
        return Uri.fromFile(file)
    }

    /**
     * Stores a bitmap as a JPEG in folderPath. The name and path are computed first and added to
     * the current category through addItemInList, then the folder and file are created and the
     * bitmap is compressed into the file.
     */
    fun saveUriFile(imageBitmap: Bitmap) {
        val mediaStorageDir = File(folderPath)
        // Example: with addedBy "T12" and a clock reading of 1234 ms the name is "T12_1234.JPEG".
        // The millisecond timestamp keeps names apart when several images are taken.
        val storeName = "${addedBy}_${Date().time}.JPEG"
        val path = "${mediaStorageDir.absolutePath}${File.separator}$storeName"
        addItemInList(storeName, path)
        // Goes ahead when the folder already exists or mkdirs manages to create it; otherwise the
        // storage toast is shown.
        if (if (!mediaStorageDir.exists()) mediaStorageDir.mkdirs() else true) {
            val file = File(path)
            // createNewFile returns false if a file with this name is already there, and that case
            // shows the "Unable to make image" toast.
            if (file.createNewFile()) {
                val ostream = BufferedOutputStream(FileOutputStream(file))
                // Quality 50 of 100 reduces the size of the uploaded file. flush and close run in
                // order so the buffered bytes reach the file before the media scan.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, ostream)
                ostream.flush()
                ostream.close()
                galleryAddPic(path)
            } else
                showShortToast(this, "Unable to make image file please try again!")
        } else
            showShortToast(this, "Unable to access storage")
    }

    /**
     * Sends ACTION_MEDIA_SCANNER_SCAN_FILE for the saved path so the media scanner indexes the new
     * image.
     */
    private fun galleryAddPic(path: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(path)
        mediaScanIntent.data = Uri.fromFile(f)
        sendBroadcast(mediaScanIntent)
    }

    /**
     * Handles results only when resultCode is RESULT_OK. Any exception thrown while processing is
     * caught below and turned into a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                when (requestCode) {
                    // Request 1 only refreshes the current category's adapter from its list.
                    1 -> {
                        updateAdapter()
                    }
                    // Reads the SELECTED_DOCS path list. Each PDF is copied into the "AdminTime"
                    // folder under a generated name and added to the current category. Other
                    // extensions are skipped.
                    234 -> {
                        val selectedDocPaths: ArrayList<String> = ArrayList()
                        data?.getStringArrayListExtra("SELECTED_DOCS")?.let {
                            selectedDocPaths.addAll(it)
                        }
                        if (selectedDocPaths.isNotEmpty()) {
                            val appName = this.resources.getString(R.string.app_name)
                            val appSaveFolder =
                                Environment.getExternalStoragePublicDirectory("${appName.replace("\\s".toRegex(), "")}/${"AdminTime"}")
                            if (!appSaveFolder.exists()) {
                                appSaveFolder.mkdirs()
                                scanMedia(this@ActivityAddAssignment, appSaveFolder)
                            }
                            for (filePath in selectedDocPaths) {
                                // Takes the text after the last dot. "notes/ch1.PDF" gives "PDF",
                                // which passes the case-insensitive check. "a.docx" gives "docx"
                                // and is skipped. A path without a dot gives "" and is skipped
                                // too.
                                val fileMimeType = filePath.substringAfterLast(".", "")
                                if (fileMimeType.equals("pdf", true)) {
                                    // generateDocumentName is called on the extension string with
                                    // addedBy, and the result names both the copy and its list
                                    // entry.
                                    val fileName = fileMimeType.generateDocumentName(addedBy)
                                    val savableFile =
                                        File("${appSaveFolder.absolutePath}/${fileName}")
                                    // The empty target file is created first and copyFile then
                                    // fills it. The entry is added with the copy's absolute path,
                                    // not the source path.
                                    savableFile.createNewFile()
                                    copyFile(this, File(filePath), savableFile)
                                    addItemInList(fileName, savableFile.absolutePath)
                                }
                            }
                            // Refreshes once after the loop, so several PDFs show up together.
                            updateAdapter()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in either branch, including I/O during the copy, ends up here, and
                // the image message is shown even for documents.
                e.printStackTrace()
                showLongToast(this, "Unable to load image !please try again")

            }
        }
    }

    /**
     * Appends to both ada and questionList so their indices stay aligned for the delete callback.
     */
    override fun onQuestionAdded(questionModel: QuestionModelUnified) {
        showLog(this, questionModel)
        ada.updateItem(questionModel)
        questionList.add(questionModel)
    }

    /**
     * Overload for match-type questions; it keeps the same aligned append into ada and
     * questionList.
     */
    override fun onQuestionAdded(questionModelMatch: QuestionModelMatch) {
        showLog(this, questionModelMatch)
        ada.updateItem(questionModelMatch)
        questionList.add(questionModelMatch)
    }

    /**
     * String-body replies for request codes 200, 300 and 400. A JSON parsing error or a missing
     * key throws into the catch, which shows showJSONError and leaves the spinners as they were.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        try {
            when (requestCode) {
                // Submit result. The progress dialog is closed first so the screen is usable even
                // if the body can't be parsed. The server's "msg" is shown as a toast.
                400 -> {
                    progress?.let {
                        if (it.isShowing) it.dismiss()
                    }
                    val resJSON = JSONObject(response)
                    showShortToast(this, resJSON.optString("msg"))
                    // Only status 1 closes the screen. Any other status leaves the form filled in
                    // so the teacher can retry.
                    if (resJSON.optInt("status") == 1) {
                        finish()
                    }
                }
                // Sub-subjects for the chosen subject, each with its chapters. Both spinners are
                // filled from this one reply, so choosing a sub-subject needs no further request.
                300 -> {
                    val resJSON = JSONObject(response)
                    if (resJSON.optInt("status") == 1) {
                        val resArr = resJSON.getJSONArray("data")

                        // Maps a sub-subject id to its chapters. Example: data [{id:"7",
                        // sub_subject:"Algebra", chapter:[{id:"31", chapter:"Linear"}]}] gives the
                        // spinner [Choose sub-subject, Algebra] and the map "7" to [Linear].
                        val chapterListSubList: HashMap<String, MutableList<SubjectModel>?> =
                            HashMap<String, MutableList<SubjectModel>?>()
                        val sublist: MutableList<SubjectModel> = mutableListOf(zeroIndexSubSubject)
                        for (i in 0 until resArr.length()) {
                            val list: MutableList<SubjectModel> = mutableListOf()
                            val obj = resArr.getJSONObject(i)

                            val subSubObj =
                                SubjectModel(obj.getString("id"), "", obj.getString("sub_subject"))
                            sublist.add(subSubObj)

                            val chapterArr = obj.getJSONArray("chapter")
                            for (j in 0 until chapterArr.length()) {
                                val chapterObj = chapterArr.getJSONObject(j)
                                val chapterModel = SubjectModel(
                                    chapterObj.getString("id"), "", chapterObj.getString("chapter")
                                )
                                list.add(chapterModel)
                            }
                            // If two entries share an id, the later chapter list replaces the
                            // earlier one in the map, but both sub-subjects still appear in the
                            // spinner.
                            chapterListSubList.put(obj.getString("id"), list)

                        }
                        // Replacing the adapter resets the spinner to position 0, the placeholder.
                        spinner_sub_subject_add_exam.adapter =
                            SubjectSpinnerAdapter(this, sublist)
                        spinner_sub_subject_add_exam.onItemSelectedListener = object :
                            AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                p0: AdapterView<*>?,
                                p1: View?,
                                p2: Int,
                                p3: Long
                            ) {
                                val subSubject = p0?.getItemAtPosition(p2)
                                // Position 0 is the placeholder. Any other position looks up its
                                // chapters by the SubjectModel id; an id missing from the map, or
                                // an empty list, leaves only "Choose chapter".
                                if (p2 != 0) {
                                    val key = (subSubject as? SubjectModel)?.id ?: ""
                                    val chapterList: MutableList<SubjectModel> =
                                        mutableListOf(zeroIndexChapter)
                                    chapterListSubList[key]?.let {
                                        if (it.isNotEmpty())
                                            chapterList.addAll(it)
                                    }
                                    spinner_chapter_add_exam.adapter =
                                        SubjectSpinnerAdapter(this@ActivityAddAssignment, chapterList)

                                } else {
                                    // Selecting the placeholder resets the chapter spinner to only
                                    // its placeholder.
                                    spinner_chapter_add_exam.adapter =
                                        SubjectSpinnerAdapter(
                                            this@ActivityAddAssignment,
                                            listOf(zeroIndexChapter)
                                        )
                                }
                            }

                            override fun onNothingSelected(p0: AdapterView<*>?) {

                            }

                        }
                    }

                }
                // Subjects for the chosen class, shown after the placeholder at index 0.
                200 -> {
                    val resJSON = JSONObject(response)
                    if (resJSON.optInt("status") == 1) {
                        val resArr = resJSON.getJSONArray("data")
                        val list: MutableList<SubjectModel> = mutableListOf(zeroIndexSubject)
                        for (i in 0 until resArr.length()) {
                            // optJSONObject returns null for entries that aren't objects; the let
                            // skips those, while a missing "id" or "subject" key throws into the
                            // catch.
                            val obj = resArr.optJSONObject(i)
                            obj?.let {
                                val subjectModel =
                                    SubjectModel(it.getString("id"), "", it.getString("subject"))
                                list.add(subjectModel)
                            }
                        }
                        // A new adapter resets the selection to the placeholder. The listener set
                        // next fires the sub-subject request once a real subject is picked.
                        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, list)
                        spinner_subject_add_exam.onItemSelectedListener = object :
                            AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                p0: AdapterView<*>?,
                                p1: View?,
                                p2: Int,
                                p3: Long
                            ) {
                                // Positions other than 0 request sub-subjects, tagged 300, for
                                // this subject's id and the class spinner's current text. If the
                                // cast fails, the id is sent as the string "null".
                                val subject = p0?.getItemAtPosition(p2)
                                if (p2 != 0) {
                                    if (hasInternetWithAlert(this@ActivityAddAssignment)) {
                                        VolleyHandler.addRequestWithPostParam(
                                            this@ActivityAddAssignment,
                                            GET_SUB_SUBJECT_WITH_CHAPTER_OS,
                                            300,
                                            mutableMapOf(
                                                "subject_id" to (subject as? SubjectModel)?.id.toString(),
                                                "class" to spinner_class_add_exam.selectedItem.toString()
                                            )
                                        )
                                    }
                                }
                            }

                            override fun onNothingSelected(p0: AdapterView<*>?) {

                            }

                        }
                    }
                }

            }
        } catch (e: Exception) {
            // Covers any parse failure in the three branches above. For code 400 the progress
            // dialog has already been closed by then.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any failed request, whatever its code, shows the server error and closes the submit progress
     * dialog if it is open, so the non-cancelable dialog does not stay on screen.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        if (progress?.isShowing == true) progress?.dismiss()
    }

    /**
     * JSON-body replies; only request code 100, the class list, is handled.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        when (requestCode) {
            100 -> {
                try {
                    if (response.optInt("status") == 1) {
                        val classArr = response.getJSONArray("data")
                        // Index 0 is the placeholder text, and the class names follow as plain
                        // strings. Because of that, selectedItem.toString() elsewhere gives the
                        // class name directly.
                        val list: MutableList<String> = mutableListOf("Please select class")
                        for (i in 0 until classArr.length()) {
                            val obj = classArr.getJSONObject(i)
                            val classStr = obj.getString("class")
                            list.add(classStr)
                        }
                        // The new adapter resets the selection to the placeholder, so no subject
                        // request goes out until a real class is picked.
                        spinner_class_add_exam.adapter =
                            BookTypeSpinnerAdapter(this, list.toTypedArray())
                        spinner_class_add_exam.onItemSelectedListener = object :
                            AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                p0: AdapterView<*>?,
                                p1: View?,
                                p2: Int,
                                p3: Long
                            ) {
                                val classSelected = p0?.getItemAtPosition(p2)
                                // A class other than the placeholder requests its subjects, tagged
                                // 200, with the class name and an empty "uid".
                                if (p2 != 0) {
                                    if (hasInternetWithAlert(this@ActivityAddAssignment)) {
                                        VolleyHandler.addRequestWithPostParam(
                                            this@ActivityAddAssignment,
                                            GET_HOME_SUBJECT_BY_CLASS_OS,
                                            200,
                                            mutableMapOf(
                                                "class" to classSelected.toString(),
                                                "uid" to ""
                                            )
                                        )
                                    }
                                }
                            }

                            override fun onNothingSelected(p0: AdapterView<*>?) {
                            }

                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }


    /**
     * Only request code 100 is handled. A null date is passed to the parser as "".
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        if (requestCode == 100) {
            isDateSelected = true
            fromDateObj = GENERIC_DATE_FORMAT.parse(date ?: "")
        }
    }

    /**
     * Part of OnDateSelectedListener; raw date parts are not used here.
     */
    override fun onRawDateSet(
        year: Int,
        month: Int,
        dayOfMonth: Int,
        requestCode: Int
    ) {

    }

    /**
     * Turns zero-based answer indices into one-based strings, for example [0, 2] becomes ["1",
     * "3"].
     */
    private fun getStringCorrectList(correctAnswerList: MutableList<Int>): JSONArray {
        val finalOptions = JSONArray()
        correctAnswerList.forEach {
            finalOptions.put((it + 1).toString())
        }
        return finalOptions
    }


    /**
     * Index 0 means "True" and any other value means "False". The list has to hold at least one
     * element, because an empty list throws at [0].
     */
    private fun getCorrectTrueFalseAnswer(correctAnswerList: MutableList<Int>): JSONArray {
        return if (correctAnswerList[0] == 0) jsonArrayOf("True")
        else jsonArrayOf("False")
    }

    /**
     * Category numbers 1 to 4 match the values of uploadFileType and the flags the adapters send
     * back to the shared listener.
     */
    private var fileRecyclerKeyTermAdapter = AssignmentImageAdapter(1)
    private var fileRecyclerMindMapAdapter = AssignmentImageAdapter(2)
    private var fileRecyclerKeyNoteAdapter = AssignmentImageAdapter(3)
    private var fileRecyclerPracticalProjectAdapter = AssignmentImageAdapter(4)
    private var imgPath: String = ""
    private var imgPos: Int = -1
    /**
     * One list per category, in the order files were added. updateAdapter feeds their paths to the
     * matching adapter, so an adapter position is the same as the list index.
     */
    private val keyTermList = ArrayList<AssignmentFileModel>()
    private val mindMapList = ArrayList<AssignmentFileModel>()
    private val keyNoteList = ArrayList<AssignmentFileModel>()
    private val practicalProjectList = ArrayList<AssignmentFileModel>()


    /**
     * Starts the upload on a new background thread and returns at once. The submit progress dialog
     * stays up until a reply or an error closes it.
     */
    private fun uploadAssignmentFile(fileList: List<AssignmentUploadModel>, rootJson: JSONObject) {
        val runnable = AssignmentFileUploadRunnable(this, fileList, rootJson)
        Thread(runnable).start()
    }

    /**
     * Text shown when a category already holds its limit of 10 files.
     */
    private val maxFileAlert = "10 files can be added at a time"
    /**
     * Checks the category chosen in uploadFileType against the 10-file limit before launching the
     * picker flow.
     */
    private fun onAdapterClickListener() {
        val makeDialogNew = makeDialogNew()

        when (uploadFileType) {
            1 -> {

                // The check runs at launch time: 9 files lets the picker open, while 10 shows
                // maxFileAlert. Every category uses the same limit.
                if (keyTermList.size < 10) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this,maxFileAlert)
                }
            }

            2 -> {
                if (mindMapList.size < 10) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this,maxFileAlert)
                }
            }

            3 -> {
                if (keyNoteList.size < 10) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this,maxFileAlert)
                }
            }

            4 -> {
                if (practicalProjectList.size < 10) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this,maxFileAlert)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Adds a file to the list for the current uploadFileType and tags it with the category key
     * that checkCondition sends as "type". When uploadFileType is 0 or outside 1 to 4, nothing is
     * added.
     */
    fun addItemInList(fileName: String, filePath: String) {
        showLog(this, "adds=>$uploadFileType")
        when (uploadFileType) {
            1 -> {
                keyTermList.add(AssignmentFileModel(fileName, filePath, "key_terms"))
            }
            2 -> {
                mindMapList.add(AssignmentFileModel(fileName, filePath, "mind_map"))
            }
            3 -> {
                keyNoteList.add(AssignmentFileModel(fileName, filePath, "key_notes"))
            }
            4 -> {
                practicalProjectList.add(AssignmentFileModel(fileName, filePath, "practical_projects"))
            }
        }
    }


    /**
     * Passes the complete path list of the current category to its adapter, not just the new
     * entries. Nothing happens when uploadFileType is outside 1 to 4.
     */
    fun updateAdapter() {
        showLog(this, "update_add=>$uploadFileType")
        when (uploadFileType) {
            1 -> {
                fileRecyclerKeyTermAdapter.refreshWhole(keyTermList.map { it.path })
            }
            2 -> {
                fileRecyclerMindMapAdapter.refreshWhole(mindMapList.map { it.path })
            }
            3 -> {
                fileRecyclerKeyNoteAdapter.refreshWhole(keyNoteList.map { it.path })
            }
            4 -> {
                fileRecyclerPracticalProjectAdapter.refreshWhole(practicalProjectList.map { it.path })
            }
        }
    }


    /**
     * The flag comes from the adapter callback, not from uploadFileType, so a delete hits the
     * right list even after another category was used last. Only the backing list is changed here.
     */
    private fun removeItemFromList(uploadFlag: Int, position: Int) {


        showLog(this, "reeemmmove=>$uploadFlag")
        when (uploadFlag) {
            1 -> {
                keyTermList.removeAt(position)
            }
            2 -> {
                mindMapList.removeAt(position)
            }
            3 -> {
                keyNoteList.removeAt(position)
            }
            4 -> {
                practicalProjectList.removeAt(position)
            }
        }
    }

    /**
     * Stores the edited description on the model at that index. checkCondition later sends it as
     * "description" for that file.
     */
    private fun onUpdateDescription(uploadFlag: Int, position: Int, desc: String) {
        when (uploadFlag) {
            1 -> {
                keyTermList[position].description = desc
            }
            2 -> {
                mindMapList[position].description = desc
            }
            3 -> {
                keyNoteList[position].description = desc
            }
            4 -> {
                practicalProjectList[position].description = desc
            }
        }
    }

    /**
     * Puts every category on its image option before the listeners are attached, so these first
     * checks do not fire the clearing listeners.
     */
    private fun setRadioButton() {
        rb_key_term_image.isChecked = true
        rb_mind_map_image.isChecked = true
        rb_key_note_image.isChecked = true
        rb_practical_project_image.isChecked = true

        // The listener runs whenever this image button's checked state changes, in either
        // direction. Switching the category to pdf or back empties its list and adapter, so one
        // category never mixes files of the two types.
        rb_key_term_image.setOnCheckedChangeListener { buttonView, isChecked ->
            keyTermList.clear()
            fileRecyclerKeyTermAdapter.clearData()
        }

        rb_mind_map_image.setOnCheckedChangeListener { buttonView, isChecked ->
            mindMapList.clear()
            fileRecyclerMindMapAdapter.clearData()
        }

        rb_key_note_image.setOnCheckedChangeListener { buttonView, isChecked ->
            keyNoteList.clear()
            fileRecyclerKeyNoteAdapter.clearData()
        }

        rb_practical_project_image.setOnCheckedChangeListener { buttonView, isChecked ->
            practicalProjectList.clear()
            fileRecyclerPracticalProjectAdapter.clearData()
        }
    }

    /**
     * Checks the four spinners in the order class, subject, sub-subject, chapter, and stops at the
     * first one that fails isSelectionNotEmpty with a toast naming it. Once all four pass, it
     * builds the payload and sends it.
     */
    private fun checkCondition() {
        if (spinner_class_add_exam.isSelectionNotEmpty()) {
            if (spinner_subject_add_exam.isSelectionNotEmpty()) {
                if (spinner_sub_subject_add_exam.isSelectionNotEmpty()) {
                    if (spinner_chapter_add_exam.isSelectionNotEmpty()) {
                        // The class is sent by name, while subject, sub-subject and chapter are
                        // sent by the ids from their SubjectModel entries.
                        val className = spinner_class_add_exam.selectedItem.toString()
                        val subject =
                            (spinner_subject_add_exam.selectedItem as? SubjectModel)?.id.toString()
                        val subSubject =
                            (spinner_sub_subject_add_exam.selectedItem as? SubjectModel)?.id.toString()
                        val chapter =
                            (spinner_chapter_add_exam.selectedItem as? SubjectModel)?.id.toString()
                        // Each category's chosen file type is sent as the text of its checked
                        // radio button.
                        val keyTerms =
                            findViewById<RadioButton>(rg_key_term_file_type.checkedRadioButtonId).text.toString()
                        val mindMap =
                            findViewById<RadioButton>(rg_mind_map_file_type.checkedRadioButtonId).text.toString()
                        val keyNotes =
                            findViewById<RadioButton>(rg_key_note_file_type.checkedRadioButtonId).text.toString()
                        val practicalProject =
                            findViewById<RadioButton>(rg_practical_project_file_type.checkedRadioButtonId).text.toString()

                        // Top-level fields of the submit JSON. The "alldata" array is added
                        // further down, and only when it has entries.
                        val rootJson = jsonObjectOf(
                            "class" to className,
                            "parent_subject" to subject,
                            "sub_subject" to subSubject,
                            "chapter" to chapter,
                            "key_terms" to keyTerms,
                            "mind_map" to mindMap,
                            "key_notes" to keyNotes,
                            "practical_projects" to practicalProject,
                            "session" to session,
                            "added_by" to addedBy
                        )

                        // One entry per attached file, in category order: key terms, mind map, key
                        // notes, practical projects. Each entry uses the stored name, the
                        // description and the category type key.
                        val descriptionArr = JSONArray()
                        keyTermList.forEach {
                            val fileObj = jsonObjectOf(
                                "name" to it.imgName,
                                "description" to it.description,
                                "type" to it.type
                            )
                            descriptionArr.put(fileObj)
                        }
                        mindMapList.forEach {
                            val fileObj = jsonObjectOf(
                                "name" to it.imgName,
                                "description" to it.description,
                                "type" to it.type
                            )
                            descriptionArr.put(fileObj)
                        }
                        keyNoteList.forEach {
                            val fileObj = jsonObjectOf(
                                "name" to it.imgName,
                                "description" to it.description,
                                "type" to it.type
                            )
                            descriptionArr.put(fileObj)
                        }
                        practicalProjectList.forEach {
                            val fileObj = jsonObjectOf(
                                "name" to it.imgName,
                                "description" to it.description,
                                "type" to it.type,
                            )
                            descriptionArr.put(fileObj)
                        }

                        // Every video-link row whose URL passes isLegitString adds an entry with
                        // type "youtube_link" and its description. Rows with an empty URL are
                        // skipped.
                        for (item in host_video_link.children) {
                            val youtubeUrlET =
                                item.findViewById<TextInputEditText>(R.id.TIET_youtube_url)
                            if ("${youtubeUrlET.text}".isLegitString()) {
                                val desc =
                                    item.findViewById<TextInputEditText>(R.id.TIET_link_description)
                                val videoObj = jsonObjectOf(
                                    "name" to "${youtubeUrlET.text}",
                                    "description" to "${desc.text}",
                                    "type" to "youtube_link"
                                )
                                descriptionArr.put(videoObj)
                            }
                        }
                        // Files or valid links are required. Example: 2 key-term files and 1 link
                        // give 3 entries and the submit goes ahead; no files and no valid links
                        // give the "Please add files to save" toast.
                        if (descriptionArr.isNotEmpty()) {
                            progress?.show()
                            rootJson.put("alldata", descriptionArr)

                            // Pairs each local path with its category number, in the same order as
                            // the file entries in descriptionArr.
                            val imageList = mutableListOf<AssignmentUploadModel>()
                            keyTermList.forEach {
                                imageList.add(AssignmentUploadModel(it.path, 1))
                            }
                            mindMapList.forEach {
                                imageList.add(AssignmentUploadModel(it.path, 2))
                            }
                            keyNoteList.forEach {
                                imageList.add(AssignmentUploadModel(it.path, 3))
                            }
                            practicalProjectList.forEach {
                                imageList.add(AssignmentUploadModel(it.path, 4))
                            }
                            // With files, the runnable receives the paths and the JSON; with only
                            // video links, the JSON is posted straight away.
                            if (imageList.isNotEmpty()) {
                                uploadAssignmentFile(imageList, rootJson)
                            } else {
                                postPaperInDatabase(rootJson)
                            }

                        } else {
                            showShortToast(this, "Please add files to save")
                        }
                    } else {
                        showShortToast(this, "Please select chapter")
                    }
                } else {
                    showShortToast(this, "Please select sub subject")
                }
            } else {
                showShortToast(this, "Please select subject")
            }
        } else {
            showShortToast(this, "Please select class")

        }
    }


    /**
     * Sends the whole payload as one "json" form field, tagged 400. The 400 branch of the string
     * onLegitResponse handles the reply.
     */
    fun postPaperInDatabase(rootJson: JSONObject) {
        VolleyHandler.addRequestWithPostParam(
            this,
            POST_ASSIGNMENT_CREATE,
            400,
            mutableMapOf(
                "json" to "$rootJson"
            )
        )
    }

    /**
     * Asks only for CAMERA. Once it is granted, the category's selected type decides which
     * DialogAddFile variant is shown.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        // 1 is the image option and 2 the pdf option of the current category. 0,
                        // when no option in the group matches, shows no dialog.
                        when (getFilePickerType()) {
                            1 -> {
                                DialogAddFile.newInstance(
                                    addedBy,
                                    true,
                                    "AddExam",
                                    true
                                )
                                    .show(supportFragmentManager, "DialogAddFile")
                            }
                            2 -> {
                                DialogAddFile.newInstance(
                                    addedBy,
                                    false,
                                    "AddExam",
                                    true,
                                    true
                                )
                                    .show(supportFragmentManager, "DialogAddFile")
                            }

                        }

                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        // When the permission is permanently denied, the request cannot be shown
                        // again, so the toast tells the user where to enable it in Settings.
                        showShortToast(
                            this@ActivityAddAssignment,
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${this@ActivityAddAssignment.resources.getString(R.string.app_name)}] > [Permissions]"
                        )
                    } else {
                        // Any other denial just tells the user the action can't continue.
                        showShortToast(
                            this@ActivityAddAssignment,
                            "Unable to proceed without permission"
                        )
                    }
                }

                // Continues the request without showing a rationale, so the system dialog appears
                // again.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    /**
     * Gets the FileViewModel for this activity and observes its three results with the activity as
     * lifecycle owner. Each result goes into the list chosen by uploadFileType at the moment it
     * arrives.
     */
    private fun observerFilePicker() {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(FileViewModel::class.java).apply {
                // A camera capture adds one entry and refreshes the current category's adapter.
                cameraImage.observe(this@ActivityAddAssignment, {
                    showLog(this@ActivityAddAssignment, "cameraImage->$it")
                    addItemInList(it.fileName, it.filePath)
                    updateAdapter()
                })
                // A single picked file is wrapped in a one-item list so it takes the same path as
                // a multi-file pick.
                pickedFile.observe(this@ActivityAddAssignment, {
                    showLog(this@ActivityAddAssignment, "pickedFile->$it")
                    updateRecyclerView(listOf(it))
                })
                // Multi-file picks are added one by one and then shown with a single refresh.
                pickedFileList.observe(this@ActivityAddAssignment, {
                    showLog(this@ActivityAddAssignment, "pickedFileList->$it")
                    updateRecyclerView(it)
                })
            }
    }

    /**
     * Adds every file to the current category and then refreshes the adapter once, not once per
     * file.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach {
            addItemInList(it.fileName, it.filePath)
        }
        updateAdapter()
    }

    // 1 = image picker, 2 = document picker, 0 = nothing selected
    private fun getFilePickerType(): Int {
        // Maps the category in uploadFileType and its checked type radio button to 1 (image), 2
        // (pdf) or 0. For example, category 4 with rb_practical_project_pdf checked returns 2, and
        // a category outside 1 to 4 returns 0.
        return when (uploadFileType) {
            1 -> {
                when (rg_key_term_file_type.checkedRadioButtonId) {
                    R.id.rb_key_term_image -> {
                        1
                    }
                    R.id.rb_key_term_pdf -> {
                        2
                    }
                    else -> {
                        0
                    }
                }
            }

            2 -> {
                when (rg_mind_map_file_type.checkedRadioButtonId) {
                    R.id.rb_mind_map_image -> {
                        1
                    }
                    R.id.rb_mind_map_pdf -> {
                        2
                    }
                    else -> {
                        0
                    }
                }
            }

            3 -> {
                when (rg_key_note_file_type.checkedRadioButtonId) {
                    R.id.rb_key_note_image -> {
                        1
                    }
                    R.id.rb_key_note_pdf -> {
                        2
                    }
                    else -> {
                        0
                    }
                }
            }

            4 -> {
                when (rg_practical_project_file_type.checkedRadioButtonId) {
                    R.id.rb_practical_project_image -> {
                        1
                    }
                    R.id.rb_practical_project_pdf -> {
                        2
                    }
                    else -> {
                        0
                    }
                }
            }

            else -> 0
        }
    }

}
