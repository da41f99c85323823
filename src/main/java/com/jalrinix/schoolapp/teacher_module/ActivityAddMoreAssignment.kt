/*
 * Lets a teacher attach more files and video links to an existing assignment passed in the
 * "data_model" extra, while its class, subject, sub-subject, chapter and per-section file types
 * stay fixed. Files are gathered per section. uploadFileType (1 key terms, 2 mind map, 3 key
 * notes, 4 practical projects) decides which list and recycler adapter each picked, captured or
 * copied file goes to, so it must be set before a picker result arrives. The save button turns the
 * lists and valid link rows into one JSON payload. If there are local files they go through a
 * background runnable first; otherwise the payload is posted directly with request code 400.
 * Replies come back through ResponseCallback and are routed by request code: 100 class list, 200
 * subjects, 300 sub-subjects with chapters, 400 save result.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Activity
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
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.Observer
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
import com.jalrinix.schoolapp.model.AssignmentModel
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
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.ADD_MORE_ASSIGNMENT
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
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
import kotlinx.android.synthetic.main.dialog_file_selector.view.*

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own question, response and date listener. Helper classes in this package, namely the
 * video-link click listener, the camera/gallery permission listener and the upload runnable, are
 * handed the activity and use its internal members.
 */
class ActivityAddMoreAssignment : AppCompatActivity(), DialogAddQuestion.QuestionAddListener,
    ResponseCallback,
    OnDateSelectedListener {

    private var addExamAdapter: AddExamAdapter? = null
    private var adapterImageType: Int = 0

    /**
     * Theme colour read once in onCreate and reused for the toolbar, the status bar, both action
     * buttons and the file selector dialog header.
     */
    private var appColor: Int = 0
    /**
     * Assignment being extended. It is null if the extra is missing; then assignment_id is sent as
     * an empty string and the locked spinners show empty labels.
     */
    internal var assignmentModel: AssignmentModel? = null

    /**
     * Set together with isDateSelected by onDateSelected for request code 100.
     */
    private var fromDateObj: Date? = null

    private var isDateSelected: Boolean = false
    private var isTimeSelected: Boolean = false

    /**
     * Non-cancelable dialog shown when a save starts. It is dismissed on the 400 reply or on any
     * network error, so it does not stay up after a failure.
     */
    internal var progress: ProgressDialog? = null
    internal var progressImageLoader: ProgressDialog? = null

    private var timeInMili = 0L
    /**
     * Section code 1 to 4 for the next file added. addItemInList, updateAdapter, both
     * getFilePickerType overloads and the size check in onAdapterClickListener all switch on it,
     * and any other value makes them do nothing.
     */
    internal var uploadFileType = 0
    /**
     * Teacher id read from the teacher_login preferences. It is used as the prefix of generated
     * file names and passed to DialogAddFile.
     */
    internal var addedBy: String = ""
    /**
     * Public external storage folder built in onCreate; captured camera images are written here.
     */
    internal var folderPath: String = ""
    private var imgPath: String = ""
    private var imgPos: Int = -1
    /**
     * Shows questions added through DialogAddQuestion. questionList holds the same items in the
     * same order, so a delete position reported by this adapter indexes both.
     */
    private val viewAddedExamAdapter: ViewAddedExamAdapter = ViewAddedExamAdapter()
    private val questionList: MutableList<QuestionSuper> = mutableListOf()
    /**
     * Placeholder rows kept at position 0 of the spinner lists. Their id "-1" marks no choice, and
     * the selection listeners ignore position 0.
     */
    private val zeroIndexSubject: SubjectModel = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject: SubjectModel = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter: SubjectModel = SubjectModel("-1", "", "Choose chapter")
    /**
     * Academic session read from the teacher_login preferences and sent in every save payload.
     */
    internal var session = ""

    /**
     * Each adapter is built with the section code it serves, the same 1 to 4 values handled by
     * removeItemFromList and onUpdateDescription.
     */
    internal var fileRecyclerKeyTermAdapter = AssignmentImageAdapter(1)
    internal var fileRecyclerMindMapAdapter = AssignmentImageAdapter(2)
    internal var fileRecyclerKeyNoteAdapter = AssignmentImageAdapter(3)
    internal var fileRecyclerPracticalProjectAdapter = AssignmentImageAdapter(4)

    /**
     * Selected files per section, in display order. Positions reported by the file adapters index
     * straight into these lists, so the lists and adapters must not drift apart.
     */
    private val keyTermList = arrayListOf<AssignmentFileModel>()
    private val mindMapList = arrayListOf<AssignmentFileModel>()
    private val keyNoteList = arrayListOf<AssignmentFileModel>()
    private val practicalProjectList = arrayListOf<AssignmentFileModel>()
    /**
     * Shown when a section already holds 10 files; onAdapterClickListener refuses to open a picker
     * at that size.
     */
    private val maxFileAlert = "10 files can be added at a time"

    /**
     * Builds the screen, reads session data and wires every adapter and button, then locks the
     * assignment's fields to the values from the intent.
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

        // Status bar colouring needs API 21 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        tv_add_video_link.setBackgroundColor(appColor)
        tv_assignment_upload_file.setBackgroundColor(appColor)
        app_title.text = "Add Assignment"

        // Runs before the pdf buttons are checked below. Checking a pdf button unchecks its image
        // button, whose listener then clears that section's still-empty list and adapter.
        setRadioButton()

        assignmentModel = intent?.getParcelableExtra("data_model")


        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }

        progressImageLoader = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Images")
        }

        // Mode 0 is private; missing keys fall back to empty strings.
        val sharedPreferences = getSharedPreferences("teacher_login", 0)
        addedBy = sharedPreferences?.getString("idno", "") ?: ""
        session = sharedPreferences?.getString("session", "") ?: ""

        val appName = resources.getString(R.string.app_name)
        // Whitespace is stripped from the app name, so an app called "My School" gives the folder
        // MySchool/AddExam under the public storage root.
        folderPath = Environment.getExternalStoragePublicDirectory(appName
            .replace("\\s".toRegex(), "")).toString() + File.separator + "AddExam"

        // Placeholder adapters. They are replaced near the end of onCreate by single-item adapters
        // showing the assignment's own names.
        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, mutableListOf(zeroIndexSubject))
        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
        spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))


        rec_add_exam_paper.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))


        // Keeps questionList aligned with the adapter when a question is deleted.
        viewAddedExamAdapter.setOnItemTapListener(object : ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                questionList.removeAt(position)
            }
        })
        rec_add_exam_paper.adapter = viewAddedExamAdapter
        val mainLooper = Looper.getMainLooper()

        val uiHandler = Handler(mainLooper)

        hasInternetWithAlert(this)
        DateSelector(this)

        object : AdapterAssignmentFileUploader.OnItemTapListener {
            override fun onAddImage(uploadType: Int) {
                uploadFileType = uploadType
                onAdapterClickListener()
            }

            override fun onTap(uploadFlag: Int) {

            }
        }

        // One listener serves all four file adapters. The uploadFlag each adapter reports picks
        // the list to edit, independent of the current uploadFileType.
        val fileListener = object : AssignmentImageAdapter.OnItemTapListener {
            override fun onDescriptionUpdate(position: Int, desc: String, uploadFlag: Int) {
                onUpdateDescription(uploadFlag, position, desc)
            }

            override fun onDeleteImage(uploadFlag: Int, pos: Int) {
                removeItemFromList(uploadFlag, pos)
            }
        }

        fileRecyclerKeyTermAdapter.setOnItemTapListener(fileListener)

        fileRecyclerMindMapAdapter.setOnItemTapListener(fileListener)
        fileRecyclerKeyNoteAdapter.setOnItemTapListener(fileListener)
        fileRecyclerPracticalProjectAdapter.setOnItemTapListener(fileListener)

        rec_add_file_key_term.adapter = fileRecyclerKeyTermAdapter
        rec_add_file_mind_map.adapter = fileRecyclerMindMapAdapter
        rec_add_file_key_note.adapter = fileRecyclerKeyNoteAdapter
        rec_add_file_key_practical_project.adapter = fileRecyclerPracticalProjectAdapter

        tv_add_video_link.setOnClickListener(ActivityAddMoreAssignmentAddVideoLinkClickListener(this))

        // Save handler. It builds the payload from the locked selections and all added files and
        // links, then either uploads files first or posts straight away.
        tv_assignment_upload_file.setOnClickListener {
            if (hasInternetWithAlert(this)) {
                val selectedClass = spinner_class_add_exam.selectedItem.toString()
                val selectedParentSubject = (spinner_subject_add_exam.selectedItem as? SubjectModel)?.id.toString()
                val selectedSubSubject = (spinner_sub_subject_add_exam.selectedItem as? SubjectModel)?.id.toString()
                val selectedChapter = (spinner_chapter_add_exam.selectedItem as? SubjectModel)?.id.toString()

                // Sends the label of the checked button for each section. This relies on one
                // button per group being checked, which setRadioButton sets up at start.
                val selectedKeyTermFileType = findViewById<RadioButton>(rg_key_term_file_type.checkedRadioButtonId).text.toString()
                val selectedMindMapFileType = findViewById<RadioButton>(rg_mind_map_file_type.checkedRadioButtonId).text.toString()
                val selectedKeyNotesFileType = findViewById<RadioButton>(rg_key_note_file_type.checkedRadioButtonId).text.toString()
                val selectedPracticalFileType = findViewById<RadioButton>(rg_practical_project_file_type.checkedRadioButtonId).text.toString()
                // Sent as an empty string when the model or its id is null.
                val assignment_id = assignmentModel?.id?.toString() ?: ""

                // The section keys carry each section's file type label; alldata is attached only
                // once there is something to send.
                val rootJson = jsonObjectOf("class" to selectedClass, "parent_subject" to selectedParentSubject,
                    "sub_subject" to selectedSubSubject, "chapter" to selectedChapter,
                    "key_terms" to selectedKeyTermFileType, "mind_map" to selectedMindMapFileType, "key_notes" to selectedKeyNotesFileType,
                    "practical_projects" to selectedPracticalFileType, "session" to session,
                "assignment_id" to assignment_id)

                // Entries go in a fixed order: key terms, mind map, key notes, practical projects,
                // then video links. Each entry has name, description and type, where type is the
                // section string set by addItemInList.
                val dataArray = JSONArray()
                for (item in keyTermList) {
                    dataArray.put(
                        jsonObjectOf("name" to item.imgName, "description" to item.description,
                            "type" to item.type)
                    )
                }

                for (item in mindMapList) {
                    dataArray.put(
                        jsonObjectOf("name" to item.imgName, "description" to item.description,
                            "type" to item.type)
                    )
                }

                for (item in keyNoteList) {
                    dataArray.put(
                        jsonObjectOf("name" to item.imgName, "description" to item.description,
                            "type" to item.type)
                    )
                }

                for (item in practicalProjectList) {
                    dataArray.put(
                        jsonObjectOf("name" to item.imgName, "description" to item.description,
                            "type" to item.type)
                    )
                }

                // Each row in host_video_link counts only if its URL passes isLegitString. Rows
                // with a blank URL are skipped whatever their description, and their type is
                // always youtube_link.
                val container = findViewById<LinearLayout>(R.id.host_video_link)

                for (child in container.children) {
                    if ((child.findViewById<TextInputEditText>(R.id.TIET_youtube_url).text.toString()).isLegitString()) {
                        dataArray.put(
                            jsonObjectOf("name" to child.findViewById<TextInputEditText>(R.id.TIET_youtube_url).text.toString(),
                                "description" to child.findViewById<TextInputEditText>(R.id.TIET_link_description).text.toString(), "type" to "youtube_link")
                        )
                    }
                }




                // Example: two key term images and one valid link give three alldata entries. No
                // files and no valid links shows the toast and sends nothing.
                if (dataArray.isNotEmpty()) {




                    // Shown before any work starts; onLegitResponse 400 or onErrorResponse
                    // dismisses it.
                    progress?.show()
                    rootJson.put("alldata", dataArray)



                    // Only local files are uploaded, each tagged with its section code; links
                    // exist only inside alldata. With the example above this list holds two
                    // entries of type 1.
                    val aggregateFileList = arrayListOf<AssignmentUploadModel>()
                    for (item in keyTermList) {
                        aggregateFileList.add(AssignmentUploadModel(item.path, 1))
                    }
                    for (item in mindMapList) {
                        aggregateFileList.add(AssignmentUploadModel(item.path, 2))
                    }
                    for (item in keyNoteList) {
                        aggregateFileList.add(AssignmentUploadModel(item.path, 3))
                    }
                    for (item in practicalProjectList) {
                        aggregateFileList.add(AssignmentUploadModel(item.path, 4))
                    }

                    // A links-only save skips the upload thread and posts the payload at once.
                    if (aggregateFileList.isNotEmpty()) {
                        uploadAssignmentFile(aggregateFileList, rootJson)
                    } else {
                        postPaperInDatabase(rootJson)
                    }

                } else {
                    // Reached when there are neither files nor valid links.
                    showShortToast(this, "Please add files to save")
                }


            }

        }

        // Each add button sets the section code before opening the picker, because every later
        // result is routed by it.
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

        // Observers are registered once here; the file dialog's results come back through the
        // shared FileViewModel.
        observerFilePicker()

        // Replaces the placeholders with the assignment's own names; the class label shown here is
        // what the save handler sends as class.
        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf(assignmentModel?.className ?: ""))
        spinner_subject_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf(assignmentModel?.parent_subject_name ?: ""))
        spinner_sub_subject_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf(assignmentModel?.sub_subject_name ?: ""))
        spinner_chapter_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf(assignmentModel?.chapter_name ?: ""))

        // Class, subject, sub-subject and chapter are fixed to the assignment being extended.
        spinner_class_add_exam.isEnabled = false
        spinner_subject_add_exam.isEnabled = false
        spinner_sub_subject_add_exam.isEnabled = false
        spinner_chapter_add_exam.isEnabled = false

        // File types are locked as well. The image button stays checked unless the model says pdf
        // for that section.
        rb_key_term_image.isEnabled = false
        rb_key_term_pdf.isEnabled = false
        // Exact, case-sensitive match on "pdf". Any other value, or a null model, leaves the image
        // button checked.
        if (assignmentModel?.key_terms == "pdf") {
            rb_key_term_pdf.isChecked = true
        }

        rb_mind_map_image.isEnabled = false
        rb_mind_map_pdf.isEnabled = false
        if (assignmentModel?.mind_map == "pdf") {
            rb_mind_map_pdf.isChecked = true
        }

        rb_key_note_image.isEnabled = false
        rb_key_note_pdf.isEnabled = false
        if (assignmentModel?.key_notes == "pdf") {
            rb_key_note_pdf.isChecked = true
        }

        rb_practical_project_image.isEnabled = false
        rb_practical_project_pdf.isEnabled = false
        if (assignmentModel?.practical_projects == "pdf") {
            rb_practical_project_pdf.isChecked = true
        }

    }

    /**
     * The toolbar up arrow behaves like back; other menu items are not handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Builds the camera/gallery/document chooser. dialog is declared before the builder so the
     * click lambdas can dismiss it once create has assigned it.
     */
    private fun makeDialogNew(): Dialog {
        var dialog: Dialog? = null
        dialog = AlertDialog.Builder(this).apply {
            setView(View.inflate(this@ActivityAddMoreAssignment, R.layout.dialog_file_selector, null).apply {
                head.setBackgroundColor(appColor)
                // Camera and gallery both request camera and storage permission; req 1 or 2 tells
                // the permission listener which option was tapped.
                camera.setOnClickListener { dialog?.dismiss(); checkMultiplePermissionsX(1) }
                gallery.setOnClickListener { dialog?.dismiss(); checkMultiplePermissionsX(2) }

                val appName = resources.getString(R.string.app_name)
                // Ensures the AdminTime folder exists and is announced to the media scanner;
                // picked pdfs are copied into this same folder in onActivityResult.
                val dire = File(Environment.getExternalStoragePublicDirectory(
                    "${appName.replace("\\s".toRegex(), "")}/AdminTime").path)

                if (!dire.exists()) {
                    dire.mkdirs()
                    this@ActivityAddMoreAssignment.scanMedia(dire)
                }

                tv_doc.setOnClickListener {
                    dialog?.dismiss()
                    // The document picker opens only when isBelowAndroidVersion10 returns false,
                    // allowing up to 10 files. Its result is handled under request code 234 in
                    // onActivityResult.
                    if (!isBelowAndroidVersion10())
                        FilePickerBuilder
                            .getInstance()
                            .setMaxCount(10)
                            .setSelectedFiles(ArrayList())
                            .setActivityTheme(R.style.Theme_2)
                            .pickDocument(this@ActivityAddMoreAssignment)
                }

                // Hides the options that do not fit the current section's chosen file type.
                getFilePickerType(camera, gallery, tv_doc)
            })
        }.create()

        return dialog
    }

    /**
     * Asks for camera and write-storage permission together; the listener gets req so it knows
     * which option started the request.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(ActivityAddMoreAssignmentCameraGalleryPermissionListener(this, req))
            .onSameThread().check()
    }

    /**
     * Creates the AddExam folder when it is missing and returns a file Uri for imageName inside
     * it. The file itself is not created here.
     */
    internal fun getPhotoFileUri(imageName: String): Uri {
        val folder = File(folderPath)

        if (!folder.exists()) {
            folder.mkdirs()
        }
        return Uri.fromFile(File(folder.path + File.separator + imageName))
    }

    /**
     * Writes a captured bitmap into the AddExam folder and records it in the current section. The
     * name joins addedBy and the current time in milliseconds; for example, id 42 at time 1234
     * gives 42_1234.JPEG.
     */
    internal fun saveUriFile(imageBitmap: Bitmap) {
        val folder = File(folderPath)
        val imageName = "${addedBy}_${Date().time}.JPEG"
        val imagePath = folder.absolutePath + File.separator + imageName
        // The entry is added before the file is written, so it stays in the list even if the write
        // below fails.
        this.addItemInList(imageName, imagePath)
        if (folder.exists() || folder.mkdirs()) {
            val file = File(imagePath)

            // createNewFile returns false when the file already exists, such as when the same name
            // was made in the same millisecond.
            if (file.createNewFile()) {
                val out = BufferedOutputStream(FileOutputStream(file))
                // JPEG at quality 50, which trades detail for smaller uploads.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)
                out.flush()
                out.close()
                // Makes the new image visible to gallery apps.
                galleryAddPic(imagePath)
            } else {
                showShortToast(this, "Unable to make image file please try again!")
            }
        } else {
            showShortToast(this, "Unable to access storage")
        }
    }

    /**
     * Asks the media scanner to index one file through the scan-file broadcast.
     */
    private fun galleryAddPic(path: String) {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
            data = Uri.fromFile(File(path))
            this@ActivityAddMoreAssignment.sendBroadcast(this)
        }
    }

    /**
     * Only successful results are handled. Request 1 redraws the current section from its list,
     * and 234 imports documents picked through FilePickerBuilder.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                1 -> {
                    try {
                        updateAdapter()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        showLongToast(this, "Unable to load image !please try again")
                    }
                }
                // documents picked through FilePickerBuilder; only pdf files are copied in
                234 -> data?.let {
                    try {
                        val docPaths = ArrayList<String>()
                        // A missing SELECTED_DOCS extra leaves docPaths empty, and nothing
                        // changes.
                        val list: ArrayList<String>? = it.getStringArrayListExtra("SELECTED_DOCS")

                        list?.let { listNotNull -> docPaths.addAll(listNotNull) }

                        if (docPaths.isNotEmpty()) {

                            val appName = resources.getString(R.string.app_name)
                            val dire = File(Environment.getExternalStoragePublicDirectory(
                                "${appName.replace("\\s".toRegex(), "")}/AdminTime").path)

                            if (!dire.exists()) {
                                dire.mkdirs()
                                this@ActivityAddMoreAssignment.scanMedia(dire)
                            }



                            // The extension is compared without case, so a.PDF is kept and a.docx
                            // is skipped. Each kept file is copied under a generated name, so the
                            // list points at the copy and not at the original.
                            for (docPath in docPaths) {
                                val extension = docPath.substringAfterLast(".", "")
                                if (extension.equals("pdf", true)) {
                                    val docName = generateDocumentName(extension, addedBy)
                                    val fullDocPath = "${dire.absolutePath}/$docName"
                                    val sepDoc = File(fullDocPath)
                                    // The empty target file is created first, then copyFile fills
                                    // it.
                                    sepDoc.createNewFile()
                                    copyFile(this, File(docPath), sepDoc)
                                    addItemInList(docName, sepDoc.absolutePath)

                                }
                            }
                            // One redraw after all copies; it runs even if every path was skipped.
                            updateAdapter()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(this, "Unable to load image !please try again")
                    }


                }
            }
        }
    }

    /**
     * Question callbacks from DialogAddQuestion append to both the view adapter and questionList,
     * keeping their positions matched.
     */
    override fun onQuestionAdded(questionModel: QuestionModelUnified) {
        showLog(this, questionModel)
        viewAddedExamAdapter.updateItem(questionModel)
        questionList.add(questionModel)
    }

    override fun onQuestionAdded(questionModelMatch: QuestionModelMatch) {
        showLog(this, questionModelMatch)
        viewAddedExamAdapter.updateItem(questionModelMatch)
        questionList.add(questionModelMatch)
    }

    /**
     * String replies routed by request code: 200 subjects for a class, 300 sub-subjects with
     * chapters, 400 the save result.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        when (requestCode) {
            200 -> {
                try {
                    val json = JSONObject(response)
                    // Any status other than 1 leaves the spinner as it was and shows no message.
                    if (json.optInt("status") == 1) {

                        // getJSONArray throws when data is absent, which the catch below reports
                        // as a JSON error.
                        val dataArray: JSONArray = json.getJSONArray("data")
                        // The placeholder goes first, so server rows start at position 1.
                        val subjectList = arrayListOf<SubjectModel>().apply { add(zeroIndexSubject) }
                        for (i in 0 until dataArray.length()) {
                            dataArray.optJSONObject(i)?.let {
                                val subjectId = it.getString("id")
                                val subject = it.getString("subject")
                                subjectList.add(SubjectModel(subjectId, "", subject))
                            }
                        }
                        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, subjectList)
                        // Picking a real subject requests its sub-subjects and chapters, sent with
                        // the label shown in the class spinner. The reply comes back as request
                        // 300.
                        spinner_subject_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, l: Long) {
                                val spinnerItem = adapter?.getItemAtPosition(position)
                                if (position != 0) {
                                    if (hasInternetWithAlert(this@ActivityAddMoreAssignment))
                                        VolleyHandler.addRequestWithPostParam(this@ActivityAddMoreAssignment, GET_SUB_SUBJECT_WITH_CHAPTER_OS, 300,
                                            mutableMapOf("subject_id" to (spinnerItem as? SubjectModel)?.id.toString(), "class" to spinner_class_add_exam.selectedItem.toString()))
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }

                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            300 -> {
                try {
                    val json = JSONObject(response)
                    if (json.optInt("status") == 1) {

                        val dataArray: JSONArray = json.getJSONArray("data")
                        val subSubjectList = arrayListOf<SubjectModel>().apply { add(zeroIndexSubSubject) }
                        // Chapters for all sub-subjects arrive in one reply and are kept by
                        // sub-subject id, so choosing a sub-subject needs no further request.
                        val chapterMap = hashMapOf<String, ArrayList<SubjectModel>>()
                        for (i in 0 until dataArray.length()) {


                            // getJSONObject and getString throw on missing fields, and the whole
                            // reply then falls to the catch.
                            dataArray.getJSONObject(i).let {
                                val subSubjectId = it.getString("id")
                                val subSubject = it.getString("sub_subject")
                                subSubjectList.add(SubjectModel(subSubjectId, "", subSubject))

                                val chapterList = arrayListOf<SubjectModel>()

                                val chapterArray = it.getJSONArray("chapter")
                                for (chapterIndex in 0 until chapterArray.length()) {
                                    chapterArray.getJSONObject(chapterIndex).let { chapterJSONObject ->
                                        val chapterId = chapterJSONObject.getString("id")
                                        val chapter = chapterJSONObject.getString("chapter")
                                        chapterList.add(SubjectModel(chapterId, "", chapter))
                                    }
                                }

                                chapterMap[it.getString("id")] = chapterList
                            }
                        }

                        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this, subSubjectList)
                        // The map is captured by this listener, so a newer 300 reply replaces both
                        // the sub-subject list and the chapter lookup.
                        spinner_sub_subject_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, l: Long) {
                                val spinnerItem = adapter?.getItemAtPosition(position)
                                if (position != 0) {
                                    val subSubjectId = (spinnerItem as? SubjectModel)?.id ?: ""

                                    val chaptersModels = mutableListOf<SubjectModel>().apply { add(zeroIndexChapter) }
                                    // An id with no chapters, or one not in the map, leaves only
                                    // the placeholder.
                                    val chapters = chapterMap[subSubjectId]
                                    if (!chapters.isNullOrEmpty()) {
                                        chaptersModels.addAll(chapters)
                                    }
                                    spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityAddMoreAssignment, chaptersModels)

                                } else {
                                    // Going back to the placeholder resets the chapter spinner.
                                    spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityAddMoreAssignment, listOf(zeroIndexChapter))
                                }

                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }

                        }


                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            // Progress is dismissed before parsing, so a malformed reply still clears it. The
            // server's msg is shown either way, and only status 1 closes the screen, which keeps
            // the entered files after a failed save.
            400 -> {
                try {
                    if (progress?.isShowing == true) {
                        progress?.dismiss()
                    }
                    val json = JSONObject(response)
                    showShortToast(this, json.optString("msg"))

                    if (json.optInt("status") == 1) {
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Any network failure shows a generic server error and clears the save progress, whichever
     * request failed.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
    }

    /**
     * JSON replies: 100 fills the class spinner with a placeholder first and, once a real class is
     * chosen, requests that class's subjects as 200 with an empty uid.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        when (requestCode) {
            100 -> try {
                if (response.optInt("status") == 1) {
                    val dataArray: JSONArray = response.getJSONArray("data")
                    val classList = arrayListOf<String>().apply { add("Please select class") }
                    for (i in 0 until dataArray.length()) {
                        val className = dataArray.getJSONObject(i).getString("class")
                        classList.add(className)
                    }
                    spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())

                    spinner_class_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, l: Long) {
                            val selectedClass = adapter?.getItemAtPosition(position)
                            if (position != 0) {
                                if (hasInternetWithAlert(this@ActivityAddMoreAssignment))
                                    VolleyHandler.addRequestWithPostParam(this@ActivityAddMoreAssignment, GET_HOME_SUBJECT_BY_CLASS_OS, 200,
                                        mutableMapOf("class" to selectedClass.toString(), "uid" to ""))
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }


        }
    }

    /**
     * Only request code 100 is handled. The string is parsed with GENERIC_DATE_FORMAT, with null
     * passed as an empty string.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        when (requestCode) {
            100 -> {
                isDateSelected = true
                fromDateObj = GENERIC_DATE_FORMAT.parse(date ?: "")
            }

        }
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {

    }

    /**
     * Converts zero-based answer indexes to one-based strings; for example, [0, 2] becomes ["1",
     * "3"].
     */
    private fun getStringCorrectList(correctAnswerList: List<Int>): JSONArray {
        return JSONArray().apply {
            for (ans in correctAnswerList) {
                put("${ans + 1}")
            }
        }
    }

    /**
     * Only the first index counts: 0 gives True and any other value gives False. An empty list
     * throws IndexOutOfBoundsException.
     */
    private fun getCorrectTrueFalseAnswer(correctAnswerList: List<Int>): JSONArray {
        return if (correctAnswerList[0] == 0) {
            jsonArrayOf("True")
        } else {
            jsonArrayOf("False")
        }
    }

    /**
     * Runs the upload runnable on a new plain thread, keeping file transfer off the UI thread; the
     * runnable receives the file list and the payload.
     */
    private fun uploadAssignmentFile(fileList: List<AssignmentUploadModel>, rootJson: JSONObject) {
        val runnable = ActivityAddMoreAssignmentUploadAssignmentFileRunnable(this, fileList, rootJson)
        val backThread = Thread(runnable)

        backThread.start()
    }

    /**
     * Opens the picker for the current section only while it holds fewer than 10 files; at 10 it
     * shows maxFileAlert. A code outside 1 to 4 does nothing.
     */
    private fun onAdapterClickListener() {
        makeDialogNew()
        when (uploadFileType) {
            1 -> if (keyTermList.size < 10) {
                checkPermissionAndLaunchPicker()
            } else {
                showShortToast(this, maxFileAlert)
            }

            2 -> if (mindMapList.size < 10) {
                checkPermissionAndLaunchPicker()
            } else {
                showShortToast(this, maxFileAlert)
            }

            3 -> if (keyNoteList.size < 10) {
                checkPermissionAndLaunchPicker()
            } else {
                showShortToast(this, maxFileAlert)
            }

            4 -> if (practicalProjectList.size < 10) {
                checkPermissionAndLaunchPicker()
            } else {
                showShortToast(this, maxFileAlert)
            }
        }
    }

    /**
     * Routes a new file to the list for uploadFileType and tags it with the section string sent as
     * type in alldata. With any other code the file is dropped.
     */
    internal fun addItemInList(fileName: String, filePath: String) {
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
     * Redraws only the current section, passing its full path list, so adapter rows match the list
     * positions used by the delete and description callbacks.
     */
    internal fun updateAdapter() {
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
     * The position comes from the adapter; an out-of-range position throws
     * IndexOutOfBoundsException.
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
     * Edits the description in place. It is read when the save payload is built, so an edit made
     * after the save button was pressed is not sent.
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
     * Image sections hide the document option, and pdf sections hide camera and gallery. If
     * neither button matches, all three stay visible.
     */
    private fun getFilePickerType(camera: TextView, gallery: TextView, docs: TextView) {
        when (uploadFileType) {
            1 -> when (rg_key_term_file_type.checkedRadioButtonId) {
                R.id.rb_key_term_image -> {
                    docs.visibility = View.GONE
                }
                R.id.rb_key_term_pdf -> {
                    camera.visibility = View.GONE
                    gallery.visibility = View.GONE
                }
            }

            2 -> when (rg_mind_map_file_type.checkedRadioButtonId) {
                R.id.rb_mind_map_image -> {
                    docs.visibility = View.GONE
                }
                R.id.rb_mind_map_pdf -> {
                    camera.visibility = View.GONE
                    gallery.visibility = View.GONE
                }
            }

            3 -> when (rg_key_note_file_type.checkedRadioButtonId) {
                R.id.rb_key_note_image -> {
                    docs.visibility = View.GONE
                }
                R.id.rb_key_note_pdf -> {
                    camera.visibility = View.GONE
                    gallery.visibility = View.GONE
                }
            }

            4 -> when (rg_practical_project_file_type.checkedRadioButtonId) {
                R.id.rb_practical_project_image -> {
                    docs.visibility = View.GONE
                }
                R.id.rb_practical_project_pdf -> {
                    camera.visibility = View.GONE
                    gallery.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Image is the default type for every section. The buttons are checked before the listeners
     * are attached, so the defaults clear nothing.
     */
    private fun setRadioButton() {
        rb_key_term_image.isChecked = true
        rb_mind_map_image.isChecked = true
        rb_key_note_image.isChecked = true
        rb_practical_project_image.isChecked = true

        // The listener ignores its arguments and runs on any change of the image button, checked
        // or unchecked, so switching type either way empties that section's list and its adapter.
        rb_key_term_image.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { compoundButton, b ->
            keyTermList.clear()
            fileRecyclerKeyTermAdapter.clearData()
        })

        rb_mind_map_image.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { compoundButton, b ->
            mindMapList.clear()
            fileRecyclerMindMapAdapter.clearData()
        })

        rb_key_note_image.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { compoundButton, b ->
            keyNoteList.clear()
            fileRecyclerKeyNoteAdapter.clearData()
        })

        rb_practical_project_image.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { compoundButton, b ->
            practicalProjectList.clear()
            fileRecyclerPracticalProjectAdapter.clearData()
        })
    }

    /**
     * Shows a toast for the first empty spinner among class, subject and sub-subject. It returns
     * nothing to the caller and does not look at the chapter.
     */
    private fun checkCondition() {
        if (!spinner_class_add_exam.isSelectionNotEmpty()) {
            showShortToast(this, "Please select class")
        } else if (!spinner_subject_add_exam.isSelectionNotEmpty()) {
            showShortToast(this, "Please select subject")
        } else if (!spinner_sub_subject_add_exam.isSelectionNotEmpty()) {
            showShortToast(this, "Please select sub subject")
        }
    }

    /**
     * Sends the whole payload as one json form field; the reply arrives as request 400.
     */
    internal fun postPaperInDatabase(rootJson: JSONObject) {
        VolleyHandler.addRequestWithPostParam(this, ADD_MORE_ASSIGNMENT, 400,
            mutableMapOf("json" to rootJson.toString()))
    }

    /**
     * Needs only camera permission. It then opens DialogAddFile with one set of arguments when the
     * section is set to image (1) and another when set to pdf (2); 0 opens nothing.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                android.Manifest.permission.CAMERA
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {

                        val fileType: Int = getFilePickerType()
                        if (fileType == 1) {
                            DialogAddFile.newInstance(addedBy, true,
                                "AddExam", true).show(supportFragmentManager, "DialogAddFile")
                        } else if (fileType == 2) {
                            DialogAddFile.newInstance(addedBy, false,
                                "AddExam", true, true).show(supportFragmentManager, "DialogAddFile")
                        }

                    } else if (report.isAnyPermissionPermanentlyDenied) {

                        showShortToast(this@ActivityAddMoreAssignment, "You have rejected permission\n" +
                                "Please turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]")
                    } else {
                        showShortToast(this@ActivityAddMoreAssignment, "Unable to proceed without permission")
                    }
                }

                // Continues straight to the system prompt without showing a rationale.
                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }

            })
            .onSameThread()
            .check()
    }

    /**
     * All three streams add to the section named by uploadFileType when they are delivered, then
     * redraw it.
     */
    private fun observerFilePicker() {
        val model = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(FileViewModel::class.java)
        // A captured photo arrives with its name and path already set, so it is added directly.
        model.cameraImage.observe(this, Observer {
            showLog(this, "cameraImage->$it")
            addItemInList(it.fileName, it.filePath)
            updateAdapter()
        })

        // A single pick and a multi-pick arrive on separate streams but go through the same path.
        model.pickedFile.observe(this, Observer {
            showLog(this, "pickedFile->$it")
            updateRecyclerView(listOf(it))
        })

        model.pickedFileList.observe(this, Observer {
            showLog(this, "pickedFileList->$it")
            updateRecyclerView(it)
        })
    }

    /**
     * Adds every file first, then redraws once.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        for (file in fileList) {
            addItemInList(file.fileName, file.filePath)
        }
        updateAdapter()
    }

    /**
     * Returns 1 when the current section's image button is checked and 2 for pdf. It returns 0
     * when neither is checked or the code is outside 1 to 4.
     */
    private fun getFilePickerType(): Int {
        when (uploadFileType) {
            1 -> when (rg_key_term_file_type.checkedRadioButtonId) {
                R.id.rb_key_term_image -> return 1
                R.id.rb_key_term_pdf -> return 2
            }

            2 -> when (rg_mind_map_file_type.checkedRadioButtonId) {
                R.id.rb_mind_map_image -> return 1
                R.id.rb_mind_map_pdf -> return 2
            }

            3 -> when (rg_key_note_file_type.checkedRadioButtonId) {
                R.id.rb_key_note_image -> return 1
                R.id.rb_key_note_pdf -> return 2
            }

            4 -> when (rg_practical_project_file_type.checkedRadioButtonId) {
                R.id.rb_practical_project_image -> return 1
                R.id.rb_practical_project_pdf -> return 2
            }
        }

        return 0
    }
}
