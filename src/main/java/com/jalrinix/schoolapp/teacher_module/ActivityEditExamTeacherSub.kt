/*
 * Edits an existing subjective exam paper that arrives in the launching intent as "paper_data". On
 * create it fills the form from that paper, locks the four cascade spinners and requests the class
 * list (code 100) and the paper's questions (code 500). The class, subject, sub-subject and
 * chapter spinners are then filled by a chain of replies (100, then 200, then 300): each reply
 * selects the paper's own value, and that fires the listener that requests the next level.
 * Questions load into AdapterEditQuestionSub, where deleting one sends request 700 and reloads the
 * list, and editing one opens DialogEditQuestionSubj, whose onQuestionAdded queues the edited
 * question in questionListSub. Submitting validates the form and builds the paper JSON from those
 * queued questions. The JSON goes to an upload thread when local images are attached and is posted
 * directly (code 400) otherwise, and the screen closes when the save succeeds.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.QuestionSuper
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.online_study.contract.PracticeModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterAddedExamSubjective
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterEditQuestionSub
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AddExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.ViewAddedExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogEditQuestionSubj
import com.jalrinix.schoolapp.utils.DELETE_QUE
import com.jalrinix.schoolapp.utils.EDIT_SUB_PAPER
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUBJECTIVE_NCERT_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.isLegitString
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
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import droidninja.filepicker.FilePickerBuilder
import java.io.File
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements the edit dialog's QuestionAddListener for edited questions, ResponseCallback for
 * every network reply (each reply is told apart by its request code), and OnDateSelectedListener
 * for the live-date picker. The class and questionsUrl, checkMultiplePermissionsX, onSubmitPaper,
 * uploadImageAPI and postPaperInDatabase are open, so a subclass can change which questions load
 * and how the paper is saved.
 */
