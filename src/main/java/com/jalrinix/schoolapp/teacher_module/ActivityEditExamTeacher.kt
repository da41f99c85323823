package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.MatchAnswerModelParc
import com.jalrinix.schoolapp.model.QuestionModelMatchParc
import com.jalrinix.schoolapp.model.QuestionModelUnified
import com.jalrinix.schoolapp.model.QuestionSuper
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AddExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.EditAddedExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogEditQuestion
import com.jalrinix.schoolapp.utils.DELETE_QUE
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_PAPER_DETAIL_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.POST_PAPER_APP_EDIT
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
import com.karumi.dexter.Dexter
import droidninja.filepicker.FilePickerBuilder
import java.io.File
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen for editing an existing objective paper passed in as "paper_data". The class, subject,
 * sub-subject and chapter spinners are locked and filled in a chain of requests that each
 * preselect the paper's own value. Request codes: 100 classes, 200 subjects, 300 sub-subjects with
 * chapters, 400 save, 500 question list, 700 question deleted.
 */
class ActivityEditExamTeacher : AppCompatActivity(), DialogEditQuestion.QuestionAddListener, ResponseCallback,
    OnDateSelectedListener {
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")
    private var session = ""
    internal var progress: ProgressDialog? = null
    /**
     * Holds only questions edited in this session through DialogEditQuestion. This list, not the
     * full question list, becomes "allquestions" and "totalque" on submit.
     */
    private val questionList = mutableListOf<QuestionSuper>()
    internal var paperModel: PaperModel? = null
    private var adapterEdit: EditAddedExamAdapter? = null
    private var fromDateObj: Date? = null
    private var isDateSelected: Boolean = false
    internal var isTimeSelected: Boolean = false
    internal var timeInMili: Long = 0

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_exam_teacher)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.tv_add_question).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_add_question).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_exam_submit).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.app_title).text = "Add Exam"
        // Every field below reads through paperModel?, so a missing extra shows "NA" instead of
        // crashing.
        paperModel = intent.getParcelableExtra("paper_data")
        findViewById<TextInputEditText>(R.id.TIET_level_name).setText(paperModel?.level ?: "NA")
        findViewById<TextInputEditText>(R.id.TIET_mark_per_que).setText(paperModel?.per_que_marks ?: "NA")
        findViewById<TextInputEditText>(R.id.TIET_paper_time).setText(paperModel?.time ?: "NA")
        findViewById<TextInputEditText>(R.id.TIET_paper_desc).setText(paperModel?.description ?: "NA")

        // The server sends "0000-00-00" for an unset date; it is shown as is, because it cannot be
        // reformatted as a real date.
        findViewById<TextView>(R.id.tv_live_date).text =
            if (paperModel?.liveDate == "0000-00-00") paperModel?.liveDate
            else GENERIC_DATE_FORMAT.format(SERVER_DATE_FORMAT.parse(paperModel?.liveDate))
        findViewById<TextView>(R.id.tv_live_time).text = paperModel?.liveTime
        // The spinners stay disabled, so their values only change through the programmatic
        // setSelection calls in the response handlers.
        findViewById<Spinner>(R.id.spinner_class_add_exam).isEnabled = false
        findViewById<Spinner>(R.id.spinner_subject_add_exam).isEnabled = false
        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).isEnabled = false
        findViewById<Spinner>(R.id.spinner_chapter_add_exam).isEnabled = false
        // Any status other than "Inactive" checks the Active button.
        if (paperModel?.status == "Inactive")
            findViewById<RadioButton>(R.id.rb_add_exam_inactive).isChecked = true
        else
            findViewById<RadioButton>(R.id.rb_add_exam_active).isChecked = true
        val mContext: Context = this@ActivityEditExamTeacher
        progress = ProgressDialog(mContext)
        progress?.isIndeterminate = true
        // Not cancelable, so the user cannot leave the save in a half-finished state; it is
        // dismissed only by the 400 response or by onErrorResponse.
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        val pref = getSharedPreferences("teacher_login", 0)
        addedBy = pref?.getString("idno", "") ?: ""
        session = pref?.getString("session", "") ?: ""
        val imgDirName = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        // Camera captures are written to this folder, and getPhotoFileUri creates it on first use.
        folderPath = Environment.getExternalStoragePublicDirectory(imgDirName).toString() + File.separator + "AddExam"
        // One placeholder item lets each spinner render before its request returns; index 0 is
        // always that placeholder, and the selection listeners skip pos 0.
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
        // The image tap sets imgPos and adapterImageType before the picker opens, so
        // onActivityResult knows which slot receives the image. Type 0 is the question image, and
        // otherwise it is the answer position.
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
        findViewById<TextView>(R.id.tv_add_exam_submit).setOnClickListener {
            if (hasInternetWithAlert(this@ActivityEditExamTeacher))
                checkCondition()
        }
        // Both loads start together. 100 begins the class→subject→sub-subject→chapter chain, and
        // 500 loads the paper's questions by its paper id.
        if (hasInternetWithAlert(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS, 100, 2)
            VolleyHandler.addRequestWithoutPostParam(this, GET_PAPER_DETAIL_OS + paperModel?.pid, 500, 2)
        }
        val dateSelector = DateSelector(this)
        // The date picker reports back through onDateSelected with request code 100.
        findViewById<TextView>(R.id.tv_live_date).setOnClickListener(ActivityEditExamTeacherOnCreateClosure4(dateSelector))
        findViewById<TextView>(R.id.tv_live_time).setOnClickListener(ActivityEditExamTeacherOnCreateClosure5(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * The dialog variable is captured by the click handlers before it is assigned, so dismiss()
     * works once the dialog has been created.
     */
    private fun makeDialogNew(): Dialog? {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this@ActivityEditExamTeacher)
        val layout = View.inflate(this@ActivityEditExamTeacher, R.layout.dialog_file_selector, null)
        layout.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        layout.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(1)
        }
        layout.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(2)
        }
        val galleryFolderName =
            resources.getString(R.string.app_name).replace("\\s".toRegex(), "") + "/AdminTime"
        val file = Environment.getExternalStoragePublicDirectory(galleryFolderName)
        if (!file.exists()) {
            file.mkdirs()
            scanMedia(this, file)
        }
        layout.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            dialog?.dismiss()
            // The document picker is offered only on Android 10 and above; on older versions,
            // tapping it only closes the dialog.
            if (!isBelowAndroidVersion10()) {
                FilePickerBuilder.getInstance().setMaxCount(1)
                    .setSelectedFiles(arrayListOf())
                    .setActivityTheme(R.style.Theme_2)
                    .pickDocument(this@ActivityEditExamTeacher)
            }
        }
        builder.setView(layout)
        dialog = builder.create()
        return dialog
    }

    /**
     * req 1 opens the camera and req 2 opens the gallery once the permissions are granted; these
     * are also the request codes that onActivityResult checks.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(ActivityEditExamTeacherCheckMultiplePermissionsXClosure(this, req)).onSameThread().check()
    }


    fun getPhotoFileUri(imageName: String): Uri = File(folderPath).let {
        if (!it.exists()) it.mkdirs()
        return Uri.fromFile(File(it.path + File.separator + imageName))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored silently. Any exception while applying the
        // result becomes a toast instead of a crash.
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    1 -> {
                        showLog(this, "DAAA->" + imgPath)
                        addExamAdapter?.setImage(imgPos, imgPath, adapterImageType)
                    }
                    2 -> {
                        if (data != null) handleResultFromChooser(data)
                        else showShortToast(this, "Unable to load image !please try again")
                    }
                    // 234 is the request code used by the file picker library. The chosen document
                    // is only logged here.
                    234 -> {
                        val docPaths = ArrayList<String>()
                        val list = data?.getStringArrayListExtra("SELECTED_DOCS")
                        if (list != null) docPaths.addAll(list)
                        if (docPaths.isNotEmpty()) {
                            showLog(this@ActivityEditExamTeacher, docPaths[0])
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
     * Resolves the gallery URI to a filesystem path via the MediaStore DATA column, because
     * setImage takes a path string. A missing cursor is skipped.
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
                showLog(this@ActivityEditExamTeacher, "DAAA->" + picturePath)
                addExamAdapter?.setImage(imgPos, picturePath, adapterImageType)

            }
            cursor?.close()
        }

    }

    internal var imgPos = -1
    /**
     * Checks fields in a fixed order and reports only the first one that fails. The text checks
     * pass only when the text is non-null and isLegitString accepts it.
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

    private fun onSubmitPaper() {
        // The class is sent by its display text, while subject, sub-subject and chapter are sent
        // by id.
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
        // The displayed date is converted back to server format. If parsing returns null, an empty
        // string is sent.
        val liveDate = GENERIC_DATE_FORMAT.parse(
            findViewById<TextView>(R.id.tv_live_date).text.toString()
        )?.let {
            SERVER_DATE_FORMAT.format(it)
        } ?: ""
        val status = if (findViewById<RadioButton>(R.id.rb_add_exam_active).isChecked) "Active" else "Inactive"
        rootJson.put("livedate", liveDate)
        rootJson.put("livetime", findViewById<TextView>(R.id.tv_live_time).text)
        rootJson.put("level", levelName)
        // Counts only the session's added or edited questions, not every question on the paper.
        rootJson.put("totalque", questionList.size)
        rootJson.put("perquemark", tMarkPerQue)
        rootJson.put("duration", tPaperTime)
        rootJson.put("description", tPaperDesc)
        rootJson.put("status", status)
        rootJson.put("session", session)
        rootJson.put("paper_id", paperModel?.pid)
        rootJson.put("added_by", addedBy)
        val questionArray = JSONArray()
        val imageList = mutableListOf<String>()
        // An edited question carries only the images picked in this session. They are local paths,
        // queued for upload and sent by file name only, for example "/storage/x/AddExam/a.JPEG" →
        // "a.JPEG"; an empty name leaves the stored image as it is.
        questionList.forEach { q ->
            if (q is QuestionModelUnified) {
                // Type 4 is true/false: the options are fixed to "True" and "False" and only the
                // question image is sent.
                val options = if (q.queTypeNumber == 4) jsonArrayOf(
                    jsonObjectOf("type" to "text", "answer" to "True"),
                    jsonObjectOf("type" to "text", "answer" to "False")
                ) else jsonArrayOf(
                    jsonObjectOf("type" to "text", "answer" to q.answer1),
                    jsonObjectOf("type" to "text", "answer" to q.answer2),
                    jsonObjectOf("type" to "text", "answer" to q.answer3),
                    jsonObjectOf("type" to "text", "answer" to q.answer4)
                )
                val optionImages = JSONArray()
                if (q.queTypeNumber != 4) {
                    listOf(q.answerImage1, q.answerImage2, q.answerImage3, q.answerImage4).forEachIndexed { i, path ->
                        optionImages.put(jsonObjectOf("img_name" to path.substringAfterLast("/"), "option_number" to i + 1))
                        imageList.add(path)
                    }
                }
                imageList.add(q.queImage)
                questionArray.put(
                    jsonObjectOf(
                        "qid" to q.qid,
                        "qtype" to q.queTypeNumber,
                        "question" to q.question,
                        "q_image" to jsonArrayOf(q.queImage.substringAfterLast("/")),
                        "options" to options,
                        "correct_ans" to if (q.queTypeNumber == 4) getCorrectTrueFalseAnswer(q.correctAnswerList)
                        else getStringCorrectList(q.correctAnswerList),
                        "m_options" to JSONArray(),
                        "options_image" to optionImages
                    )
                )
            } else if (q is QuestionModelMatchParc) {
                // Each row's correct answer is the JSON array text the dialog stored: a match row
                // sends its first entry, a matrix row (type 6) the whole array.
                val options = JSONArray()
                val mOptions = JSONArray()
                val correct = JSONArray()
                listOf(q.answer1, q.answer2, q.answer3, q.answer4).forEach { a ->
                    options.put(jsonObjectOf("type" to "text", "answer" to a.columnAnswerFirst))
                    mOptions.put(jsonObjectOf("type" to "text", "answer" to a.columnAnswerSecond))
                    correct.put(if (q.queTypeNumber == 6) JSONArray(a.correctAnswer) else JSONArray(a.correctAnswer).optString(0))
                }
                imageList.add(q.queImage)
                questionArray.put(
                    jsonObjectOf(
                        "qid" to q.qid,
                        "qtype" to q.queTypeNumber,
                        "question" to q.question,
                        "q_image" to jsonArrayOf(q.queImage.substringAfterLast("/")),
                        "options" to options,
                        "correct_ans" to correct,
                        "m_options" to mOptions,
                        "options_image" to JSONArray()
                    )
                )
            }
        }
        rootJson.put("allquestions", questionArray)
        // Shown before branching, so it covers both the image upload and the direct post.
        progress?.show()
        // With local images, uploadImageAPI does the work off the main thread; without them, the
        // JSON is posted at once.
        if (imageList.any { it.isLegitString() })
            uploadImageAPI(imageList.filter { it.isLegitString() }.toMutableList(), rootJson)
        else postPaperInDatabase(rootJson)
    }

    /**
     * questionModel is queued for submission, and questionModelRec replaces the row with the same
     * qid in the edit list.
     */
    override fun onQuestionAdded(questionModel: QuestionModelUnified, questionModelRec: QuestionModelUnified) {
        showLog(this, "onQuestionAdded->$questionModel")
        adapterEdit?.updateItemEx(questionModelRec)
        questionList.add(questionModel)
    }

    override fun onQuestionAdded(questionModelMatch: QuestionModelMatchParc, questionModelMatchRec: QuestionModelMatchParc) {
        showLog(this, "onQuestionAdded->$questionModelMatch")
        adapterEdit?.updateItemEx(questionModelMatchRec)
        questionList.add(questionModelMatch)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        try {
            when (requestCode) {
                // Subjects for the chosen class. The listener is attached before setSelection, so
                // preselecting the paper's subject by name fires request 300.
                200 -> {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {
                        val jsonArray = jsonObject.getJSONArray("data")
                        val list = mutableListOf<SubjectModel>()
                        list.add(zeroIndexSubject)
                        // Entries that are not JSON objects are skipped instead of failing the
                        // whole list.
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
                            this@ActivityEditExamTeacher, list
                        )
                        findViewById<Spinner>(R.id.spinner_subject_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                                    val subject = p0?.getItemAtPosition(pos)
                                    if (pos != 0) {
                                        if (hasInternetWithAlert(this@ActivityEditExamTeacher)) {
                                            val hashMap = mutableMapOf<String, String>()
                                            // The class is read from the class spinner at
                                            // selection time, so it matches the class that
                                            // produced this subject list.
                                            hashMap["subject_id"] = (subject as? SubjectModel)?.id.toString()
                                            hashMap["class"] =
                                                findViewById<Spinner>(R.id.spinner_class_add_exam)
                                                    .selectedItem.toString()
                                            VolleyHandler.addRequestWithPostParam(
                                                this@ActivityEditExamTeacher,
                                                GET_SUB_SUBJECT_WITH_CHAPTER_OS,
                                                300, hashMap
                                            )
                                        }
                                    }
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {}

                            }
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
                // Each sub-subject carries its own chapters. They are cached by sub-subject id so
                // choosing a sub-subject fills the chapter spinner with no further request.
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
                            this@ActivityEditExamTeacher, list
                        )
                        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                                    val selected = p0?.getItemAtPosition(pos)

                                    // Selecting the placeholder resets chapters to the placeholder
                                    // only.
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
                                                this@ActivityEditExamTeacher,
                                                chapterList
                                            )
                                        // Chapters are matched by the paper's chapter name, not by
                                        // id.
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
                                                this@ActivityEditExamTeacher,
                                                listOf(zeroIndexChapter)
                                            )
                                    }
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {}

                            }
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
                // Save response: the dialog is closed first, then the server's "msg" is shown. The
                // screen closes only when status is 1.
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

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        // Any failed request also releases the save dialog, so a failed save does not leave the UI
        // blocked.
        if (progress?.isShowing == true) progress?.dismiss()
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        try {
            when (requestCode) {
                // The class list is plain strings. The paper's class is preselected by text, which
                // fires request 200 through the listener set just above.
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
                            this@ActivityEditExamTeacher, list.toTypedArray()
                        )
                        findViewById<Spinner>(R.id.spinner_class_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                                    val selectedClass = p0?.getItemAtPosition(pos)
                                    if (pos != 0) {
                                        if (hasInternetWithAlert(this@ActivityEditExamTeacher)) {
                                            VolleyHandler.addRequestWithPostParam(
                                                this@ActivityEditExamTeacher,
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
                // Replaces the recycler's adapter with the editable list of the paper's questions.
                500 -> {
                    if (response.optInt("status") == 1) {
                        val types = resources.getStringArray(R.array.add_exam_question_type)
                        val questions = response.getJSONArray("allquestions")
                        val adapter = EditAddedExamAdapter()
                        for (i in 0 until questions.length()) {
                            adapter.dataList.add(questionFromJson(questions.getJSONObject(i), types))
                        }
                        adapter.setOnItemTapListener(object : EditAddedExamAdapter.OnItemTapListener {
                            override fun onDelete(position: Int, quId: Int) {
                                // The question is dropped from the pending submit list as well, so
                                // a deleted question is not sent again on save.
                                questionList.removeAll { qidOf(it) == quId }
                                VolleyHandler.addRequestWithoutPostParam(
                                    this@ActivityEditExamTeacher, DELETE_QUE + "?qid=" + quId, 700, 2
                                )
                            }

                            override fun onEdit(model: QuestionSuper, type: Int) {
                                val editQuestion = DialogEditQuestion()
                                val bundle = Bundle()
                                bundle.putString("added_by", addedBy)
                                bundle.putInt("que_format", model.questionFormat)
                                if (model.questionFormat == 1) bundle.putParcelable("model_uni", model)
                                else bundle.putParcelable("model_match", model)
                                editQuestion.arguments = bundle
                                editQuestion.show(supportFragmentManager, "edit")
                            }
                        })
                        adapterEdit = adapter
                        findViewById<RecyclerView>(R.id.rec_add_exam_paper).adapter = adapter
                    }
                }
                // After a delete, the question list is fetched again (500) so the screen matches
                // the server.
                700 -> {
                    VolleyHandler.addRequestWithoutPostParam(this, GET_PAPER_DETAIL_OS + paperModel?.pid, 500, 2)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * One question of the paper as the edit list shows it. Types 5 (match) and 6 (matrix) become
     * QuestionModelMatchParc, the rest QuestionModelUnified. Correct answers are read from
     * "correct_ans" in the form the save sends them: one-based option numbers, "True"/"False" for
     * type 4, one entry per row for match and an array per row for matrix.
     */
    private fun questionFromJson(que: JSONObject, types: Array<String>): QuestionSuper {
        val qType = que.optInt("qtype")
        val options = que.optJSONArray("options") ?: JSONArray()
        val correct = que.optJSONArray("correct_ans") ?: JSONArray()
        val queImage = que.optJSONArray("q_image")?.optString(0) ?: ""
        val option = { n: Int, key: String -> options.optJSONObject(n)?.optString(key) ?: "" }
        val optionImage = { n: Int -> options.optJSONObject(n)?.optJSONArray("option_image")?.optString(0) ?: "" }
        val typeName = types.getOrElse(qType - 1) { "" }
        if (qType == 5 || qType == 6) {
            val answers = (0 until 4).map { n ->
                MatchAnswerModelParc(
                    option(n, "answer1"), option(n, "answer2"),
                    if (qType == 6) correct.optJSONArray(n)?.toString() ?: "[]" else correct.optString(n)
                )
            }
            return QuestionModelMatchParc(
                que.optInt("qid"), typeName, qType, que.optString("question"), queImage,
                answers[0], answers[1], answers[2], answers[3]
            )
        }
        val correctList = (0 until correct.length()).mapNotNull { n ->
            if (qType == 4) (if (correct.optString(n) == "True") 0 else 1)
            else correct.optString(n).toIntOrNull()?.minus(1)
        }
        return QuestionModelUnified(
            que.optInt("qid"), typeName, qType, que.optString("question"), queImage,
            option(0, "answer1"), optionImage(0), option(1, "answer1"), optionImage(1),
            option(2, "answer1"), optionImage(2), option(3, "answer1"), optionImage(3),
            correctList
        )
    }

    private fun qidOf(question: QuestionSuper): Int? =
        (question as? QuestionModelUnified)?.qid ?: (question as? QuestionModelMatchParc)?.qid

    private var addExamAdapter: AddExamAdapter? = null
    private var appColor = 0
    internal var addedBy = ""
    internal var imgPath = ""
    internal var folderPath = ""
    internal var adapterImageType = 0
    override fun onDateSelected(date: String?, requestCode: Int) {
        // Only the live-date picker uses request code 100. fromDateObj is null when the text
        // cannot be parsed.
        if (requestCode == 100) {
            isDateSelected = true
            findViewById<TextView>(R.id.tv_live_date).text = date
            fromDateObj = GENERIC_DATE_FORMAT.parse(date ?: "")
        }
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {

    }

    /**
     * Converts zero-based option indexes to one-based strings, for example [0, 2] → ["1", "3"].
     */
    private fun getStringCorrectList(correctAnswerList: List<Int>): JSONArray {
        val str = JSONArray()
        correctAnswerList.forEach { i ->
            str.put("${i + 1}")
        }
        return str
    }

    /**
     * Index 0 means "True" and any other index means "False". Only the first entry is read, and an
     * empty list throws.
     */
    private fun getCorrectTrueFalseAnswer(correctAnswerList: List<Int>): JSONArray =
        if (correctAnswerList[0] == 0) jsonArrayOf("True")
        else jsonArrayOf("False")

    /**
     * The upload runs on a plain background thread, so the caller does not block the UI while
     * images are sent.
     */
    private fun uploadImageAPI(fileList: MutableList<String>, rootJson: JSONObject) {
        val runnable: Runnable = ActivityEditExamTeacherUploadImageAPIRunnableClosure(this, fileList, rootJson)
        Thread(runnable).start()
    }

    /**
     * The whole paper is sent as a single "json" form field. The reply arrives as request code
     * 400.
     */
    fun postPaperInDatabase(rootJson: JSONObject) {
        val hashMap = mutableMapOf<String, String>().apply {
            put("json", rootJson.toString())
        }
        VolleyHandler.addRequestWithPostParam(this,
            POST_PAPER_APP_EDIT,
            400, hashMap)
    }

}
