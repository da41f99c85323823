/*
 * Builds an exam paper on the teacher side and sends it to the server. The class, subject,
 * sub-subject and chapter spinners fill in a cascade. The class list comes back in the JSONObject
 * callback under request code 100, and each later selection fires the next request (200, then
 * 300), whose String reply rebuilds the following spinner. Chapters are then picked locally from a
 * map that the sub-subject listener holds. Questions come back from DialogAddQuestion through the
 * two onQuestionAdded overloads and collect in questionList. Submitting runs checkCondition, then
 * onSubmitPaper packs everything into one JSON object and either starts a background image upload
 * or posts it directly under request code 400, whose reply closes the screen on success.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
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
import com.google.android.material.textfield.TextInputLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.QuestionModelMatch
import com.jalrinix.schoolapp.model.QuestionModelUnified
import com.jalrinix.schoolapp.model.QuestionSuper
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AddExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.ViewAddedExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogAddQuestion
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.POST_PAPER_CREATE
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_API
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
 * Passes itself to VolleyHandler as the ResponseCallback for every request. Replies are told apart
 * only by the integer request code sent with each request: 100 classes, 200 subjects, 300
 * sub-subjects with chapters, 400 paper creation, 600 notification.
 */
class ActivityAddExamTeacher : AppCompatActivity(), DialogAddQuestion.QuestionAddListener,
    ResponseCallback, OnDateSelectedListener {
    /**
     * Read once in onCreate and applied to the toolbar, status bar, both action buttons and the
     * header of the image chooser dialog.
     */
    private var appColor = 0
    private var addExamAdapter: AddExamAdapter? = null
    /**
     * Tells AddExamAdapter.setImage which image slot of row imgPos to fill: 0 when the question
     * row itself was tapped, otherwise the answer position reported by onAnswerImageClick.
     */
    internal var adapterImageType = 0
    /**
     * Set only in onDateSelected. onSubmitPaper parses the date label whether or not this is true.
     */
    private var isDateSelected = false
    /**
     * Decides whether onSubmitPaper sends the time label's text or an empty livetime. Nothing in
     * this class sets it, and it is internal, so other code in the module can.
     */
    internal var isTimeSelected = false
    /**
     * Not cancelable. In this class it is shown just before the upload or post in onSubmitPaper,
     * and dismissed only by the 400 reply or by onErrorResponse.
     */
    internal var progress: ProgressDialog? = null
    internal var timeInMili = 0L
    /**
     * Teacher id from the "teacher_login" preferences. It prefixes photo file names, is passed to
     * DialogAddQuestion, and is sent as added_by with the paper and the question dialog.
     */
    internal var addedBy = ""
    /**
     * Full path the camera is told to write to. The request 1 branch of onActivityResult reads
     * this field rather than the result Intent, so it must be set before the camera starts.
     */
    internal var imgPath = ""
    /**
     * Row of AddExamAdapter whose image is being picked; stays -1 until a row is tapped.
     */
    internal var imgPos = -1
    /**
     * Directory for camera photos, built in onCreate. getPhotoFileUri creates it on demand.
     */
    internal var folderPath = ""
    /**
     * Shows the questions added so far. Its items are appended in the same order as questionList,
     * which lets onDelete remove by the adapter's position.
     */
    private val viewAddedAdapter: ViewAddedExamAdapter = ViewAddedExamAdapter()
    /**
     * Holds the parsed live date. onSubmitPaper parses the label text again instead of reading
     * this.
     */
    private var fromDateObj: Date? = null
    /**
     * Ordered questions of the paper, mixing QuestionModelUnified and QuestionModelMatch.
     * onSubmitPaper tells them apart by questionFormat.
     */
    private val questionList = mutableListOf<QuestionSuper>()
    /**
     * Placeholders carry id "-1" and always sit at index 0 of their spinner. The selection
     * listeners treat position 0 as nothing chosen and send no request for it.
     */
    private val zeroIndexSubject: SubjectModel = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject: SubjectModel =
        SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter: SubjectModel =
        SubjectModel("-1", "", "Choose chapter")


    /**
     * Academic session from the same preferences, sent with the paper and with the push
     * notification.
     */
    private var session = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_exam_teacher)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.tv_add_question).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_add_exam_submit).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.app_title).text = "Add Exam"
        findViewById<TextInputLayout>(R.id.TIL_marks_paper).hint = "Per Question Mark"
        // Configured once here and reused for every submit attempt on this screen.
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        // Missing keys fall back to empty strings, so addedBy and session are never null.
        val pref = getSharedPreferences("teacher_login", 0)
        addedBy = pref?.getString("idno", "") ?: ""
        session = pref?.getString("session", "") ?: ""
        // Whitespace is stripped from the app name before it becomes a directory, so an app name
        // "A B" gives the public directory "AB" with "AddExam" beneath it.
        folderPath =
            Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace(
                "\\s".toRegex(),
                ""
            )).toString() + File.separator + "AddExam"
        // Each spinner starts with only its placeholder row. The real lists replace these adapters
        // when the 100, 200 and 300 replies arrive.
        findViewById<Spinner>(R.id.spinner_class_add_exam).adapter =
            BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        findViewById<Spinner>(R.id.spinner_subject_add_exam).adapter = SubjectSpinnerAdapter(
            this,
            mutableListOf(zeroIndexSubject)
        )
        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).adapter =
            SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
            SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))
        // Paper status defaults to Active. onSubmitPaper reads only this button to choose between
        // "Active" and "Inactive".
        findViewById<RadioButton>(R.id.rb_add_exam_active).isChecked = true
        findViewById<RecyclerView>(R.id.rec_add_exam_paper)
            .addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Tapping the question image or an answer image records which row and slot to fill, then
        // opens the camera/gallery/document chooser.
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
        // Keeps questionList in step with rows deleted from the added-questions list by removing
        // the same index.
        viewAddedAdapter.setOnItemTapListener(object : ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                questionList.removeAt(position)
            }
        })
        findViewById<RecyclerView>(R.id.rec_add_exam_paper).adapter = viewAddedAdapter

        // Validation and submission run only when hasInternetWithAlert reports a connection.
        findViewById<TextView>(R.id.tv_add_exam_submit).setOnClickListener {
            if (hasInternetWithAlert(this)) checkCondition()
        }
        val handler = Handler(Looper.getMainLooper())
        // Opens a new DialogAddQuestion each time with the teacher id as an argument. The finished
        // question returns through onQuestionAdded.
        findViewById<TextView>(R.id.tv_add_question).setOnClickListener {
            val question = DialogAddQuestion()
            val bundle = Bundle()
            bundle.putString("added_by", addedBy)
            question.arguments = bundle
            question.show(supportFragmentManager, "add")
        }
        // Starts the spinner cascade. The class list reply arrives in the JSONObject overload of
        // onLegitResponse under code 100.
        if (hasInternetWithAlert(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS, 100, 2)
        }
        // The date label's listener drives this DateSelector, whose result lands in
        // onDateSelected.
        val dateSelector = DateSelector(this)
        findViewById<TextView>(R.id.tv_live_date).setOnClickListener(
            ActivityAddExamTeacherDateClickListener(dateSelector)
        )
        findViewById<TextView>(R.id.tv_live_time).setOnClickListener(
            ActivityAddExamTeacherTimeClickListener(this)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Builds the camera / gallery / document chooser. The click lambdas capture the variable
     * dialog, which is assigned only after builder.create(). By the time a user taps, each lambda
     * can therefore dismiss the created dialog.
     */
    private fun makeDialogNew(): Dialog? {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_file_selector, null)
        view.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        // Dismisses before launching, so the chooser is gone when the camera or gallery returns.
        view.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(1)
        }
        view.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(2)
        }
        // This local folderPath hides the field of the same name. It names a separate "AdminTime"
        // directory, which is created and media-scanned only when missing, and the photo code
        // never uses it.
        val folderPath = Environment.getExternalStoragePublicDirectory(
            resources.getString(R.string.app_name).replace("\\s".toRegex(), "") + "/AdminTime"
        )
        if (!folderPath.exists()) {
            folderPath.mkdirs()
            scanMedia(this, folderPath)
        }

        // The document picker is launched only when isBelowAndroidVersion10() returns false.
        // Otherwise the tap just closes the dialog. Its result arrives as request code 234.
        view.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            dialog?.dismiss()
            if (!isBelowAndroidVersion10()) FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setSelectedFiles(ArrayList())
                .setActivityTheme(R.style.Theme_2)
                .pickDocument(this)
        }
        builder.setView(view)
        dialog = builder.create()
        return dialog
    }

    /**
     * req 1 launches the camera into a new file under folderPath. Any other value opens the
     * gallery picker, which always uses request code 2.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        if (req == 1) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The name joins the teacher id and the current epoch milliseconds, so addedBy "T7"
            // gives a name like "T7_<millis>.JPEG". imgPath and getPhotoFileUri build the same
            // full path from it.
            val imgName = addedBy + "_" + Date().time + ".JPEG"
            imgPath = folderPath + File.separator + imgName
            val fileUri: Uri = getPhotoFileUri(imgName)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            } else {
                val imageFile = File(fileUri.path)
                val contentUri = FileProvider.getUriForFile(
                    applicationContext, packageName + ".provider",
                    imageFile
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // If no app can take pictures, nothing launches and imgPath still holds the new path.
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, req)
            }
        } else {
            startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ), 2
            )
        }
    }

    fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File("$folderPath")
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        val photoFile = File(mediaStorageDir.path + File.separator + imageName)
        return Uri.fromFile(photoFile)
    }

    /**
     * Routes picked images to AddExamAdapter for the row and slot recorded in imgPos and
     * adapterImageType. Cancelled or failed results fall through the RESULT_OK check and change
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    // The camera wrote to imgPath, so that stored path is handed to the adapter
                    // directly.
                    1 -> {
                        showLog(this, "DAAA->$imgPath")
                        addExamAdapter?.setImage(imgPos, imgPath, adapterImageType)
                    }
                    2 -> {
                        if (data != null) {
                            handleResultFromChooser(data)
                        } else {
                            showShortToast(this, "Unable to load image !please try again")
                        }
                    }
                    // document picker result
                    234 -> {
                        // Only the first selected document path is read, and it is just logged; no
                        // adapter or list is updated.
                        if (data != null) {
                            val docPaths = ArrayList<String>()
                            data.getStringArrayListExtra("SELECTED_DOCS")?.let {
                                docPaths.addAll(
                                    it
                                )
                            }
                            if (docPaths.isNotEmpty()) {
                                val path = docPaths[0]
                                showLog(this, path)
                            }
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
     * Turns the gallery content URI into a filesystem path. It queries the MediaStore DATA column
     * and gives the first row's value to AddExamAdapter, just like a camera path. A null URI or
     * null cursor leaves the adapter untouched.
     */
    private fun handleResultFromChooser(data: Intent) {
        val imageUri = data.data
        if (imageUri != null) {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(imageUri, filePathColumn, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                val picturePath = cursor.getString(columnIndex)
                showLog(this, "DAAA->$picturePath")
                addExamAdapter?.setImage(imgPos, picturePath, adapterImageType)
            }
            cursor?.close()
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure, which gets its own toast or field
     * error. An unselected class hides every later problem until it is fixed. onSubmitPaper runs
     * only when all pass and at least one question was added.
     */
    private fun checkCondition() {
        if (!isSelectionNotEmpty(findViewById(R.id.spinner_class_add_exam))) showShortToast(
            this,
            "Please select class"
        )
        else if (!isSelectionNotEmpty(findViewById(R.id.spinner_subject_add_exam)))
            showShortToast(this, "Please select subject")
        else if (!isSelectionNotEmpty(findViewById(R.id.spinner_sub_subject_add_exam)))
            showShortToast(this, "Please select sub subject")
        else if (!isSelectionNotEmpty(findViewById(R.id.spinner_chapter_add_exam)))
            showShortToast(this, "Please select chapter")
        else if (findViewById<TextInputEditText>(R.id.TIET_level_name).text?.let { isLegitString(it) } != true) {
            findViewById<TextInputEditText>(R.id.TIET_level_name).requestFocus()
            findViewById<TextInputEditText>(R.id.TIET_level_name).error = "Please fill this field"
        } else if (findViewById<TextInputEditText>(R.id.TIET_mark_per_que).text?.let { isLegitString(it) } != true) {
            findViewById<TextInputEditText>(R.id.TIET_mark_per_que).requestFocus()
            findViewById<TextInputEditText>(R.id.TIET_mark_per_que).error =
                "Please fill this field"
        } else if (findViewById<TextInputEditText>(R.id.TIET_paper_time).text?.let { isLegitString(it) } != true) {
            findViewById<TextInputEditText>(R.id.TIET_paper_time).requestFocus()
            findViewById<TextInputEditText>(R.id.TIET_paper_time).error = "Please fill this field"
        } else if (findViewById<TextInputEditText>(R.id.TIET_paper_desc).text?.let { isLegitString(it) } != true) {
            findViewById<TextInputEditText>(R.id.TIET_paper_desc).requestFocus()
            findViewById<TextInputEditText>(R.id.TIET_paper_desc).error = "Please fill this field"
        } else if (questionList.isEmpty()) showShortToast(
            this,
            "Please add questions to save paper"
        )
        else onSubmitPaper()
    }

    /**
     * Builds the whole paper as one JSONObject. Top-level fields come from the spinners and
     * inputs, and allquestions holds one object per question in questionList order. It also
     * collects the local image paths for upload. The JSON stores only file names, cut from those
     * paths after the last "/".
     */
    private fun onSubmitPaper() {
        val className = findViewById<Spinner>(R.id.spinner_class_add_exam).selectedItem.toString()
        // The push notification request (code 600) goes out first and on its own. Neither
        // onLegitResponse overload has a branch for 600, so only a failure shows through
        // onErrorResponse.
        sendNotification(className)
        // as? yields null for a non-SubjectModel item. With org.json, putting a null value removes
        // the key, so subject would then be absent from the JSON.
        val subjectObj = findViewById<Spinner>(R.id.spinner_subject_add_exam).selectedItem as? SubjectModel
        val subId = subjectObj?.id
        val subSubjectObj = findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).selectedItem as? SubjectModel
        val subSubjectId = subSubjectObj?.id
        val chapterObj = findViewById<Spinner>(R.id.spinner_chapter_add_exam).selectedItem as? SubjectModel
        val chapterId = chapterObj?.id
        val level = findViewById<TextInputEditText>(R.id.TIET_level_name).text
        val markPerQue = findViewById<TextInputEditText>(R.id.TIET_mark_per_que).text
        val durPaper = findViewById<TextInputEditText>(R.id.TIET_paper_time).text
        val descriptionPaper = findViewById<TextInputEditText>(R.id.TIET_paper_desc).text
        val jsonRoot = JSONObject()
        jsonRoot.put("class", className)
        jsonRoot.put("subject", subId)
        jsonRoot.put("sub_subject", subSubjectId)
        jsonRoot.put("chapter", chapterId)
        // The date label is converted from GENERIC_DATE_FORMAT to SERVER_DATE_FORMAT. If parsing
        // fails, the exception is caught and livedate is sent as an empty string.
        var date = ""
        try {
            date = GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.tv_live_date).text.toString())
                ?.let { SERVER_DATE_FORMAT.format(it) } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var time: CharSequence = ""
        if (isTimeSelected) {
            time = findViewById<TextView>(R.id.tv_live_time).text
        }
        jsonRoot.put("livedate", date)
        jsonRoot.put("livetime", time)
        jsonRoot.put("level", level)
        // Counts every entry in questionList, including any the loop below skips when a cast
        // fails.
        jsonRoot.put("totalque", questionList.size)
        jsonRoot.put("perquemark", markPerQue)
        jsonRoot.put("duration", durPaper)
        jsonRoot.put("description", descriptionPaper)
        jsonRoot.put("status", if (findViewById<RadioButton>(R.id.rb_add_exam_active).isChecked) "Active" else "Inactive")
        jsonRoot.put("session", session)
        jsonRoot.put("added_by", addedBy)
        val jsonQuestions = JSONArray()
        val fileNameList = mutableListOf<String>()
        // Each question adds at least its question image path to fileNameList unless its cast
        // fails. So with a non-empty questionList, the direct post further down is reached only
        // when every cast fails.
        for (queQS: QuestionSuper in questionList) {
            // questionFormat 1 means a QuestionModelUnified; any other value is treated as a
            // QuestionModelMatch.
            if (queQS.questionFormat == 1) {
                val questionModel = queQS as? QuestionModelUnified ?: continue
                // Type 4 is true/false. Options are the fixed texts True and False, options_image
                // is empty, and only the question image is queued for upload.
                if (questionModel.queTypeNumber == 4) {
                    val options = jsonArrayOf(
                        jsonObjectOf("type" to "text", "answer" to "True"),
                        jsonObjectOf("type" to "text", "answer" to "False")
                    )
                    val correctOption = getCorrectTrueFalseAnswer(questionModel.correctAnswerList)
                    jsonQuestions.put(
                        jsonObjectOf(
                            "qtype" to questionModel.queTypeNumber,
                            "question" to questionModel.question,
                            "q_image" to jsonArrayOf(questionModel.queImage.substringAfterLast("/")),
                            "options" to options,
                            "correct_ans" to correctOption,
                            "m_options" to JSONArray(),
                            "options_image" to JSONArray()
                        )
                    )
                    fileNameList.add(questionModel.queImage)
                } else {
                    // Other unified types send four text options plus four option images, numbered
                    // 1 to 4 in option_number. All five image paths are queued for upload.
                    val options = jsonArrayOf(
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer1),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer2),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer3),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer4)
                    )
                    val optionsImage = jsonArrayOf(
                        jsonObjectOf(
                            "img_name" to questionModel.answerImage1.substringAfterLast("/"),
                            "option_number" to 1
                        ),
                        jsonObjectOf(
                            "img_name" to questionModel.answerImage2.substringAfterLast("/"),
                            "option_number" to 2
                        ),
                        jsonObjectOf(
                            "img_name" to questionModel.answerImage3.substringAfterLast("/"),
                            "option_number" to 3
                        ),
                        jsonObjectOf(
                            "img_name" to questionModel.answerImage4.substringAfterLast("/"),
                            "option_number" to 4
                        )
                    )
                    // Indexes become 1-based strings, so a correctAnswerList of [0, 2] is sent as
                    // ["1", "3"].
                    val correctOption = getStringCorrectList(questionModel.correctAnswerList)
                    jsonQuestions.put(
                        jsonObjectOf(
                            "qtype" to questionModel.queTypeNumber,
                            "question" to questionModel.question,
                            "q_image" to jsonArrayOf(questionModel.queImage.substringAfterLast("/")),
                            "options" to options,
                            "correct_ans" to correctOption,
                            "m_options" to JSONArray(),
                            "options_image" to optionsImage
                        )
                    )
                    fileNameList.add(questionModel.queImage)
                    fileNameList.add(questionModel.answerImage1)
                    fileNameList.add(questionModel.answerImage2)
                    fileNameList.add(questionModel.answerImage3)
                    fileNameList.add(questionModel.answerImage4)
                }
            } else {
                // Match questions send the first column of each of the four answers as options and
                // the second column as m_options, with no option images.
                val questionModel = queQS as? QuestionModelMatch ?: continue
                // Type 5 keeps only the first entry of each answer's correctAnswer array, giving
                // one string per row.
                if (questionModel.queTypeNumber == 5) {
                    val options = jsonArrayOf(
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer1.columnAnswerFirst),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer2.columnAnswerFirst),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer3.columnAnswerFirst),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer4.columnAnswerFirst)
                    )
                    val matchOptions = jsonArrayOf(
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer1.columnAnswerSecond),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer2.columnAnswerSecond),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer3.columnAnswerSecond),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer4.columnAnswerSecond)
                    )
                    val correctOption = jsonArrayOf(
                        questionModel.answer1.correctAnswer.optString(0),
                        questionModel.answer2.correctAnswer.optString(0),
                        questionModel.answer3.correctAnswer.optString(0),
                        questionModel.answer4.correctAnswer.optString(0),
                    )
                    jsonQuestions.put(
                        jsonObjectOf(
                            "qtype" to questionModel.queTypeNumber,
                            "question" to questionModel.question,
                            "q_image" to jsonArrayOf(questionModel.queImage.substringAfterLast("/")),
                            "options" to options,
                            "correct_ans" to correctOption,
                            "m_options" to matchOptions,
                            "options_image" to jsonArrayOf()
                        )
                    )
                } else if (questionModel.queTypeNumber == 6) {
                    // Type 6 sends each answer's whole correctAnswer array, so correct_ans becomes
                    // an array of four arrays.
                    val options = jsonArrayOf(
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer1.columnAnswerFirst),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer2.columnAnswerFirst),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer3.columnAnswerFirst),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer4.columnAnswerFirst)
                    )
                    val matchOptions = jsonArrayOf(
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer1.columnAnswerSecond),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer2.columnAnswerSecond),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer3.columnAnswerSecond),
                        jsonObjectOf("type" to "text", "answer" to questionModel.answer4.columnAnswerSecond)
                    )
                    val correctOption = jsonArrayOf(
                        questionModel.answer1.correctAnswer,
                        questionModel.answer2.correctAnswer,
                        questionModel.answer3.correctAnswer,
                        questionModel.answer4.correctAnswer
                    )
                    jsonQuestions.put(
                        jsonObjectOf(
                            "qtype" to questionModel.queTypeNumber,
                            "question" to questionModel.question,
                            "q_image" to jsonArrayOf(questionModel.queImage.substringAfterLast("/")),
                            "options" to options,
                            "correct_ans" to correctOption,
                            "m_options" to matchOptions,
                            "options_image" to jsonArrayOf()
                        )
                    )
                }
                // Runs for every match question whose cast succeeded, including types other than 5
                // and 6, which add no entry to jsonQuestions.
                fileNameList.add(questionModel.queImage)
            }
        }
        jsonRoot.put("allquestions", jsonQuestions)
        // Shown before either branch. The 400 reply or an error response is what dismisses it.
        progress?.show()
        if (fileNameList.isNotEmpty()) {
            // The upload runs off the main thread through uploadImageAPI; jsonRoot is passed along
            // with the paths.
            uploadImageAPI(fileNameList, jsonRoot)
        } else {
            postPaperInDatabase(jsonRoot)
        }
    }

    /**
     * Appends to the visible list and to questionList in the same order, so both keep matching
     * positions.
     */
    override fun onQuestionAdded(questionModel: QuestionModelUnified) {
        showLog(this, questionModel)
        viewAddedAdapter.updateItem(questionModel)
        questionList.add(questionModel)
    }

    override fun onQuestionAdded(questionModelMatch: QuestionModelMatch) {
        showLog(this, questionModelMatch)
        viewAddedAdapter.updateItem(questionModelMatch)
        questionList.add(questionModelMatch)
    }

    /**
     * Handles replies for codes 200, 300 and 400. Any parse failure, including a missing "data"
     * array, shows a JSON error toast instead of crashing.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        try {
            when (requestCode) {
                // Subjects for the chosen class. The list is rebuilt from scratch, with the
                // placeholder first, so a new class selection replaces the previous subjects.
                200 -> {
                    val responseObj = JSONObject(response)
                    if (responseObj.optInt("status") == 1) {
                        val dataObj = responseObj.getJSONArray("data")
                        val subjectList = mutableListOf<SubjectModel>()
                        subjectList.add(zeroIndexSubject)
                        for (x in 0 until dataObj.length()) {
                            val objDetail = dataObj.optJSONObject(x)
                            // Entries that are not JSON objects are skipped rather than failing
                            // the whole list.
                            if (objDetail != null) {
                                val id = objDetail.getString("id")
                                val subject = objDetail.getString("subject")
                                val subjectModel = SubjectModel(id, "", subject)
                                subjectList.add(subjectModel)
                            }
                        }
                        findViewById<Spinner>(R.id.spinner_subject_add_exam).adapter =
                            SubjectSpinnerAdapter(
                                this,
                                subjectList
                            )
                        // Choosing a real subject requests its sub-subjects under code 300. It
                        // sends the subject id and the class spinner's current text.
                        findViewById<Spinner>(R.id.spinner_subject_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(parent: AdapterView<*>?,
                                                            view: View?,
                                                            position: Int,
                                                            id: Long,) {
                                    val selected = parent?.getItemAtPosition(position)
                                    // The position != 0 check keeps the placeholder row from
                                    // sending a request, including the selection a spinner reports
                                    // when a new adapter is set.
                                    if (position != 0 && hasInternetWithAlert(this@ActivityAddExamTeacher)) {
                                        VolleyHandler.addRequestWithPostParam(
                                            this@ActivityAddExamTeacher,
                                            GET_SUB_SUBJECT_WITH_CHAPTER_OS, 300,
                                            mutableMapOf(
                                                "subject_id" to (selected as? SubjectModel)?.id.toString(),
                                                "class" to findViewById<Spinner>(R.id.spinner_class_add_exam).selectedItem.toString()
                                            )
                                        )
                                    }
                                }
                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }
                    }
                }
                // One reply carries both the sub-subjects and each one's chapters, so picking a
                // sub-subject later needs no network call.
                300 -> {
                    val responseObj = JSONObject(response)
                    if (responseObj.optInt("status") == 1) {
                        val dataObj = responseObj.getJSONArray("data")
                        val subSubjectList = mutableListOf<SubjectModel>()
                        subSubjectList.add(zeroIndexSubSubject)

                        // Maps sub-subject id to its chapters. The listener below captures it, so
                        // each 300 reply replaces the map along with the listener. Duplicate ids
                        // in the reply keep only the last chapter list.
                        val chapterMap = HashMap<String, List<SubjectModel>>()
                        for (x in 0 until dataObj.length()) {
                            // Unlike the subject branch, a non-object entry or a missing "chapter"
                            // array throws here and aborts the whole list into the catch.
                            val objDetail = dataObj.getJSONObject(x)
                            val id = objDetail.getString("id")
                            val subSubject = objDetail.getString("sub_subject")

                            val subjectModel = SubjectModel(id, "", subSubject)
                            subSubjectList.add(subjectModel)
                            val chapterList = mutableListOf<SubjectModel>()
                            val chapterJsonArr = objDetail.getJSONArray("chapter")
                            for (y in 0 until chapterJsonArr.length()) {
                                val chapterObj = chapterJsonArr.getJSONObject(y)
                                val cId = chapterObj.getString("id")
                                val cTitle = chapterObj.getString("chapter")
                                val chapterModel = SubjectModel(cId, "", cTitle)
                                chapterList.add(chapterModel)
                            }
                            chapterMap[objDetail.getString("id")] = chapterList
                        }
                        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).adapter =
                            SubjectSpinnerAdapter(
                                this,
                                subSubjectList
                            )
                        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(parent: AdapterView<*>?,
                                                            view: View?,
                                                            position: Int,
                                                            id: Long) {
                                    val selected = parent?.getItemAtPosition(position)
                                    // A real sub-subject gives the placeholder plus its chapters
                                    // from chapterMap. An id missing from the map, or one with no
                                    // chapters, leaves only the placeholder.
                                    if (position != 0) {
                                        val subjectId = (selected as? SubjectModel)?.id ?: ""
                                        val chapterList = mutableListOf<SubjectModel>()
                                        chapterList.add(zeroIndexChapter)

                                        chapterMap[subjectId]?.let {
                                            if (it.isNotEmpty()) chapterList.addAll(it)
                                        }
                                        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
                                            SubjectSpinnerAdapter(
                                                this@ActivityAddExamTeacher,
                                                chapterList
                                            )

                                    } else {
                                        // Reselecting the placeholder resets the chapter spinner
                                        // so an old chapter cannot stay selected.
                                        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
                                            SubjectSpinnerAdapter(
                                                this@ActivityAddExamTeacher, listOf(zeroIndexChapter)
                                            )
                                    }
                                }
                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }
                    }
                }
                // Paper creation reply. The server's msg is always toasted, but the screen closes
                // only when status is 1; otherwise the form stays filled for another try.
                400 -> {
                    if (progress?.isShowing == true) progress?.dismiss()
                    val mainObj = JSONObject(response)
                    val msg = mainObj.optString("msg")
                    showShortToast(this, msg)
                    if (mainObj.optInt("status") == 1) {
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
     * Shared by every request code. It logs, shows a generic server error and dismisses the
     * progress dialog if a submit was in flight.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        if (progress?.isShowing == true) progress?.dismiss()
    }

    /**
     * Passes straight to the interface's own handling; no request in this class is matched here.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Only code 100, the class list, is handled here. Other JSONObject replies are logged and
     * ignored.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        if (requestCode == 100) {
            try {
                val status = response.optInt("status")
                if (status == 1) {
                    val dataArr = response.getJSONArray("data")
                    val classList = mutableListOf<String>()
                    classList.add("Please select class")
                    // Each entry must be an object with a "class" string; the first one that is
                    // not throws and keeps the old placeholder-only adapter.
                    for (x in 0 until dataArr.length()) {
                        val dataObj = dataArr.getJSONObject(x)
                        classList.add(dataObj.getString("class"))
                    }
                    findViewById<Spinner>(R.id.spinner_class_add_exam).adapter =
                        BookTypeSpinnerAdapter(
                            this,
                            classList.toTypedArray()
                        )
                    // A real class selection loads its subjects under code 200, sending an empty
                    // uid with the class name.
                    findViewById<Spinner>(R.id.spinner_class_add_exam).onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?,
                                                        view: View?,
                                                        position: Int,
                                                        id: Long,) {
                                val selectedClass = parent?.getItemAtPosition(position)
                                if (position != 0 && hasInternetWithAlert(this@ActivityAddExamTeacher)) {
                                    VolleyHandler.addRequestWithPostParam(
                                        this@ActivityAddExamTeacher,
                                        GET_HOME_SUBJECT_BY_CLASS_OS, 200,
                                        mutableMapOf(
                                            "class" to selectedClass.toString(),
                                            "uid" to ""
                                        )
                                    )
                                }
                            }
                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
    }

    /**
     * Only request code 100 updates the date label. The raw string is also parsed into
     * fromDateObj, with null treated as an empty string.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        if (requestCode == 100) {
            isDateSelected = true
            findViewById<TextView>(R.id.tv_live_date).text = date
            fromDateObj = GENERIC_DATE_FORMAT.parse(date ?: "")
        }
    }

    private fun getStringCorrectList(correctAnswerList: List<Int>): JSONArray {
        val jsonArray = JSONArray()
        correctAnswerList.forEach {
            jsonArray.put(it.plus(1).toString())
        }
        return jsonArray
    }

    /**
     * The first selected index decides: 0 means True, anything else False. An empty list throws
     * IndexOutOfBoundsException, which onSubmitPaper does not catch.
     */
    private fun getCorrectTrueFalseAnswer(correctAnswerList: List<Int>): JSONArray {
        return if (correctAnswerList[0] == 0) jsonArrayOf("True")
        else jsonArrayOf("False")
    }

    /**
     * Runs ActivityAddExamTeacherUploadImageAPIRunnable on a new plain thread with the image paths
     * and the built JSON.
     */
    private fun uploadImageAPI(fileList: List<String>, jsonRoot: JSONObject) {
        val uploadImageRunnable = ActivityAddExamTeacherUploadImageAPIRunnable(this@ActivityAddExamTeacher, fileList, jsonRoot)
        Thread(uploadImageRunnable).start()
    }

    /**
     * Sends the whole paper as one form field "json" under request code 400, handled in the String
     * onLegitResponse. It is not private, so code outside this class can call it.
     */
    fun postPaperInDatabase(jsonRoot: JSONObject) {
        VolleyHandler.addRequestWithPostParam(
            this@ActivityAddExamTeacher,
            POST_PAPER_CREATE, 400, mutableMapOf("json" to jsonRoot.toString())
        )
    }

    /**
     * Asks the server to push "New exam added" to the given class for the current session, with an
     * empty section.
     */
    private fun sendNotification(className: String) {
        val map = mutableMapOf(
            "class" to className,
            "msg" to "New exam added",
            "session" to session,
            "title" to "Exam",
            "section" to ""
        )
        VolleyHandler.addRequestWithPostParam(
            this@ActivityAddExamTeacher, PUSH_NOTIFICATION_API,
            600, map
        )
    }

}
