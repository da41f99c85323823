/*
 * Edits an existing exam paper: it prefills the form from the PaperModel passed in the intent
 * under "paper_data", rebuilds the class, subject, sub-subject and chapter choices from the
 * server, and posts the paper with its questions back to the server. The cascade is class list
 * (request 100), then subjects of the class (200), then sub-subjects with their chapters (300).
 * Each step's pre-selection fires the next spinner's listener. Questions come from
 * DialogAddQuestion through the two onQuestionAdded callbacks and collect in questionList.
 * Submitting validates the form, builds one JSON payload, uploads any image files on a background
 * thread when there are some, and then sends the payload as request 400. Image picks share state:
 * imgPos, adapterImageType and imgPath are set before the camera or gallery starts and are read
 * back in onActivityResult.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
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
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AddExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.ViewAddedExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogAddQuestion
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.POST_PAPER_APP_MORE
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
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Date

/**
 * Acts as its own listener for added questions, for Volley responses in both string and JSON form,
 * and for picked dates, so every asynchronous result comes back to this one instance on the main
 * thread.
 */
class ActivityAddMoreExamTeacher : AppCompatActivity(), DialogAddQuestion.QuestionAddListener, ResponseCallback,
    OnDateSelectedListener {

    /**
     * Built in onCreate with tap callbacks that record which question and which image slot should
     * receive a picked picture. onActivityResult and handleResultFromChooser call setImage on it.
     */
    private var addExamAdapter: AddExamAdapter? = null
    /**
     * Shows the questions added in this session in the same order as questionList, so a position
     * reported by its delete callback is also a valid index into questionList.
     */
    private val viewAddedExamAdapter = ViewAddedExamAdapter()
    /**
     * Holds the questions to submit, which are unified or match models. onSubmitPaper serialises
     * them in insertion order, and its size is sent as "totalque".
     */
    private val questionList = ArrayList<QuestionSuper>()
    /**
     * Placeholder entries that sit at position 0 of their spinners. Every selection listener
     * ignores position 0, so choosing a placeholder never triggers a server request.
     */
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")
    /**
     * Absolute path the camera is told to write to. It is set just before the capture intent
     * starts, because with EXTRA_OUTPUT the camera result carries no image data and the path has
     * to be remembered here.
     */
    internal var imgPath = ""
    /**
     * Adapter row that will receive the next picked image. It stays -1 until a row is tapped.
     */
    internal var imgPos = -1
    /**
     * Image slot inside the tapped row. It is 0 for the question image and otherwise the answer
     * position reported by onAnswerImageClick.
     */
    internal var adapterImageType = 0
    private var appColor = 0
    /**
     * Paper being edited. Its names are matched against server lists to pre-select each spinner,
     * and its pid is sent as "paper_id".
     */
    internal var paperModel: PaperModel? = null
    /**
     * Non-cancelable wait dialog. It is shown once submission starts and dismissed on the save
     * response or on any Volley error.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Read from the "teacher_login" preferences under "session"; it defaults to an empty string
     * when the key is missing.
     */
    private var session = ""
    /**
     * Teacher id read from "teacher_login" under "idno". It is passed to the question dialog and
     * used as the prefix of camera file names.
     */
    internal var addedBy = ""
    /**
     * Camera output folder: a public external directory named after the app name with all
     * whitespace removed, plus "AddExam". For example, "My School" gives ".../MySchool/AddExam".
     */
    internal var folderPath = ""
    /**
     * Parsed form of the last date chosen in onDateSelected.
     */
    private var fromDateObj: Date? = null
    private var isDateSelected = false
    internal var isTimeSelected = false
    internal var timeInMili: Long = 0
//-----------------------------------------------------------------------------------------------------------------------//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_exam_teacher)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The theme colour is read once and reused for the toolbar, status bar, buttons and the
        // picker dialog header. The status bar colour is set only on Lollipop and later, where
        // window.statusBarColor exists.
        appColor = getAppColor(this)
        findViewById<Toolbar?>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window?.statusBarColor =
            appColor
        findViewById<TextView>(R.id.tv_add_question).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_add_exam_submit).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.app_title).text = "Add Exam"

        findViewById<TextInputLayout>(R.id.TIL_marks_paper).hint = "Per Question Mark"
        // A missing extra leaves paperModel null. The text fields then show "NA", and the spinner
        // pre-selections find no match.
        paperModel = intent.getParcelableExtra<PaperModel>("paper_data")
        findViewById<TextInputEditText>(R.id.TIET_level_name).setText(
            paperModel?.level ?: "NA"
        )
        findViewById<TextInputEditText>(R.id.TIET_mark_per_que).setText(
            paperModel?.per_que_marks ?: "NA"
        )
        findViewById<TextInputEditText>(R.id.TIET_paper_time).setText(paperModel?.time ?: "NA")
        findViewById<TextInputEditText>(R.id.TIET_paper_desc).setText(
            paperModel?.description ?: "NA"
        )
        findViewById<TextView>(R.id.tv_live_date).text = paperModel?.liveDate
        findViewById<TextView>(R.id.tv_live_time).text = paperModel?.liveTime
        // All four spinners are disabled, so the user cannot change the paper's placement. Their
        // values are set only through the pre-selection cascade driven by paperModel.
        findViewById<Spinner>(R.id.spinner_class_add_exam).isEnabled = false
        findViewById<Spinner>(R.id.spinner_subject_add_exam).isEnabled =
            false
        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).isEnabled =
            false
        findViewById<Spinner>(R.id.spinner_chapter_add_exam).isEnabled = false
        // Any status other than exactly "Inactive", including null, checks the Active button.
        if (paperModel?.status == "Inactive")
            findViewById<RadioButton>(R.id.rb_add_exam_inactive).isChecked = true
        else
            findViewById<RadioButton>(R.id.rb_add_exam_active).isChecked = true
        // Indeterminate and non-cancelable, so the user cannot leave the wait state while an
        // upload or save is running.
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }
        // Both values fall back to an empty string when the preference is absent.
        val sharedPreference =
            getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        addedBy = sharedPreference?.getString("idno", "") ?: ""
        session = sharedPreference?.getString("session", "") ?: ""
        // Built once here and reused by getPhotoFileUri. The folder is created on demand when the
        // first photo is taken.
        folderPath =
            Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace(Regex("\\s"), "")).toString() + File.separator + "AddExam"


        // Each spinner first gets a one-item adapter holding only its placeholder, so
        // checkCondition sees an empty selection until the server lists arrive.
        findViewById<Spinner>(R.id.spinner_class_add_exam).adapter =
            BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        findViewById<Spinner>(R.id.spinner_subject_add_exam).adapter =
            SubjectSpinnerAdapter(this, mutableListOf(zeroIndexSubject))
        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).adapter =
            SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
            SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))


        // The divider decoration is added before the adapter is set. The RecyclerView only ever
        // receives viewAddedExamAdapter.
        findViewById<RecyclerView>(R.id.rec_add_exam_paper).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        // Both callbacks record the target row and slot first and only then open the source
        // chooser. The later result handlers depend on these fields already being set.
        addExamAdapter = AddExamAdapter().apply {
            setOnItemTapListener(object : AddExamAdapter.OnItemTapListener {
                // A tap on the row itself targets the question image, which is slot 0.
                override fun onTap(position: Int) {
                    imgPos = position
                    adapterImageType = 0
                    makeDialogNew()?.show()
                }

                // A tap on an answer image targets that answer's slot.
                override fun onAnswerImageClick(position: Int, ansPos: Int) {
                    imgPos = position
                    adapterImageType = ansPos
                    makeDialogNew()?.show()
                }
            })
        }

        // Removes the same index from questionList so the submitted questions stay in step with
        // what is shown.
        viewAddedExamAdapter.setOnItemTapListener(object :
            ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                questionList.removeAt(position)
            }
        })
        // The list shows the added questions through viewAddedExamAdapter.
        findViewById<RecyclerView>(R.id.rec_add_exam_paper).adapter = viewAddedExamAdapter


        // Submission runs only when hasInternetWithAlert reports a connection. Otherwise nothing
        // is validated or sent.
        findViewById<TextView>(R.id.tv_add_exam_submit).setOnClickListener {
            if (hasInternetWithAlert(this)) {
                checkCondition()
            }
        }
        val handler = Handler(Looper.getMainLooper())
        // Opens a fresh question dialog on each tap, passing the teacher id. Its result comes back
        // through onQuestionAdded.
        findViewById<TextView>(R.id.tv_add_question).setOnClickListener {
            DialogAddQuestion().apply {
                arguments = Bundle().apply {
                    putString("added_by", addedBy)
                }
            }.show(supportFragmentManager, "add")
        }
        // Starts the cascade by requesting the class list with request code 100. The response is
        // handled in the JSONObject overload of onLegitResponse.
        if (hasInternetWithAlert(this))
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS, 100, 2)
        // One DateSelector is shared by every tap on the date field.
        val dateSelector = DateSelector(this)
        findViewById<TextView>(R.id.tv_live_date).setOnClickListener(
            ActivityAddMoreExamTeacherDateClickListener(dateSelector)
        )
        findViewById<TextView>(R.id.tv_live_time).setOnClickListener(
            ActivityAddMoreExamTeacherTimeClickListener(this)
        )


    }

    /**
     * Only the toolbar's up arrow is handled here, as a back press. Any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()

            return true
        }
        return false
    }

    /**
     * Builds a chooser with camera, gallery and document options. Each option dismisses the dialog
     * before it acts.
     */
    private fun makeDialogNew(): Dialog? {
        // Declared before the click lambdas so that they capture the variable. It is assigned
        // after builder.create(), so by the time a user can click, dismiss() reaches the real
        // dialog.
        var istDialog: Dialog? = null
        val builder =
            AlertDialog.Builder(this)
        val msgView: View = View.inflate(this, R.layout.dialog_file_selector, null)
        msgView.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        // Argument 1 selects the camera path in checkMultiplePermissionsX.
        msgView.findViewById<TextView>(R.id.camera).setOnClickListener {
            istDialog?.dismiss()
            checkMultiplePermissionsX(1)
        }
        // Any argument other than 1 selects the gallery path. This one passes 2.
        msgView.findViewById<TextView>(R.id.gallery).setOnClickListener {
            istDialog?.dismiss()
            checkMultiplePermissionsX(2)
        }
        // Each time the chooser is built, it creates an "AdminTime" folder in public storage if
        // the folder is missing and passes the new folder to scanMedia.
        val folder =
            Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace(Regex("\\s"), "") + "/AdminTime")
        if (!folder.exists()) {
            folder.mkdirs()
            scanMedia(this, folder)
        }
        // Launches the document picker, which returns with request code 234, but only when
        // isBelowAndroidVersion10 is false. Otherwise the tap only closes the dialog.
        msgView.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            istDialog?.dismiss()
            if (!isBelowAndroidVersion10()) {
                FilePickerBuilder.instance
                    .setMaxCount(1)
                    .setSelectedFiles(ArrayList<String>())
                    .setActivityTheme(R.style.Theme_2)
                    .pickDocument(this)
            }
        }


        // The dialog is created here but not shown. Both callers call show() on the returned
        // dialog.
        builder.setView(msgView)
        istDialog = builder.create()
        return istDialog
    }

    /**
     * Starts the image source for the chosen option: request 1 runs the camera into a file, and
     * any other value opens the gallery with request 2.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        if (req == 1) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The file name is the teacher id, an underscore, the current epoch milliseconds and
            // ".JPEG". For example, id "T7" at 1234 ms gives "T7_1234.JPEG". Two captures in the
            // same millisecond would produce the same name.
            val imgName = addedBy + "_" + Date().time.toString() + ".JPEG"
            // The path is stored before launch because onActivityResult needs it to know where the
            // photo was written.
            imgPath = folderPath + File.separator + imgName
            val fileUri = getPhotoFileUri(imgName)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            } else {
                // Converts the file Uri back into a File so that FileProvider can wrap it.
                val file = File(fileUri.path) //create path from uri
                intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(applicationContext, packageName + ".provider", file)
                )
            }
            // Lets the camera app access the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The capture starts only if some app can handle it. Otherwise the tap silently does
            // nothing, although imgPath has already been set.
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1)
            }
        } else {
            // The gallery result comes back with the picked item's content Uri in data.data, which
            // handleResultFromChooser resolves to a file path.
            startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ), 2
            )
        }
    }

    /**
     * Returns a file Uri for the given name inside folderPath, creating the folder first if it
     * does not exist.
     */
    internal fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(folderPath)
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        // Return the file target for the photo based on filename
        val file = File(mediaStorageDir.path + File.separator + imageName)
        // The file itself is not created here. The camera app writes it once it receives the
        // output Uri.
        return Uri.fromFile(file)
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera or picker, are ignored. Every
     * branch catches its own exceptions and shows a toast, so a bad result does not close the
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // For the camera, the intent data is not used. The photo is at imgPath, which was set
            // before launch, and it goes to the slot recorded in imgPos and adapterImageType.
            if (requestCode == 1) {
                try {
                    showLog(this, "DAAA->$imgPath")
                    addExamAdapter?.setImage(imgPos, imgPath, adapterImageType)

                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(this, "Unable to load image !please try again")
                }
            } else if (requestCode == 2) {
                // A gallery result without data only shows a short toast. Failures inside the path
                // lookup show the long toast.
                try {
                    if (data != null) {
                        handleResultFromChooser(data)
                    } else {
                        showShortToast(this, "Unable to load image !please try again")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(this, "Unable to load image !please try again")
                }
            } else if (requestCode == 234) {
                try {
                    if (data != null) {
                        val list = ArrayList<String>()
                        val docPaths = data.getStringArrayListExtra("SELECTED_DOCS")
                        if (docPaths != null) {
                            list.addAll(docPaths)
                        }
                        if (list.isNotEmpty()) showLog(this, list[0])
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(this, "Unable to load image !please try again")
                }


            }
        }
    }

    /**
     * Resolves the picked image's content Uri to a filesystem path through the MediaStore DATA
     * column, then stores that path in the slot chosen before the gallery opened.
     */
    private fun handleResultFromChooser(data: Intent) {
        val uri = data.data
        if (uri != null) {
            // Only the DATA column is requested, so the column index found below refers to that
            // column.
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor? = contentResolver.query(
                uri, projection, null, null,
                null
            )
            // A null cursor skips the update, and no message is shown.
            if (cursor != null) {
                // The result of moveToFirst is not checked. If the query returns no row, reading
                // the value throws, and the exception is caught by onActivityResult and reported
                // as a toast.
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(projection[0])
                val filePath = cursor.getString(columnIndex)
                showLog(this, "DAAA->$filePath")
                addExamAdapter?.setImage(imgPos, filePath, adapterImageType)
            }
            // The cursor is closed whether or not it was read.
            cursor?.close()
        }
    }

    /**
     * Validates in a fixed order: class, subject, sub-subject, chapter, then level, marks, time
     * and description, and finally that at least one question exists. Only the first failure is
     * reported, as a toast for spinners and as a focused field error for text fields.
     */
    private fun checkCondition() {
        if (isSelectionNotEmpty(findViewById<Spinner>(R.id.spinner_class_add_exam))) {
            if (isSelectionNotEmpty(findViewById<Spinner>(R.id.spinner_subject_add_exam))) {
                if (isSelectionNotEmpty(findViewById<Spinner>(R.id.spinner_sub_subject_add_exam))) {
                    if (isSelectionNotEmpty(findViewById<Spinner>(R.id.spinner_chapter_add_exam))) {
                        // When the text is null, the safe call yields null, which is not equal to
                        // true, so a null field fails the check in the same way as an invalid
                        // string.
                        if (findViewById<TextInputEditText>(R.id.TIET_level_name).text?.let { isLegitString(it) } == true) {
                            if (findViewById<TextInputEditText>(R.id.TIET_mark_per_que).text?.let { isLegitString(it) } == true) {
                                if (findViewById<TextInputEditText>(R.id.TIET_paper_time).text?.let { isLegitString(it) } == true) {
                                    if (findViewById<TextInputEditText>(R.id.TIET_paper_desc).text?.let { isLegitString(it) } == true) {
                                        // The paper is sent only when every earlier check passes
                                        // and questionList is not empty.
                                        if (questionList.isEmpty()) {
                                            showShortToast(
                                                this,
                                                "Please add questions to save paper"
                                            )
                                        } else {
                                            onSubmitPaper()
                                        }
                                    } else {
                                        findViewById<TextInputEditText>(R.id.TIET_paper_desc).run {
                                            requestFocus()
                                            error = "Please fill this field"
                                        }
                                    }
                                } else {
                                    findViewById<TextInputEditText>(R.id.TIET_paper_time).run {
                                        requestFocus()
                                        error = "Please fill this field"
                                    }
                                }
                            } else {
                                findViewById<TextInputEditText>(R.id.TIET_mark_per_que).run {
                                    requestFocus()
                                    error = "Please fill this field"
                                }
                            }
                        } else {
                            findViewById<TextInputEditText>(R.id.TIET_level_name).run {
                                requestFocus()
                                error = "Please fill this field"
                            }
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
     * Builds the whole paper payload from the form and questionList, shows the progress dialog,
     * and then uploads images or saves directly. Image fields in the JSON carry only file names,
     * while imgList collects the full local paths to upload.
     */
    private fun onSubmitPaper() {
        // The class spinner's adapter is built from plain strings, so toString() gives the class
        // name itself.
        val className = findViewById<Spinner>(R.id.spinner_class_add_exam).selectedItem.toString()
        // A selection that is not a SubjectModel yields null. With org.json, putting a null value
        // removes the key, so that field is simply left out of the payload.
        val subjectId = (findViewById<Spinner>(R.id.spinner_subject_add_exam).selectedItem as? SubjectModel)?.id
        val subSubjectId = (findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).selectedItem as? SubjectModel)?.id
        val chapterId = (findViewById<Spinner>(R.id.spinner_chapter_add_exam).selectedItem as? SubjectModel)?.id
        val levelName = findViewById<TextInputEditText>(R.id.TIET_level_name).text
        val markPerQue = findViewById<TextInputEditText>(R.id.TIET_mark_per_que).text
        val time = findViewById<TextInputEditText>(R.id.TIET_paper_time).text
        val description = findViewById<TextInputEditText>(R.id.TIET_paper_desc).text
        val rootJson = JSONObject()
        // Keys are those the server endpoint reads.
        rootJson.put("class", className)
        rootJson.put("subject", subjectId)
        rootJson.put("sub_subject", subSubjectId)
        rootJson.put("chapter", chapterId)
        // The live date is converted from the display format to the server format. If parsing
        // returns null, an empty string is sent. An unparseable date also sends an empty
        // string.
        val liveDate = try { GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.tv_live_date).text.toString())?.let { SERVER_DATE_FORMAT.format(it) } ?:"" } catch (e: Exception) { "" }
        // Active is sent only when its radio button is checked. In every other case the paper is
        // sent as Inactive.
        val status = if (findViewById<RadioButton>(R.id.rb_add_exam_active).isChecked) "Active" else "Inactive"
        rootJson.put("livedate", liveDate)
        rootJson.put("livetime", findViewById<TextView>(R.id.tv_live_time).text)
        rootJson.put("level", levelName)
        // The count is taken from questionList, so deleted questions are not counted.
        rootJson.put(
            "totalque",
            questionList.size
        )
        rootJson.put("perquemark", markPerQue)
        rootJson.put("duration", time)
        rootJson.put("description", description)
        rootJson.put("status", status)
        rootJson.put("session", session)
        // A null paperModel leaves "paper_id" out of the payload.
        rootJson.put("paper_id", paperModel?.pid)
        // Each element describes one question with the keys qtype, question, q_image, options,
        // correct_ans, m_options and options_image.
        val allQueJSON = JSONArray()
        // Full local paths of every image referenced by the questions. Whether an upload step runs
        // at all depends on whether this list is empty.
        val imgList = ArrayList<String>()
        for (q in questionList) {
            // Format 1 questions are treated as QuestionModelUnified and all others as
            // QuestionModelMatch. A model of the wrong class fails the safe cast and is skipped.
            if (q.questionFormat == 1) {
                (q as? QuestionModelUnified)?.let {
                    // Type 4 is true/false. It has two fixed text options, "True" and "False", and
                    // no option images.
                    if (it.queTypeNumber == 4) {
                        // The options are fixed strings, so the model's own answer texts are not
                        // sent for this type.
                        val opt1 = jsonObjectOf("type" to "text", "answer" to "True")
                        val opt2 = jsonObjectOf("type" to "text", "answer" to "False")
                        // Only the file name after the last slash goes into "q_image". For
                        // example, "/a/b/x_12.JPEG" becomes "x_12.JPEG", and the full path is
                        // queued for upload.
                        allQueJSON.put(
                            jsonObjectOf(
                                "qtype" to it.queTypeNumber,
                                "question" to it.question,
                                "q_image" to jsonArrayOf(it.queImage.substringAfterLast("/")),
                                "options" to jsonArrayOf(opt1, opt2),
                                "correct_ans" to getCorrectTrueFalseAnswer(it.correctAnswerList),
                                "m_options" to JSONArray(),
                                "options_image" to JSONArray()
                            )
                        )
                        // A true/false question queues only its question image.
                        imgList.add(it.queImage)

                    } else {
                        // Other unified types send four text options taken from answer1 to
                        // answer4.
                        val opt1 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer1
                        )
                        val opt2 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer2
                        )
                        val opt3 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer3
                        )
                        val opt4 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer4
                        )
                        // Each option image records its file name and a 1-based option number,
                        // which matches the 1-based numbering of correct answers in
                        // getStringCorrectList.
                        val optImage1 = jsonObjectOf(
                            "img_name" to it.answerImage1.substringAfterLast("/"),
                            "option_number" to 1
                        )
                        val optImage2 = jsonObjectOf(
                            "img_name" to it.answerImage2.substringAfterLast("/"),
                            "option_number" to 2
                        )
                        val optImage3 = jsonObjectOf(
                            "img_name" to it.answerImage3.substringAfterLast("/"),
                            "option_number" to 3
                        )
                        val optImage4 = jsonObjectOf(
                            "img_name" to it.answerImage4.substringAfterLast("/"),
                            "option_number" to 4
                        )
                        // The correct answers are sent as 1-based strings, converted from the
                        // model's 0-based indices.
                        allQueJSON.put(
                            jsonObjectOf(
                                "qtype" to it.queTypeNumber,
                                "question" to it.question,
                                "q_image" to jsonArrayOf(it.queImage.substringAfterLast("/")),
                                "options" to jsonArrayOf(opt1, opt2, opt3, opt4),
                                "correct_ans" to getStringCorrectList(it.correctAnswerList),
                                "m_options" to JSONArray(),
                                "options_image" to jsonArrayOf(
                                    optImage1,
                                    optImage2,
                                    optImage3,
                                    optImage4
                                )
                            )
                        )
                        // Queues the question image and all four answer images, so each name sent
                        // above has a matching path in the upload list.
                        imgList.add(it.queImage)
                        imgList.add(it.answerImage1)
                        imgList.add(it.answerImage2)
                        imgList.add(it.answerImage3)
                        imgList.add(it.answerImage4)
                    }
                }
            } else {
                (q as? QuestionModelMatch)?.let {
                    // Types 5 and 6 are matching questions. For each of the four rows, the left
                    // column goes to "options" and the right column goes to "m_options".
                    if (it.queTypeNumber == 5) {
                        val opt1 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer1.columnAnswerFirst
                        )
                        val opt2 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer2.columnAnswerFirst
                        )
                        val opt3 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer3.columnAnswerFirst
                        )
                        val opt4 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer4.columnAnswerFirst
                        )
                        val mopt1 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer1.columnAnswerSecond
                        )
                        val mopt2 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer2.columnAnswerSecond
                        )
                        val mopt3 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer3.columnAnswerSecond
                        )
                        val mopt4 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer4.columnAnswerSecond
                        )

                        // For type 5, only the first entry of each row's correctAnswer array is
                        // sent, which gives one answer per row.
                        val co1 = it.answer1.correctAnswer.optString(0)
                        val co2 = it.answer2.correctAnswer.optString(0)
                        val co3 = it.answer3.correctAnswer.optString(0)
                        val co4 = it.answer4.correctAnswer.optString(0)
                        // Type 5 sends no option images, only an empty array.
                        allQueJSON.put(
                            jsonObjectOf(
                                "qtype" to it.queTypeNumber,
                                "question" to it.question,
                                "q_image" to jsonArrayOf(it.queImage.substringAfterLast("/")),
                                "options" to jsonArrayOf(opt1, opt2, opt3, opt4),
                                "correct_ans" to jsonArrayOf(co1, co2, co3, co4),
                                "m_options" to jsonArrayOf(mopt1, mopt2, mopt3, mopt4),
                                "options_image" to jsonArrayOf()
                            )
                        )
                    } else if (it.queTypeNumber == 6) {
                        val opt1 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer1.columnAnswerFirst
                        )
                        val opt2 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer2.columnAnswerFirst
                        )
                        val opt3 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer3.columnAnswerFirst
                        )
                        val opt4 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer4.columnAnswerFirst
                        )
                        val mopt1 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer1.columnAnswerSecond
                        )
                        val mopt2 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer2.columnAnswerSecond
                        )
                        val mopt3 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer3.columnAnswerSecond
                        )
                        val mopt4 = jsonObjectOf(
                            "type" to "text",
                            "answer" to it.answer4.columnAnswerSecond
                        )
                        // For type 6, each row's whole correctAnswer array is sent, so a row can
                        // carry several answers.
                        val co1 = it.answer1.correctAnswer
                        val co2 = it.answer2.correctAnswer
                        val co3 = it.answer3.correctAnswer
                        val co4 = it.answer4.correctAnswer
                        // The result is a nested array with one inner array per row, in row order
                        // 1 to 4.
                        allQueJSON.put(
                            jsonObjectOf(
                                "qtype" to it.queTypeNumber,
                                "question" to it.question,
                                "q_image" to jsonArrayOf(it.queImage.substringAfterLast("/")),
                                "options" to jsonArrayOf(opt1, opt2, opt3, opt4),
                                "correct_ans" to jsonArrayOf(
                                    co1,
                                    co2,
                                    co3,
                                    co4
                                ),
                                "m_options" to jsonArrayOf(mopt1, mopt2, mopt3, mopt4),
                                "options_image" to jsonArrayOf()
                            )
                        )
                    }
                    // This runs for every match question, including types other than 5 and 6,
                    // which add no JSON entry.
                    imgList.add(it.queImage)
                }
            }
        }
        // Attached only after the loop, so the payload contains every question in questionList
        // order.
        rootJson.put("allquestions", allQueJSON)
        // Shown before either path starts. Dismissal happens only in the 400 response handler or
        // in onErrorResponse.
        progress?.show()
        // If any image path was queued, the runnable handles the uploads. Otherwise the payload
        // goes straight to postPaperInDatabase.
        if (imgList.isNotEmpty()) {
            uploadImageAPI(imgList, rootJson)
        } else {
            postPaperInDatabase(rootJson)
        }
    }

    /**
     * Adds the question to the display adapter and to questionList together, keeping their
     * positions aligned for the delete callback.
     */
    override fun onQuestionAdded(questionModel: QuestionModelUnified) {
        showLog(this, questionModel)
        viewAddedExamAdapter.updateItem(questionModel)
        questionList.add(questionModel)
    }

    /**
     * Handles match questions the same way, so both kinds share one ordered list.
     */
    override fun onQuestionAdded(questionModelMatch: QuestionModelMatch) {
        showLog(this, questionModelMatch)
        viewAddedExamAdapter.updateItem(questionModelMatch)
        questionList.add(questionModelMatch)
    }

    /**
     * Handles the string responses for subjects (200), sub-subjects with chapters (300) and the
     * save (400). A parsing failure in any of them is caught and shown as a JSON error.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        try {
            when (requestCode) {
                // Rebuilds the subject spinner from the class's subjects, with the placeholder
                // first. Selecting a subject then loads that subject's sub-subjects.
                200 -> {
                    val rootJson = JSONObject(response)
                    // A status other than 1 leaves the subject spinner unchanged, and no message
                    // is shown.
                    if (rootJson.optInt("status") == 1) {
                        val dataArray = rootJson.getJSONArray("data")
                        val subjectList = ArrayList<SubjectModel>()
                        subjectList.add(
                            zeroIndexSubject
                        )
                        for (i in 0 until dataArray.length()) {
                            // Entries that are not JSON objects are skipped. An object that lacks
                            // "id" or "subject" makes getString throw, which lands in the outer
                            // catch.
                            val dataObj = dataArray.optJSONObject(i)
                            dataObj?.run {
                                val id = getString("id")
                                val subject = getString("subject")
                                val model = SubjectModel(id, "", subject)
                                subjectList.add(model)
                            }
                        }
                        // A new adapter replaces the old list completely, so subjects from an
                        // earlier class do not remain.
                        findViewById<Spinner>(R.id.spinner_subject_add_exam).adapter =
                            SubjectSpinnerAdapter(
                                this, subjectList
                            )
                        // Position 0 is the placeholder and sends nothing. Any other subject posts
                        // its id and the current class name as request 300.
                        findViewById<Spinner>(R.id.spinner_subject_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    val item = parent?.getItemAtPosition(position)
                                    if (position != 0) {
                                        // load the sub-subjects of the selected subject
                                        if (hasInternetWithAlert(this@ActivityAddMoreExamTeacher)) {
                                            // A subject that is not a SubjectModel would send the
                                            // text "null" as its id, because toString() is called
                                            // on a null value.
                                            VolleyHandler.addRequestWithPostParam(
                                                this@ActivityAddMoreExamTeacher,
                                                GET_SUB_SUBJECT_WITH_CHAPTER_OS,
                                                300,
                                                mutableMapOf<String, String>().apply {
                                                    put(
                                                        "subject_id",
                                                        (item as? SubjectModel)?.id.toString()
                                                    )
                                                    put(
                                                        "class",
                                                        findViewById<Spinner>(R.id.spinner_class_add_exam).selectedItem.toString()
                                                    )
                                                }
                                            )
                                        }
                                    }
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {
                                }
                            }
                        // Matches by display name against paperModel.subjectName. If no name
                        // matches, no selection is made and the cascade stops at this level.
                        val preSelSubjectModel =
                            subjectList.firstOrNull { it.subject == paperModel?.subjectName }
                        if (preSelSubjectModel != null) {
                            findViewById<Spinner>(R.id.spinner_subject_add_exam).setSelection(
                                subjectList.indexOf(
                                    preSelSubjectModel
                                )
                            )
                        }
                    }
                }
                // Builds the sub-subject list and a map from each sub-subject id to its chapters,
                // both taken from the same response. Choosing a sub-subject later fills the
                // chapter spinner from the map without a further request.
                300 -> {
                    val rootJson = JSONObject(response)
                    if (rootJson.optInt("status") == 1) {
                        val dataArray = rootJson.getJSONArray("data")
                        val subSubjectList = ArrayList<SubjectModel>()
                        subSubjectList.add(zeroIndexSubSubject)
                        // Keyed by sub-subject id so the selection listener can look up chapters
                        // by the selected model's id.
                        val chapterMap = HashMap<String, List<SubjectModel>>()
                        for (i in 0 until dataArray.length()) {
                            val dataObj = dataArray.getJSONObject(i)
                            val id = dataObj.getString("id")
                            val subject = dataObj.getString("sub_subject")
                            val model = SubjectModel(id, "", subject)
                            subSubjectList.add(model)
                            val chapterList = ArrayList<SubjectModel>()
                            // A sub-subject with no "chapter" array throws here, and the whole
                            // response is rejected by the outer catch.
                            val chapterArray = dataObj.getJSONArray("chapter")
                            for (j in 0 until chapterArray.length()) {
                                val chapterJson = chapterArray.getJSONObject(j)
                                val cId = chapterJson.getString("id")
                                val chapter = chapterJson.getString("chapter")
                                val chapModel = SubjectModel(cId, "", chapter)
                                chapterList.add(chapModel)
                            }
                            // If ids repeat, the later entry's chapters replace the earlier ones
                            // in the map.
                            chapterMap[dataObj.getString("id")] = chapterList
                        }
                        // Replaces the sub-subject adapter, so an earlier subject's entries do not
                        // remain.
                        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).adapter =
                            SubjectSpinnerAdapter(
                                this, subSubjectList
                            )
                        // A real sub-subject rebuilds the chapter spinner from chapterMap and then
                        // pre-selects paperModel's chapter by name. The placeholder resets the
                        // chapter spinner to its placeholder alone.
                        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    val item = parent?.getItemAtPosition(position)
                                    // If an id is missing, "" is used, which matches no map key,
                                    // so only the chapter placeholder is shown.
                                    if (position != 0) {
                                        val subSubjectId =
                                            (item as? SubjectModel)?.id ?: ""
                                        // load chapters of the selected sub-subject
                                        val list = ArrayList<SubjectModel>()
                                        list.add(zeroIndexChapter)

                                        // A missing or empty entry leaves the chapter list holding
                                        // only the placeholder.
                                        val mapList = chapterMap[subSubjectId]
                                        if (mapList != null) {
                                            if (mapList.isNotEmpty()) {
                                                list.addAll(mapList)
                                            }
                                        }
                                        // The chapter adapter is replaced each time the selection
                                        // changes, so chapters of another sub-subject never
                                        // remain.
                                        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
                                            SubjectSpinnerAdapter(this@ActivityAddMoreExamTeacher, list)
                                        // Chapters are matched by display name. If nothing
                                        // matches, the chapter stays on the placeholder and
                                        // checkCondition will ask for a chapter.
                                        val preSelChapter = paperModel?.chapterName
                                        val preSelChapterModel =
                                            list.firstOrNull { it.subject == preSelChapter }
                                        if (preSelChapterModel != null) {
                                            findViewById<Spinner>(R.id.spinner_chapter_add_exam).setSelection(
                                                list.indexOf(
                                                    preSelChapterModel
                                                )
                                            )
                                        }
                                    } else {
                                        // zero index selected
                                        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
                                            SubjectSpinnerAdapter(
                                                this@ActivityAddMoreExamTeacher, listOf(
                                                    zeroIndexChapter
                                                )
                                            )
                                    }
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {
                                }
                            }
                        // Selecting the matching sub-subject triggers the listener above, which
                        // fills and pre-selects the chapters.
                        val preSelSubSubject = paperModel?.subSubjectName
                        val preSelSubSubjectModel =
                            subSubjectList.firstOrNull { it.subject == preSelSubSubject }
                        if (preSelSubSubjectModel != null) {
                            findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).setSelection(
                                subSubjectList.indexOf(
                                    preSelSubSubjectModel
                                )
                            )
                        }
                    }
                }
                // Save result. The progress dialog is dismissed before the response is parsed, so
                // it also closes when parsing fails.
                400 -> {
                    // Dismisses only when the dialog is showing, so this is harmless if it was
                    // never shown.
                    progress?.let { if (it.isShowing) it.dismiss() }
                    val jsonResp = JSONObject(response)
                    showShortToast(this, jsonResp.optString("msg"))
                    // The server message is always shown. The screen closes only on status 1, so a
                    // rejected save keeps the form for another try.
                    if (jsonResp.optInt("status") == 1) {
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            // Any parsing failure in the branches above ends here and shows the generic JSON
            // error.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Every failed request, whatever its code, logs the error, shows the server error and closes
     * the progress dialog if it is open.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        // Leaves the screen usable after a failed save so that the user can submit again.
        progress?.let { if (it.isShowing) it.dismiss() }

    }

    /**
     * Handles JSON-object responses. Only request 100, the class list, is acted on here, and other
     * codes are ignored.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        when (requestCode) {
            // Fills the class spinner and wires it to load subjects. Pre-selecting the paper's
            // class then starts the whole cascade.
            100 -> {
                try {
                    // A status other than 1 leaves the placeholder-only class spinner in place, so
                    // checkCondition will report that no class is selected.
                    if (response.optInt("status") == 1) {
                        val dataArray = response.getJSONArray("data")
                        // Plain strings are used because the class is sent by name and not by id.
                        val classList = ArrayList<String>()
                        classList.add(
                            "Please select class"
                        )
                        for (i in 0 until dataArray.length()) {
                            val dataObj = dataArray.getJSONObject(i)
                            val className = dataObj.getString("class")
                            classList.add(className)
                        }
                        val spinner = findViewById<Spinner>(R.id.spinner_class_add_exam)
                        // A new adapter replaces the placeholder-only one set in onCreate.
                        spinner.adapter =
                            BookTypeSpinnerAdapter(this, classList.toTypedArray())
                        // A change away from position 0 posts the class name with an empty "uid"
                        // as request 200. The placeholder sends nothing.
                        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                val item = parent?.getItemAtPosition(position)
                                if (position != 0) {
                                    // load the subjects of the selected class
                                    if (hasInternetWithAlert(this@ActivityAddMoreExamTeacher)) {
                                        VolleyHandler.addRequestWithPostParam(
                                            this@ActivityAddMoreExamTeacher,
                                            GET_HOME_SUBJECT_BY_CLASS_OS,
                                            200,
                                            mutableMapOf(
                                                Pair("class", item.toString()),
                                                Pair("uid", "")
                                            )
                                        )
                                    }
                                }
                            }

                            override fun onNothingSelected(p0: AdapterView<*>?) {
                            }
                        }
                        // indexOf returns -1 when paperModel is null or its class name is not in
                        // the list.
                        val preSelectedClassIndex = classList.indexOf(paperModel?.className)
                        // Selecting the paper's class fires the listener above, which requests the
                        // subjects and so continues the pre-selection chain.
                        findViewById<Spinner>(R.id.spinner_class_add_exam).setSelection(preSelectedClassIndex)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Only request code 100 is acted on. It stores the flag, shows the chosen text and parses it
     * with GENERIC_DATE_FORMAT.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        if (requestCode == 100) {
            isDateSelected = true
            findViewById<TextView>(R.id.tv_live_date).text = date
            // A null date is parsed as an empty string.
            fromDateObj = GENERIC_DATE_FORMAT.parse(date ?: "")
        }
    }

    /**
     * Required by OnDateSelectedListener. The raw year, month and day are not used here.
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {

    }

//-----------------------------------------------------------------------------------------------------------------//

    private fun getStringCorrectList(correctAnswerList: List<Int>): JSONArray {
        // Converts 0-based answer indices into 1-based strings in the same order. For example, [0,
        // 2] becomes ["1", "3"], matching the option numbers sent with option images.
        val array = JSONArray()
        // An empty list gives an empty array.
        correctAnswerList.forEach {
            // add 1 because the list is zero based
            array.put((it + 1).toString())
        }
        return array
    }

    /**
     * Reads only the first index: 0 means "True", and any other value means "False". An empty list
     * throws IndexOutOfBoundsException, and the submit path does not catch it.
     */
    private fun getCorrectTrueFalseAnswer(correctAnswerList: List<Int>): JSONArray {
        return if (correctAnswerList[0] == 0) {
            jsonArrayOf("True")
        } else {
            jsonArrayOf("False")

        }
    }

    /**
     * Runs the upload on a new plain thread so that network I/O stays off the main thread. The
     * runnable receives the activity, the paths and the finished payload.
     */
    private fun uploadImageAPI(fileList: List<String>, rootJson: JSONObject) {
        val runnable = ActivityAddMoreExamTeacherUploadImageAPIRunnable(this, fileList, rootJson)
        val thread = Thread(runnable)
        thread.start()
    }

    /**
     * Sends the paper as a single "json" form field holding the serialised payload. The reply
     * comes back to onLegitResponse as request 400.
     */
    internal fun postPaperInDatabase(rootJson: JSONObject) {
        VolleyHandler.addRequestWithPostParam(
            this,
            POST_PAPER_APP_MORE,
            400,
            mutableMapOf("json" to rootJson.toString())
        )
    }
}