open class ActivityEditExamTeacherSub : AppCompatActivity(), DialogEditQuestionSubj.QuestionAddListener, ResponseCallback,
    OnDateSelectedListener {
    /**
     * Its only use in this class is the delete callback set in onCreate, which removes the row at
     * that position from questionList.
     */
    private val viewAddedExamAdapter = ViewAddedExamAdapter()
    /**
     * Filled only by the ViewAddedExamAdapter delete callback; it is not read when the paper is
     * submitted. The objective edit screen (ActivityEditExamTeacher) keeps its edited questions here.
     */
    protected val questionList = mutableListOf<QuestionSuper>()
    /**
     * Each spinner starts with one of these placeholders at index 0, with id "-1". Every selection
     * listener ignores position 0, so choosing the placeholder sends no request.
     */
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")
    /**
     * Read from the "teacher_login" preferences in onCreate and sent unchanged as "session" in the
     * paper JSON.
     */
    private var session = ""
    /**
     * Shown with an empty list until the request 500 reply replaces it with adapterEdit. Its tap
     * callback removes the entry at that index from questionListSub.
     */
    private val queAdapter = AdapterAddedExamSubjective(arrayListOf())
    /**
     * Shown by onSubmitPaper before any save work starts. It is dismissed by the 400 reply or by
     * onErrorResponse, so every path that ends a save has to reach one of those two.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Holds only the questions returned by the edit dialog through onQuestionAdded, and a delete
     * in the list removes its entry by qid. onSubmitPaper sends exactly this list. For example,
     * after two of ten loaded questions are edited, two questions go out and "totalque" is 2.
     */
    private val questionListSub = mutableListOf<PracticeModel>()
    /**
     * Parsed from the intent in onCreate. It supplies the form's starting values, the names each
     * cascade spinner preselects, the chapter id for the question URL and the "paper_id" of the
     * save. Every access is null-safe.
     */
    internal var paperModel: PaperModel? = null
    /**
     * Rebuilt on each request 500 reply. onQuestionAdded uses it to refresh the edited row in
     * place.
     */
    private var adapterEdit: AdapterEditQuestionSub? = null
    /**
     * Both fields are set only in onDateSelected, together with the displayed date.
     */
    private var fromDateObj: Date? = null
    private var isDateSelected: Boolean = false
    internal var isTimeSelected: Boolean = false
    internal var timeInMili: Long = 0

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Setup order matters here: the form and spinners are filled from paperModel before the
     * network requests, because the replies look up paperModel's names to preselect their
     * spinners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_exam_teacher)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Taken once and reused for the toolbar, the status bar, both buttons and later the header
        // of the picker dialog built in makeDialogNew.
        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.tv_add_question).setBackgroundColor(appColor)
        // Hidden because on this screen questions are changed one at a time from the loaded list
        // rather than added.
        findViewById<TextView>(R.id.tv_add_question).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_exam_submit).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.app_title).text = "Add Exam"
        // If "paper_data" is missing, paperModel is null and each of the four text fields shows
        // "NA" through the elvis fallbacks.
        paperModel = intent.getParcelableExtra("paper_data")
        findViewById<TextInputEditText>(R.id.TIET_level_name).setText(paperModel?.level ?: "NA")
        findViewById<TextInputEditText>(R.id.TIET_mark_per_que).setText(paperModel?.per_que_marks ?: "NA")
        findViewById<TextInputEditText>(R.id.TIET_paper_time).setText(paperModel?.time ?: "NA")
        findViewById<TextInputEditText>(R.id.TIET_paper_desc).setText(paperModel?.description ?: "NA")

        // "0000-00-00" is shown exactly as stored. Any other value is parsed with
        // SERVER_DATE_FORMAT and redisplayed in GENERIC_DATE_FORMAT, and paperJson reverses that
        // conversion when saving.
        findViewById<TextView>(R.id.tv_live_date).text =
            if (paperModel?.liveDate == "0000-00-00") paperModel?.liveDate
            else GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(paperModel?.liveDate))
        findViewById<TextView>(R.id.tv_live_time).text = paperModel?.liveTime
        // Disabled so the user cannot change the paper's class, subject, sub-subject or chapter.
        // They are still filled and selected in code by the reply chain, and checkCondition still
        // requires each one to have a selection.
        findViewById<Spinner>(R.id.spinner_class_add_exam).isEnabled = false
        findViewById<Spinner>(R.id.spinner_subject_add_exam).isEnabled = false
        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).isEnabled = false
        findViewById<Spinner>(R.id.spinner_chapter_add_exam).isEnabled = false
        // Only the exact string "Inactive" checks the inactive button. Any other status, including
        // null, checks Active.
        if (paperModel?.status == "Inactive")
            findViewById<RadioButton>(R.id.rb_add_exam_inactive).isChecked = true
        else
            findViewById<RadioButton>(R.id.rb_add_exam_active).isChecked = true
        val mContext: Context = this@ActivityEditExamTeacherSub
        // Not cancelable, so the dialog stays up for the whole save until a reply or an error
        // dismisses it.
        progress = ProgressDialog(mContext)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        // Mode 0 is Context.MODE_PRIVATE. addedBy is later used in camera file names, in the edit
        // dialog's arguments and as "added_by" in the save.
        val pref = getSharedPreferences("teacher_login", 0)
        addedBy = pref?.getString("idno", "") ?: ""
        session = pref?.getString("session", "") ?: ""
        // The app name with all whitespace removed names a public directory, and camera photos are
        // written to its "AddExam" subfolder. checkMultiplePermissionsX and getPhotoFileUri depend
        // on folderPath being set here first.
        val imgDirName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        folderPath = Environment.getExternalStoragePublicDirectory(imgDirName).toString() + File.separator + "AddExam"
        // These placeholder-only adapters keep the spinners valid until the 100, 200 and 300
        // replies replace them.
        findViewById<Spinner>(R.id.spinner_class_add_exam).adapter = BookTypeSpinnerAdapter(
            mContext,
            arrayOf("Please select class")
        )
        findViewById<Spinner>(R.id.spinner_subject_add_exam).adapter = SubjectSpinnerAdapter(
            mContext,
            mutableListOf(zeroIndexSubject)
        )
        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).adapter = SubjectSpinnerAdapter(
            mContext,
            listOf(zeroIndexSubSubject)
        )
        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter = SubjectSpinnerAdapter(
            mContext,
            listOf(zeroIndexChapter)
        )
        findViewById<RecyclerView>(R.id.rec_add_exam_paper).addItemDecoration(
            DividerItemDecoration(
                mContext, DividerItemDecoration.VERTICAL
            )
        )
        // Both tap callbacks record which question (imgPos) and which image slot
        // (adapterImageType: 0 for the question image, ansPos for an answer) is being changed
        // before opening the picker. onActivityResult needs both values to place the chosen image.
        addExamAdapter = AddExamAdapter()
        addExamAdapter?.setOnItemTapListener(object : AddExamAdapter.OnItemTapListener {
            override fun onTap(position: Int) {
                imgPos = position
                adapterImageType = 0
                makeDialogNew()?.show()
            }

            override fun onAnswerImageClick(position: Int, ansPos: Int) {
                imgPos = position
                adapterImageType = ansPos
                makeDialogNew()?.show()
            }
        })
        viewAddedExamAdapter.setOnItemTapListener(object : ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                questionList.removeAt(position)
            }
        })
        queAdapter.setOnItemTapListener { index, _ ->
            questionListSub.removeAt(index)
        }
        findViewById<RecyclerView>(R.id.rec_add_exam_paper).adapter = queAdapter
        // A tap only checks connectivity and then runs checkCondition. That method decides whether
        // anything is sent.
        findViewById<TextView>(R.id.tv_add_exam_submit).setOnClickListener {
            if (hasInternetWithAlert(this@ActivityEditExamTeacherSub))
                checkCondition()
        }
        Handler(Looper.getMainLooper())
        // Request 100 starts the class, subject, sub-subject and chapter cascade, and request 500
        // loads the questions on its own. Without connectivity neither request is sent and all
        // spinners keep their placeholders.
        if (hasInternetWithAlert(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS, 100, 2)
            VolleyHandler.addRequestWithoutPostParam(
                this,
                questionsUrl(),
                500,
                2
            )
        }
        // The date click listener receives a DateSelector built on this activity, whose
        // onDateSelected gets the result. The time click listener receives the activity itself.
        val dateSelector = DateSelector(this)
        findViewById<TextView>(R.id.tv_live_date).setOnClickListener(ActivityEditExamTeacherSubDateClickListener(dateSelector))
        findViewById<TextView>(R.id.tv_live_time).setOnClickListener(ActivityEditExamTeacherSubTimeClickListener(this))
    }

    /** The paper's questions (request 500): the subjective ones by the paper's chapter. */
    protected open fun questionsUrl() = GET_SUBJECTIVE_NCERT_OS + "?chapter_id=" + paperModel?.chapterId

    /**
     * The toolbar's home arrow behaves like Back. Any other item returns false so it is not
     * consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Builds a chooser with three options: camera (1), gallery (2) and documents. The lambdas read
     * the dialog variable only when clicked, and by then it has been assigned below, so each
     * option can dismiss the chooser before acting.
     */
    private fun makeDialogNew(): Dialog? {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this@ActivityEditExamTeacherSub)
        val layout = View.inflate(this@ActivityEditExamTeacherSub, R.layout.dialog_file_selector, null)
        layout.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        layout.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(1)
        }
        layout.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(2)
        }
        // Creates the "AdminTime" folder under the same whitespace-stripped app name and scans it
        // into the media store, but only the first time it is missing.
        val galleryFolderName =
            resources.getString(R.string.app_name).replace("\\s".toRegex(), "") + "/AdminTime"
        val file = Environment.getExternalStoragePublicDirectory(galleryFolderName)
        if (!file.exists()) {
            file.mkdirs()
            scanMedia(this, file)
        }
        layout.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            dialog?.dismiss()
            // The document picker opens only when isBelowAndroidVersion10 returns false. Otherwise
            // the chooser just closes.
            if (!isBelowAndroidVersion10()) {
                FilePickerBuilder.getInstance().setMaxCount(1)
                    .setSelectedFiles(arrayListOf())
                    .setActivityTheme(R.style.Theme_2)
                    .pickDocument(this@ActivityEditExamTeacherSub)
            }
        }
        builder.setView(layout)
        dialog = builder.create()
        return dialog
    }

    /**
     * For req 1 it launches the camera with an output file, and for any other value it opens the
     * gallery picker. The request codes 1 and 2 match the branches in onActivityResult.
     */
    protected open fun checkMultiplePermissionsX(req: Int) {
        if (req == 1) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The full path is saved in imgPath before launch because the capture result returns
            // no path, and onActivityResult reads imgPath for request 1. For example, addedBy
            // "T12" gives a name like "T12_<current millis>.JPEG".
            val imgName = "${addedBy}_${Date().time}.JPEG"
            imgPath = folderPath + File.separator + imgName
            val outputUri = getPhotoFileUri(imgName)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            } else {
                val file = File(outputUri.path)
                cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        applicationContext,
                        "${packageName}.provider",
                        file
                    )
                )
            }
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The capture starts only if some app can handle it. If none can, the tap does
            // nothing.
            if (cameraIntent.resolveActivity(packageManager) != null) {
                startActivityForResult(cameraIntent, 1)
            }
        } else {
            // Create intent to Open Image applications like Gallery, Google Photos
            val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // Request code 2 sends the result to handleResultFromChooser.
            startActivityForResult(galleryIntent, 2)
        }
    }


    /**
     * Creates folderPath when it is missing and returns a file Uri for imageName inside it. It
     * relies on onCreate having set folderPath.
     */
    fun getPhotoFileUri(imageName: String): Uri = File(folderPath).let {
        if (!it.exists()) it.mkdirs()
        return Uri.fromFile(File(it.path + File.separator + imageName))
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled capture or pick changes nothing. An
     * exception in any branch is logged and shown as the image-failure toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    1 -> {
                        showLog(this, "DAAA->" + imgPath)
                        // Uses the path stored before the capture started, placed at the question
                        // and slot recorded by the tap listener.
                        addExamAdapter?.setImage(imgPos, imgPath, adapterImageType)
                    }
                    2 -> {
                        if (data != null) handleResultFromChooser(data)
                        else showShortToast(this, "Unable to load image !please try again")
                    }
                    234 -> {
                        // The picked documents arrive under "SELECTED_DOCS". Only the first path
                        // is logged, and nothing is stored or attached.
                        val docPaths = ArrayList<String>()
                        val list = data?.getStringArrayListExtra("SELECTED_DOCS")
                        if (list != null) docPaths.addAll(list)
                        if (docPaths.isNotEmpty()) {
                            showLog(this@ActivityEditExamTeacherSub, docPaths[0])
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
     * Turns the picked content Uri into a file path through MediaStore's DATA column and gives it
     * to addExamAdapter at the recorded position and slot. A null Uri or a null cursor leaves
     * everything unchanged.
     */
    private fun handleResultFromChooser(data: Intent) {
        val uri = data.data
        if (uri != null) {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(uri, filePathColumn, null, null, null)
            cursor?.apply {
                moveToFirst()
                val columnIndex: Int = getColumnIndex(filePathColumn[0])
                val picturePath = getString(columnIndex)
                showLog(this@ActivityEditExamTeacherSub, "DAAA->" + picturePath)
                addExamAdapter?.setImage(imgPos, picturePath, adapterImageType)

            }
            cursor?.close()
        }

    }

    /**
     * Stays -1 until an AddExamAdapter tap sets it.
     */
    internal var imgPos = -1
    /**
     * Checks in a fixed order and stops at the first failure: the four spinners report by toast,
     * and the four text fields by focus plus an inline error. onSubmitPaper runs only when all
     * eight checks pass.
     */
    private fun checkCondition() {
        if (isSelectionNotEmpty(findViewById(R.id.spinner_class_add_exam))) {
            if (isSelectionNotEmpty(findViewById(R.id.spinner_subject_add_exam))) {
                if (isSelectionNotEmpty(findViewById(R.id.spinner_sub_subject_add_exam))) {
                    if (isSelectionNotEmpty(findViewById(R.id.spinner_chapter_add_exam))) {
                        if (
                            findViewById<TextInputEditText>(R.id.TIET_level_name).text?.let { isLegitString(it) } == true
                        ) {
                            if (
                                findViewById<TextInputEditText>(R.id.TIET_mark_per_que).text?.let {
                                    isLegitString(
                                        it
                                    )
                                } == true
                            ) {
                                if (
                                    findViewById<TextInputEditText>(R.id.TIET_paper_time).text?.let {
                                        isLegitString(
                                            it
                                        )
                                    } == true
                                ) {
                                    if (
                                        findViewById<TextInputEditText>(R.id.TIET_paper_desc).text?.let {
                                            isLegitString(
                                                it
                                            )
                                        } == true
                                    ) {
                                        onSubmitPaper()
                                    } else {
                                        findViewById<TextInputEditText>(R.id.TIET_paper_desc).requestFocus()
                                        findViewById<TextInputEditText>(R.id.TIET_paper_desc).error =
                                            "Please fill this field"
                                    }
                                } else {
                                    findViewById<TextInputEditText>(R.id.TIET_paper_time).requestFocus()
                                    findViewById<TextInputEditText>(R.id.TIET_paper_time).error =
                                        "Please fill this field"
                                }
                            } else {
                                findViewById<TextInputEditText>(R.id.TIET_mark_per_que).requestFocus()
                                findViewById<TextInputEditText>(R.id.TIET_mark_per_que).error =
                                    "Please fill this field"
                            }
                        } else {
                            findViewById<TextInputEditText>(R.id.TIET_level_name).requestFocus()
                            findViewById<TextInputEditText>(R.id.TIET_level_name).error = "Please fill this field"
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

    /** The paper's details as the save sends them, "totalque" being the questions sent. */
    protected fun paperJson(totalque: Int): JSONObject {
        // The class is sent as its display text, because the class spinner holds plain strings.
        // Subject, sub-subject and chapter send their ids, and each id is null if the selected
        // item is not a SubjectModel.
        val selectedClass = findViewById<Spinner>(R.id.spinner_class_add_exam).selectedItem.toString()
        val subject = findViewById<Spinner>(R.id.spinner_subject_add_exam).selectedItem as? SubjectModel
        val selectedSubject = subject?.id
        val subSubject = findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).selectedItem as? SubjectModel
        val selectedSubSubject = subSubject?.id
        val chapter = findViewById<Spinner>(R.id.spinner_chapter_add_exam).selectedItem as? SubjectModel
        val selectedChapter = chapter?.id
        val levelName = findViewById<TextInputEditText>(R.id.TIET_level_name).text
        val tMarkPerQue = findViewById<TextInputEditText>(R.id.TIET_mark_per_que).text
        val tPaperTime = findViewById<TextInputEditText>(R.id.TIET_paper_time).text
        val tPaperDesc = findViewById<TextInputEditText>(R.id.TIET_paper_desc).text
        val rootJson = JSONObject()
        rootJson.put("class", selectedClass)
        rootJson.put("subject", selectedSubject)
        rootJson.put("sub_subject", selectedSubSubject)
        rootJson.put("chapter", selectedChapter)
        // The displayed date is converted back to server format. If parsing returns null or
        // fails, an empty string is sent.
        val liveDate = try { GENERIC_DATE_FORMAT.parse(
            findViewById<TextView>(R.id.tv_live_date).text.toString()
        )?.let {
            SERVER_DATE_FORMAT.format(it)
        } ?: "" } catch (e: Exception) { "" }
        // "Active" only when the active radio button is checked, otherwise "Inactive".
        val status = if (findViewById<RadioButton>(R.id.rb_add_exam_active).isChecked) "Active" else "Inactive"
        rootJson.put("livedate", liveDate)
        rootJson.put("livetime", findViewById<TextView>(R.id.tv_live_time).text)
        rootJson.put("level", levelName)
        rootJson.put("totalque", totalque)
        rootJson.put("perquemark", tMarkPerQue)
        rootJson.put("duration", tPaperTime)
        rootJson.put("description", tPaperDesc)
        rootJson.put("status", status)
        rootJson.put("session", session)
        // Tells the server which existing paper this save edits.
        rootJson.put("paper_id", paperModel?.pid)
        rootJson.put("added_by", addedBy)
        return rootJson
    }

    /**
     * Builds the question array from questionListSub. An image entry starting with "http" is left
     * out of both the upload list and the question's image arrays. Any other entry is a local
     * path: the full path goes to imageList and only its file name goes into the JSON. For
     * example, "/x/AddExam/b.jpg" uploads "/x/AddExam/b.jpg" and writes "b.jpg". Every question is
     * sent with qtype 7.
     */
    protected open fun onSubmitPaper() {
        val rootJson = paperJson(questionListSub.size)
        val questionArray = JSONArray()
        val imageList = mutableListOf<String>()
        questionListSub.forEach {
            val qImage = JSONArray()
            val sImage = JSONArray()
            it.q_image.forEach { s ->
                if (!s.startsWith("http")) {
                    imageList.add(s)
                    qImage.put(s.substringAfterLast("/"))
                }

            }
            it.sol_image.forEach { s ->
                if (!s.startsWith("http")) {
                    imageList.add(s)
                    sImage.put(s.substringAfterLast("/"))
                }

            }
            questionArray.put(
                jsonObjectOf(
                    "qid" to it.qid,
                    "question" to it.question,
                    "solution" to it.solution,
                    "qtype" to 7,
                    "quemark" to it.quemark,
                    "q_image" to qImage,
                    "solution_image" to sImage
                )
            )
        }
        rootJson.put("allquestions", questionArray)
        // The dialog is shown before branching, so whichever path follows has to end in a dismiss.
        progress?.show()
        // When any local image is attached, the JSON goes with the file list to uploadImageAPI.
        // Otherwise it is posted at once.
        if (imageList.isNotEmpty())
            uploadImageAPI(imageList, rootJson)
        else postPaperInDatabase(rootJson)
    }

    /**
     * model2 refreshes the visible row in adapterEdit, and model is queued in questionListSub for
     * the next save.
     */
    override fun onQuestionAdded(model: PracticeModel, model2: PracticeModel) {
        showLog(this, "onQuestionAdded->$model")
        adapterEdit?.updateItem(model2)
        questionListSub.add(model)
    }

    /**
     * Handles the string replies: 200 (subjects), 300 (sub-subjects with chapters) and 400 (save
     * result). Any parse or lookup failure ends in showJSONError instead of crashing.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        try {
            when (requestCode) {
                // Items in "data" that are not JSON objects are skipped. The placeholder stays at
                // index 0, so real subjects start at 1.
                200 -> {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {
                        val jsonArray = jsonObject.getJSONArray("data")
                        val list = mutableListOf<SubjectModel>()
                        list.add(zeroIndexSubject)
                        for (i in 0 until jsonArray.length()) {
                            val object1 = jsonArray.optJSONObject(i)
                            if (object1 != null) {
                                val rawJson = jsonArray.getJSONObject(i)
                                list.add(
                                    SubjectModel(
                                        id = rawJson.getString("id"),
                                        className = "",
                                        subject = rawJson.getString("subject")
                                    )
                                )
                            }
                        }
                        findViewById<Spinner>(R.id.spinner_subject_add_exam).adapter = SubjectSpinnerAdapter(
                            this@ActivityEditExamTeacherSub, list
                        )
                        findViewById<Spinner>(R.id.spinner_subject_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                // Position 0 is the placeholder and sends nothing. Any other
                                // position posts the subject id and the class spinner's text as
                                // request 300.
                                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                                    val subject = p0?.getItemAtPosition(pos)
                                    if (pos != 0) {
                                        if (hasInternetWithAlert(this@ActivityEditExamTeacherSub)) {
                                            val hashMap = mutableMapOf<String, String>()
                                            hashMap["subject_id"] = (subject as? SubjectModel)?.id.toString()
                                            hashMap["class"] =
                                                findViewById<Spinner>(R.id.spinner_class_add_exam)
                                                    .selectedItem.toString()
                                            VolleyHandler.addRequestWithPostParam(
                                                this@ActivityEditExamTeacherSub,
                                                GET_SUB_SUBJECT_WITH_CHAPTER_OS,
                                                300, hashMap
                                            )
                                        }
                                    }
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {}

                            }
                        // The paper's subject is matched by display name, and the first match
                        // wins. Selecting it fires the listener above, which continues the cascade
                        // to request 300.
                        val selectedItem = list.firstOrNull {
                            it.subject == paperModel?.subjectName
                        }
                        if (selectedItem != null) {
                            findViewById<Spinner>(R.id.spinner_subject_add_exam).setSelection(
                                list.indexOf(selectedItem)
                            )
                        }
                    }
                }
                // Each row carries a sub-subject and its chapters. chapterMap keeps the chapters
                // by sub-subject id, so picking a sub-subject fills the chapter spinner without
                // another request. For example, a row with id "4" and chapters A and B stores "4"
                // mapped to [A, B].
                300 -> {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {
                        val jsonArray = jsonObject.getJSONArray("data")
                        val list = mutableListOf<SubjectModel>()
                        list.add(zeroIndexSubSubject)
                        val chapterMap = HashMap<String, List<SubjectModel>>()
                        for (i in 0 until jsonArray.length()) {
                            val rawJson = jsonArray.getJSONObject(i)
                            val classId = rawJson.getString("id")
                            val className = rawJson.getString("sub_subject")
                            list.add(
                                SubjectModel(
                                    id = classId,
                                    className = "",
                                    subject = className
                                )
                            )
                            val subList = mutableListOf<SubjectModel>()
                            val array = rawJson.getJSONArray("chapter")
                            for (j in 0 until array.length()) {
                                val childJson = array.getJSONObject(j)
                                subList.add(
                                    SubjectModel(
                                        id = childJson.getString("id"),
                                        className = "",
                                        subject = childJson.getString("chapter")
                                    )
                                )
                            }
                            chapterMap[rawJson.getString("id")] = subList
                        }
                        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).adapter = SubjectSpinnerAdapter(
                            this@ActivityEditExamTeacherSub, list
                        )
                        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                                    val selected = p0?.getItemAtPosition(pos)

                                    // The chapter list always starts with the placeholder. An id
                                    // missing from chapterMap, or one with no chapters, leaves
                                    // only the placeholder. The paper's chapter is then
                                    // preselected by name.
                                    if (pos != 0) {
                                        val id = (selected as? SubjectModel)?.id ?: ""
                                        val chapterList = mutableListOf<SubjectModel>().also {
                                            it.add(zeroIndexChapter)
                                            val sub = chapterMap[id]
                                            if (sub != null) {
                                                if (sub.isNotEmpty()) it.addAll(sub)
                                            }
                                        }
                                        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
                                            SubjectSpinnerAdapter(
                                                this@ActivityEditExamTeacherSub,
                                                chapterList
                                            )
                                        val selectedChapter = chapterList.firstOrNull {
                                            it.subject == paperModel?.chapterName
                                        }
                                        if (selectedChapter != null) {
                                            findViewById<Spinner>(R.id.spinner_chapter_add_exam).setSelection(
                                                chapterList.indexOf(selectedChapter)
                                            )
                                        }
                                    } else {
                                        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
                                            SubjectSpinnerAdapter(
                                                this@ActivityEditExamTeacherSub,
                                                listOf(zeroIndexChapter)
                                            )
                                    }
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {}

                            }
                        // Selecting the paper's sub-subject by name fires the listener above,
                        // which fills and preselects the chapter spinner.
                        val selectedItem = list.firstOrNull {
                            it.subject == paperModel?.subSubjectName
                        }
                        if (selectedItem != null) {
                            findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).setSelection(
                                list.indexOf(selectedItem)
                            )
                        }
                    }
                }
                // The save reply. The progress dialog is dismissed and the server's "msg" is shown
                // whatever the status, and only status 1 closes the screen.
                400 -> {
                    if (progress != null && progress?.isShowing == true) {
                        progress?.dismiss()
                    }
                    val jsonObject = JSONObject(response)
                    val msg = jsonObject.optString("msg")
                    showShortToast(this, msg)
                    if (jsonObject.optInt("status") == 1) {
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
     * Covers every request code. Dismissing the progress dialog keeps a failed save from leaving
     * it on screen.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        if (progress?.isShowing == true) progress?.dismiss()
    }

    /**
     * Handles the object replies: 100 (classes), 500 (questions) and 700 (delete done). A failure
     * inside any branch shows showJSONError.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        try {
            when (requestCode) {
                // Class names are kept as plain strings with the placeholder first. The paper's
                // className is then selected by exact string, which fires the listener and sends
                // request 200 with that class and an empty "uid".
                100 -> {
                    if (response.optInt("status") == 1) {
                        val jsonArray = response.getJSONArray("data")
                        val list = mutableListOf<String>()
                        list.add("Please select class")
                        for (i in 0 until jsonArray.length()) {
                            val json = jsonArray.getJSONObject(i)
                            list.add(json.getString("class"))
                        }
                        findViewById<Spinner>(R.id.spinner_class_add_exam).adapter = BookTypeSpinnerAdapter(
                            this@ActivityEditExamTeacherSub, list.toTypedArray()
                        )
                        findViewById<Spinner>(R.id.spinner_class_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                                    val selectedClass = p0?.getItemAtPosition(pos)
                                    if (pos != 0) {
                                        if (hasInternetWithAlert(this@ActivityEditExamTeacherSub)) {
                                            VolleyHandler.addRequestWithPostParam(
                                                this@ActivityEditExamTeacherSub,
                                                GET_HOME_SUBJECT_BY_CLASS_OS,
                                                200, mutableMapOf(
                                                    "class" to selectedClass.toString(),
                                                    "uid" to ""
                                                )
                                            )
                                        }
                                    }
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {}

                            }
                        findViewById<Spinner>(R.id.spinner_class_add_exam).setSelection(
                            list.indexOf(paperModel?.className)
                        )
                    }
                }
                // The questions are read from "subjective" then "allquestion", and each one is
                // parsed by Gson into a PracticeModel. A new AdapterEditQuestionSub replaces
                // whichever adapter the list was showing.
                500 -> {
                    if (response.optInt("status") == 1) {
                        val list = mutableListOf<PracticeModel>()
                        val gson = Gson()
                        val questions = response.getJSONObject("subjective").getJSONArray("allquestion")
                        for (i in 0 until questions.length()) {
                            val que = gson.fromJson(questions.getString(i), PracticeModel::class.java)
                            list.add(que)
                        }
                        // type 1 deletes the question, type 2 opens it for editing
                        val func = { type: Int, model: PracticeModel ->
                            if (type == 1) {
                                // Dropping any queued edit with the same qid keeps a deleted
                                // question out of the next save. The server delete is then sent as
                                // request 700.
                                val existing = questionListSub.find {
                                    it.qid == model.qid
                                }
                                if (existing != null) {
                                    questionListSub.removeAt(questionListSub.indexOf(existing))
                                }
                                VolleyHandler.addRequestWithoutPostParam(this, DELETE_QUE + "?qid=" + model.qid,
                                    700, 2)
                            } else if (type == 2) {
                                // The dialog gets "added_by" and the question as "parcel_data",
                                // and its result comes back through onQuestionAdded.
                                val editQuestionSubj = DialogEditQuestionSubj()
                                val bundle = Bundle()
                                bundle.putString("added_by", addedBy)
                                bundle.putParcelable("parcel_data", model)
                                editQuestionSubj.arguments = bundle
                                editQuestionSubj.show(supportFragmentManager, "edit")
                            }
                        }
                        adapterEdit = AdapterEditQuestionSub(list, func)
                        findViewById<RecyclerView>(R.id.rec_add_exam_paper).adapter = adapterEdit
                    }
                }
                // After a delete, the question list is fetched again (request 500) so it matches
                // the server. The delete reply's body is not checked.
                700 -> {
                    VolleyHandler.addRequestWithoutPostParam(
                        this,
                        questionsUrl(),
                        500,
                        2
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Created in onCreate. Its image taps drive imgPos and adapterImageType, and its setImage
     * receives the camera and gallery results.
     */
    private var addExamAdapter: AddExamAdapter? = null
    private var appColor = 0
    internal var addedBy = ""
    /**
     * Holds the last camera output path between launching the capture and handling request 1.
     */
    internal var imgPath = ""
    internal var folderPath = ""
    /**
     * 0 means the question image. Any other value is the answer position passed by
     * onAnswerImageClick.
     */
    internal var adapterImageType = 0
    /**
     * Only request 100, the live-date picker, is handled. The chosen text is shown and also parsed
     * into fromDateObj with GENERIC_DATE_FORMAT.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        if (requestCode == 100) {
            isDateSelected = true
            findViewById<TextView>(R.id.tv_live_date).text = date
            fromDateObj = GENERIC_DATE_FORMAT.parse(date ?: "")
        }
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {

    }

    /**
     * Turns zero-based answer indices into one-based strings. For example, [0, 2] becomes ["1",
     * "3"].
     */
    protected fun getStringCorrectList(correctAnswerList: List<Int>): JSONArray {
        val str = JSONArray()
        correctAnswerList.forEach { i ->
            str.put("${i + 1}")
        }
        return str
    }

    /**
     * Only the first element decides the answer: 0 gives ["True"] and any other value gives
     * ["False"]. The list must not be empty.
     */
    protected fun getCorrectTrueFalseAnswer(correctAnswerList: List<Int>): JSONArray =
        if (correctAnswerList[0] == 0) jsonArrayOf("True")
        else jsonArrayOf("False")

    /**
     * The upload runs on a new background thread, and the runnable receives this activity, the
     * local file paths and the paper JSON.
     */
    protected open fun uploadImageAPI(fileList: MutableList<String>, rootJson: JSONObject) {
        val runnable: Runnable = ActivityEditExamTeacherSubUploadImageAPIRunnable(this, fileList, rootJson)
        Thread(runnable).start()
    }

    /**
     * The whole paper is serialized into the single form field "json" and posted as request 400,
     * whose reply onLegitResponse(String) handles.
     */
    open fun postPaperInDatabase(rootJson: JSONObject) {
        val hashMap = mutableMapOf<String, String>().apply {
            put("json", rootJson.toString())
        }
        VolleyHandler.addRequestWithPostParam(this,
            EDIT_SUB_PAPER,
            400, hashMap)
    }

}
