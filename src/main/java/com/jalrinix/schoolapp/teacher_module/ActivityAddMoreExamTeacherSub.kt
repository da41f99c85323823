/*
 * Lets a teacher add more subjective questions to an existing paper passed in as the "paper_data"
 * extra, then posts the whole paper to the server. On start the form is filled from that
 * PaperModel, the class, subject, sub-subject and chapter spinners are disabled, and a chain of
 * requests fills them: code 100 loads classes, whose selection requests subjects (200), whose
 * selection requests sub-subjects with chapters (300), whose selection builds the chapter list
 * locally. Each step preselects the entry whose name matches the paper. Questions come from
 * DialogAddQuestionSubj through onQuestionAdded and are kept in questionListSub alongside the
 * displayed queAdapter. Submitting validates the form, builds one JSON object and either hands it
 * with the image paths to a background upload or posts it directly under code 400; that reply
 * closes the activity on success.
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
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration

import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.AddQuestionSubj
import com.jalrinix.schoolapp.model.QuestionSuper
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.online_study.contract.SubjectiveTestViewModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterAddedExamSubjective
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AddExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.ViewAddedExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogAddQuestionSubj
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.POST_PAPER_APP_MORE_SUB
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

import kotlinx.android.synthetic.main.activity_add_exam_teacher.*

import java.io.File
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as listener for the question dialog, for Volley responses routed by request code, and for
 * date picks from DateSelector; the callbacks share the fields below.
 */
class ActivityAddMoreExamTeacherSub : AppCompatActivity(), DialogAddQuestionSubj.QuestionAddListener, ResponseCallback, OnDateSelectedListener {

    /**
     * Adapter for the image flow: its taps record which row and which image slot will receive the
     * next captured or picked image, and setImage is called on it with the result.
     */
    private var ad: AddExamAdapter? = null
    /**
     * 0 targets the question image; any other value is the answer position passed by
     * onAnswerImageClick, forwarded unchanged to setImage.
     */
    internal var adapterImageType = 0
    private var appColor: Int = 0
    private var fromDateObj: Date? = null
    private var isDateSelected = false
    internal var isTimeSelected = false
    internal var paperModel: PaperModel? = null
    internal var progress: ProgressDialog? = null
    internal var timeInMili = 0L
    internal var addedBy = ""
    /**
     * Set in onCreate; imgPath and getPhotoFileUri both build on it, so the file the camera writes
     * and the path remembered for the adapter match.
     */
    internal var folderPath = ""
    internal var imgPath = ""
    /**
     * Row position of the item awaiting an image; -1 until a row is tapped.
     */
    internal var imgPos = -1
    private val ada = ViewAddedExamAdapter()
    private val questionList = ArrayList<QuestionSuper>()
    /**
     * Placeholders with id "-1" sit at index 0 of each spinner; the selection listeners treat
     * position 0 as no choice and skip the follow-up step.
     */
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")
    private var session = ""
    /**
     * queAdapter shows the questions and questionListSub holds the models that get submitted;
     * onQuestionAdded appends to both and a delete removes the same position from the list,
     * keeping indexes aligned.
     */
    private val queAdapter = AdapterAddedExamSubjective(arrayListOf())
    private val questionListSub = ArrayList<AddQuestionSubj>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_exam_teacher)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this@ActivityAddMoreExamTeacherSub)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
        }
        tv_add_question.setBackgroundColor(appColor)
        tv_add_exam_submit.setBackgroundColor(appColor)
        app_title.text = "Add Exam"
        // The paper being extended; each text field below falls back to "NA", and the live date
        // and time to null, when a value is missing.
        paperModel = intent.getParcelableExtra("paper_data")
        TIET_level_name.setText(paperModel?.level ?: "NA")
        TIET_mark_per_que.setText(paperModel?.per_que_marks ?: "NA")
        TIET_paper_time.setText(paperModel?.time ?: "NA")
        TIET_paper_desc.setText(paperModel?.description ?: "NA")
        tv_live_date.text = paperModel?.liveDate
        tv_live_time.text = paperModel?.liveTime

        // The hierarchy spinners are locked, so their values come only from preselecting the
        // paper's own class, subject, sub-subject and chapter as each list arrives.
        spinner_class_add_exam.isEnabled = false
        spinner_subject_add_exam.isEnabled = false
        spinner_sub_subject_add_exam.isEnabled = false
        spinner_chapter_add_exam.isEnabled = false

        // Any status other than exactly "Inactive", including null, shows as Active.
        if (paperModel?.status == "Inactive") {
            rb_add_exam_inactive.isChecked = true
        } else {
            rb_add_exam_active.isChecked = true
        }

        // Shown just before submission and dismissed by the 400 response or by onErrorResponse;
        // non-cancelable so the form cannot be used mid-post.
        progress = ProgressDialog(this@ActivityAddMoreExamTeacherSub).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }
        // The teacher id becomes addedBy, sent with the paper and used in camera file names;
        // session is also sent with the paper. Both default to empty.
        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        addedBy = sp?.getString("idno", "") ?: ""
        session = sp?.getString("session", "") ?: ""

        // Whitespace is stripped from the app name to form the top folder, so an app name "A B"
        // gives .../AB/AddExam on public external storage.
        folderPath = Environment.getExternalStoragePublicDirectory(
                Regex("\\s")
                        .replace(resources.getString(R.string.app_name), "")
        ).toString() + File.separator +
                "AddExam"
        // Each spinner starts with only its placeholder until the matching response replaces the
        // adapter.
        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this@ActivityAddMoreExamTeacherSub, arrayOf("Please select class"))
        spinner_subject_add_exam.adapter= SubjectSpinnerAdapter(this@ActivityAddMoreExamTeacherSub, mutableListOf(zeroIndexSubject))
        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityAddMoreExamTeacherSub, listOf(zeroIndexSubSubject))
        spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityAddMoreExamTeacherSub, listOf(zeroIndexChapter))

        rec_add_exam_paper.addItemDecoration(DividerItemDecoration(this@ActivityAddMoreExamTeacherSub, DividerItemDecoration.VERTICAL))
        ad = AddExamAdapter()
        // Question-image taps use slot 0 and answer-image taps pass the answer position as the
        // slot; both open the camera, gallery and document chooser.
        ad?.setOnItemTapListener(object : AddExamAdapter.OnItemTapListener {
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
        ada.setOnItemTapListener(object : ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                questionList.removeAt(position)
            }
        })
        // Keeps questionListSub in step with rows removed from the displayed list, so deleted
        // questions are not submitted.
        queAdapter.setOnItemTapListener { position, _ ->
            questionListSub.removeAt(position)
        }
        rec_add_exam_paper.adapter = queAdapter

        // Validation and submission run only when hasInternetWithAlert passes.
        tv_add_exam_submit.setOnClickListener {
            if (hasInternetWithAlert(this@ActivityAddMoreExamTeacherSub))
                checkCondition()
        }
        val handler = Handler(Looper.getMainLooper())
        // The dialog receives addedBy under "added_by" and reports each finished question back
        // through onQuestionAdded.
        tv_add_question.setOnClickListener {
            val subj = DialogAddQuestionSubj()
            val bundle = Bundle()
            bundle.putString("added_by", addedBy)
            subj.arguments = bundle
            subj.show(supportFragmentManager, "add")
        }

        // Starts the spinner chain; the class list returns to the JSONObject onLegitResponse under
        // code 100.
        if (hasInternetWithAlert(this))
            VolleyHandler.addRequestWithoutPostParam(this@ActivityAddMoreExamTeacherSub, GET_CLASS_OS, 100, 2)

        val selectorDate = DateSelector(this)
        tv_live_date.setOnClickListener(ActivityAddMoreExamTeacherSubDateClickListener(selectorDate))
        tv_live_time.setOnClickListener(ActivityAddMoreExamTeacherSubTimeClickListener(this))

    }

    /**
     * The toolbar up arrow behaves like back; other items are reported as not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return false
        }
    }


    /**
     * Builds, but does not show, a chooser for camera, gallery or document. dialog is assigned
     * before the builder returns, so it is non-null by the time any option is clicked, and each
     * option closes the chooser before acting.
     */
    private fun makeDialogNew(): Dialog? {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this@ActivityAddMoreExamTeacherSub)
        val view = View.inflate(this@ActivityAddMoreExamTeacherSub, R.layout.dialog_file_selector, null)

        view.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)
        view.findViewById<TextView>(R.id.camera).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog?.dismiss()
                checkMultiplePermissionsX(1)
            }
        })
        view.findViewById<TextView>(R.id.gallery).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog?.dismiss()
                checkMultiplePermissionsX(2)
            }
        })
        // Creates the AdminTime folder on first use and scans it for the media store; this folder
        // is separate from folderPath, where captures are saved.
        val n1 = resources.getString(R.string.app_name)
        val folderPath = Environment.getExternalStoragePublicDirectory(Regex("\\s").replace(n1, "") + "/AdminTime")
        if (!folderPath.exists()) {
            folderPath.mkdirs()
            scanMedia(this@ActivityAddMoreExamTeacherSub, folderPath)
        }
        view.findViewById<TextView>(R.id.tv_doc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog?.dismiss()
                // The document picker opens only when isBelowAndroidVersion10 is false; otherwise
                // this option just closes the dialog.
                if (!isBelowAndroidVersion10()) {
                    FilePickerBuilder.getInstance().setMaxCount(1)
                        .setSelectedFiles(ArrayList())
                        .setActivityTheme(R.style.Theme_2)
                        .pickDocument(this@ActivityAddMoreExamTeacherSub)
                }
            }
        })
        builder.setView(view)
        dialog = builder.create()
        return dialog
    }

    /**
     * 1 launches the camera writing to a new file, any other value opens the gallery; the result
     * returns to onActivityResult under the same code.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        if (req == 1) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The name joins addedBy with the current epoch millis, e.g. "T1" at millis 123 gives
            // T1_123.JPEG. imgPath is remembered because the camera result does not carry the path
            // back.
            val img_Name = addedBy + "_" + Date().time.toString() + ".JPEG"
            imgPath = folderPath + File.separator + img_Name
            val file = getPhotoFileUri(img_Name)
            // Below API 24 a file Uri is passed; from 24 the file goes through a FileProvider with
            // authority packageName + ".provider", since file Uris cannot be handed to other apps
            // there.
            if (Build.VERSION.SDK_INT < 24) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, file)
            } else {
                val file1 = File(file.path)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(applicationContext, packageName + ".provider", file1))
            }
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Nothing is launched if no app can handle the capture intent.
            if (cameraIntent.resolveActivity(packageManager) != null) {
                startActivityForResult(cameraIntent, 1)
            }
        } else {
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2)
        }
    }

    /**
     * Ensures folderPath exists, then returns a file Uri for imageName inside it, the same
     * location stored in imgPath.
     */
    fun getPhotoFileUri(imageName: String): Uri {
        var file = File(folderPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        file = File(file.path + File.separator + imageName)
        return Uri.fromFile(file)
    }

    /**
     * Only successful results are handled; a canceled capture or pick leaves the adapter
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The camera wrote to imgPath, so that path is assigned to the remembered row and
                // slot; any failure is reported by toast.
                1 -> try {
                    showLog(this@ActivityAddMoreExamTeacherSub, "DAAA->$imgPath")
                    ad?.setImage(imgPos, imgPath, adapterImageType)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(this@ActivityAddMoreExamTeacherSub, "Unable to load image !please try again")
                }
                2 -> try {
                    if (data != null)
                        handleResultFromChooser(data)
                    else
                        showShortToast(this@ActivityAddMoreExamTeacherSub, "Unable to load image !please try again")
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(this@ActivityAddMoreExamTeacherSub, "Unable to load image !please try again")
                }
                // Code 234 carries the document picker's selection; only the first path is logged
                // and it is not attached to any question.
                234 -> if (data != null) try {
                    val docPaths = ArrayList<String>()
                    val selectedDocs = data.getStringArrayListExtra("SELECTED_DOCS")
                    if (selectedDocs != null) docPaths.addAll(selectedDocs)
                    if (docPaths.isNotEmpty()) {
                        val filePath = docPaths[0]
                        showLog(this@ActivityAddMoreExamTeacherSub, filePath)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(this@ActivityAddMoreExamTeacherSub, "Unable to load image !please try again")
                }
            }
        }
    }

    /**
     * Resolves the picked content Uri to a file path through the MediaStore DATA column and hands
     * it to the adapter for the remembered row and slot; the cursor is closed whether or not a
     * path was read.
     */
    private fun handleResultFromChooser(data: Intent) {
        val selectedImageUri = data.data
        if (null != selectedImageUri) {
            var picturePath: String? = null
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(selectedImageUri, projection, null, null, null)
            if (null != cursor) {
                // Only the first row is read, and a null path is passed on as is.
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(projection[0])
                picturePath = cursor.getString(columnIndex)
                showLog(this@ActivityAddMoreExamTeacherSub, "DAAA->$picturePath")
                ad?.setImage(imgPos, picturePath, adapterImageType)
            }
            cursor?.close()
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: the four spinners report by toast,
     * then level, mark, time and description by focusing the field and setting its error, and
     * finally at least one added question is required before submitting.
     */
    private fun checkCondition() {
        if (spinner_class_add_exam.isSelectionNotEmpty()) {
            if (spinner_subject_add_exam.isSelectionNotEmpty()) {
                if (spinner_sub_subject_add_exam.isSelectionNotEmpty()) {
                    if (spinner_chapter_add_exam.isSelectionNotEmpty()) {
                        if (TIET_level_name.text?.isLegitString() == true) {
                            if (TIET_mark_per_que.text?.isLegitString() == true) {
                                if (TIET_paper_time.text?.isLegitString() == true) {
                                    if (TIET_paper_desc.text?.isLegitString() == true) {
                                        if (questionListSub.isNotEmpty()) {
                                            onSubmitPaper()
                                        } else {
                                            showShortToast(this@ActivityAddMoreExamTeacherSub, "Please add questions to save paper")
                                        }
                                    } else {
                                        TIET_paper_desc.requestFocus()
                                        TIET_paper_desc.error = "Please fill this field"
                                    }
                                } else {
                                    TIET_paper_time.requestFocus()
                                    TIET_paper_time.error = "Please fill this field"
                                }
                            } else {
                                TIET_mark_per_que.requestFocus()
                                TIET_mark_per_que.error = "Please fill this field"
                            }
                        } else {
                            TIET_level_name.requestFocus()
                            TIET_level_name.error = "Please fill this field"
                        }
                    } else {
                        showShortToast(this@ActivityAddMoreExamTeacherSub, "Please select chapter")
                    }
                } else {
                    showShortToast(this@ActivityAddMoreExamTeacherSub, "Please select sub subject")
                }
            } else {
                showShortToast(this@ActivityAddMoreExamTeacherSub, "Please select subject")
            }
        } else {
            showShortToast(this@ActivityAddMoreExamTeacherSub, "Please select class")
        }
    }

    /**
     * Class is sent as the spinner text, while subject, sub-subject and chapter send their
     * SubjectModel ids, which are null if the selected item is not a SubjectModel.
     */
    private fun onSubmitPaper() {
        val selectedClass = spinner_class_add_exam.selectedItem.toString()
        val subj = spinner_subject_add_exam.selectedItem as? SubjectModel
        val selectedSubject = subj?.id
        val subSubj = spinner_sub_subject_add_exam.selectedItem as? SubjectModel
        val selectedSubSubject = subSubj?.id
        val subChapter = spinner_chapter_add_exam.selectedItem as? SubjectModel
        val selectedChapter = subChapter?.id
        val paperLevel = TIET_level_name.text
        val mark = TIET_mark_per_que.text
        val duration = TIET_paper_time.text
        val paperDesc = TIET_paper_desc.text
        val rootJson = JSONObject()
        rootJson.put("class", selectedClass)
        rootJson.put("subject", selectedSubject)
        rootJson.put("sub_subject", selectedSubSubject)
        rootJson.put("chapter", selectedChapter)
        // The live date shown in GENERIC_DATE_FORMAT is reformatted to SERVER_DATE_FORMAT. A null
        // parse result or a malformed date sends an empty string.
        val date = try { GENERIC_DATE_FORMAT.parse(tv_live_date.text.toString()) } catch (e: Exception) { null }
        val serverDate = if (date != null) SERVER_DATE_FORMAT.format(date) else ""
        // Status comes from the radio buttons, so a change on this screen overrides the paper's
        // original status.
        val selectedStatus = if (rb_add_exam_active.isChecked) "Active" else "Inactive"

        rootJson.put("livedate", serverDate)
        rootJson.put("livetime", tv_live_time.text)
        rootJson.put("level", paperLevel)

        // totalque counts only the questions added on this screen.
        rootJson.put("totalque", questionListSub.size)
        rootJson.put("perquemark", mark)
        rootJson.put("duration", duration)
        rootJson.put("description", paperDesc)
        rootJson.put("status", selectedStatus)

        rootJson.put("session", session)
        rootJson.put("paper_id", paperModel?.pid)
        rootJson.put("added_by", addedBy)

        val array = JSONArray()
        val files = arrayListOf<String?>()

        // Each question becomes an object with qtype 7 whose image fields carry names, while full
        // paths are gathered into files; two questions with one question image and one solution
        // image each give 2 array entries and 4 paths.
        for (subjModel in questionListSub) {
            array.put(
                jsonObjectOf(
                    "question" to subjModel.question,
                    "solution" to subjModel.answer,
                    "qtype" to 7,
                    "quemark" to subjModel.queMark,
                    "q_image" to JSONArray(subjModel.queImgList.map{it.imgName}),
                    "solution_image" to JSONArray(subjModel.ansImgList.map{it.imgName})
                ))
            subjModel.queImgList.forEach {
                files.add(it.path)
            }
            subjModel.ansImgList.forEach {
                files.add(it.path)
            }
        }
        rootJson.put("allquestions", array)

        // The progress dialog stays up until the 400 reply or an error; with images the upload
        // receives rootJson, otherwise it is posted at once.
        progress?.show()
        if (files.isNotEmpty()) {
            uploadImageAPI(files, rootJson)
        } else {
            postPaperInDatabase(rootJson)
        }
    }

    /**
     * Shows the question as a SubjectiveTestViewModel with type 7 and image paths, then stores the
     * original model for submission, so both lists grow together.
     */
    override fun onQuestionAdded(model: AddQuestionSubj) {
        showLog(this, "onQuestionAdded->$model")
        queAdapter.addItem(
            SubjectiveTestViewModel(
                0,
                7,
                model.question,
                model.queImgList.map { it.path },
                model.answer,
                model.ansImgList.map{it.path},
            )
        )

        questionListSub.add(model)
    }


    /**
     * Array responses are not handled here and go to the interface default.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Handles string replies by request code: 200 fills subjects, 300 fills sub-subjects and
     * chapters, 400 is the paper post result. Any parse error shows a JSON error instead.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        try {
            when (requestCode) {

                200 -> {
                    val resObj = JSONObject(response)
                    val isLegit = resObj.optInt("status") == 1
                    if (isLegit) {
                        val arr = resObj.getJSONArray("data")
                        val subjectList = arrayListOf<SubjectModel>()
                        subjectList.add(zeroIndexSubject)
                        for (i in 0 until arr.length()) {
                            // Entries that are not objects are skipped; the subject list always
                            // starts with the placeholder.
                            val obj = arr.optJSONObject(i) ?: continue
                            val id = obj.getString("id")
                            val subject = obj.getString("subject")
                            subjectList.add(SubjectModel(id, "", subject))
                        }
                        
                        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityAddMoreExamTeacherSub, subjectList)
                        // The listener is attached before setSelection below, so preselecting the
                        // paper's subject fires the sub-subject request with the subject id and
                        // the selected class.
                        spinner_subject_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                                val selItem = adapterView?.getItemAtPosition(position)
                                if (position != 0) {
                                    if (hasInternetWithAlert(this@ActivityAddMoreExamTeacherSub))
                                        VolleyHandler.addRequestWithPostParam(this@ActivityAddMoreExamTeacherSub,
                                            GET_SUB_SUBJECT_WITH_CHAPTER_OS,
                                            300,
                                            mutableMapOf("subject_id" to (selItem as? SubjectModel)?.id.toString(),
                                            "class" to spinner_class_add_exam.selectedItem.toString()))
                                }
                            }
                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        }
                        // Matching is by display name; if nothing matches, the spinner stays on
                        // the placeholder and the chain stops here.
                        val selModelSubject = subjectList.firstOrNull { it.subject == paperModel?.subjectName }
                        if (selModelSubject != null) {
                            val selPosSubject = subjectList.indexOf(selModelSubject)
                            spinner_subject_add_exam.setSelection(selPosSubject)
                        }
                    }
                }
                300 -> {
                    val resObj = JSONObject(response)
                    val isLegit = resObj.optInt("status") == 1
                    if (isLegit) {
                        val dataArr = resObj.getJSONArray("data")
                        val subSubjectList = arrayListOf<SubjectModel>()
                        subSubjectList.add(zeroIndexSubSubject)
                        // Chapters are cached per sub-subject id, so picking a sub-subject fills
                        // the chapter spinner without another request.
                        val chapterList: MutableMap<String, List<SubjectModel>> = HashMap()
                        for (i in 0 until dataArr.length()) {
                            val obj = dataArr.getJSONObject(i)
                            val id = obj.getString("id")
                            val subSubject = obj.getString("sub_subject")
                            
                            subSubjectList.add(SubjectModel(id, "", subSubject))
                            
                            val chapterArr = obj.getJSONArray("chapter")
                            val subList = arrayListOf<SubjectModel>()
                            for (j in 0 until chapterArr.length()) {
                                val chapObj = chapterArr.getJSONObject(j)
                                val cId = chapObj.getString("id")
                                val chapter = chapObj.getString("chapter")
                                subList.add(SubjectModel(cId, "", chapter))
                            }
                            // A repeated sub-subject id overwrites the earlier chapter list.
                            chapterList[obj.getString("id")] = subList
                        }
                        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityAddMoreExamTeacherSub, subSubjectList)
                        spinner_sub_subject_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                                val selItem = parent?.getItemAtPosition(position)
                                if (position != 0) {
                                    val selId = (selItem as? SubjectModel)?.id ?: ""
                                    val subList = arrayListOf<SubjectModel>()
                                    subList.add(zeroIndexChapter)
                                    // Rebuilt on each selection with the placeholder first, e.g.
                                    // cached [c1, c2] gives [placeholder, c1, c2]; a chapter named
                                    // like the paper's chapter is then selected.
                                    if (chapterList[selId]?.isNotEmpty() == true)
                                        chapterList[selId]?.map { subList.add(it) }

                                    spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityAddMoreExamTeacherSub, subList)
                                    val selModel = subList.find { it.subject == paperModel?.chapterName }
                                    if (selModel != null) {
                                        val selPos = subList.indexOf(selModel)
                                        spinner_chapter_add_exam.setSelection(selPos)
                                    }
                                } else {
                                    // Choosing the placeholder resets chapters to the placeholder
                                    // alone.
                                    spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityAddMoreExamTeacherSub, listOf(zeroIndexChapter))
                                }
                            }
                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        }
                        // Preselecting the paper's sub-subject fires the listener above, which in
                        // turn fills and preselects the chapter.
                        val selModelSubSubject = subSubjectList.find { it.subject == paperModel?.subSubjectName }
                        if (selModelSubSubject != null) {
                            val selPosSubSubject = subSubjectList.indexOf(selModelSubSubject)
                            spinner_sub_subject_add_exam.setSelection(selPosSubSubject)
                        }
                    }
                }
                400 -> {
                    // Closed first so it is gone even if the reply cannot be parsed; the server
                    // message is shown and status 1 ends the activity.
                    if (progress?.isShowing == true) progress?.dismiss()
                    val resObj = JSONObject(response)
                    showShortToast(this@ActivityAddMoreExamTeacherSub, resObj.optString("msg"))
                    if (1 == resObj.optInt("status")) finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityAddMoreExamTeacherSub)
        }
    }

    /**
     * Any failed request shows a server error and closes the progress dialog if open, returning a
     * failed post to the form.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this@ActivityAddMoreExamTeacherSub)
        if (progress?.isShowing == true) progress?.dismiss()
    }

    /**
     * Handles the class list for code 100; classes are plain strings, and the listener, attached
     * before preselection, requests subjects with the chosen class name and an empty uid.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        when (requestCode) {
            100 -> try {
                val isLegit = response.optInt("status") == 1
                if (isLegit) {
                    val arr = response.getJSONArray("data")
                    val classList = ArrayList<String>()
                    classList.add("Please select class")
                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)
                        classList.add(obj.getString("class"))
                    }
                    spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this@ActivityAddMoreExamTeacherSub, classList.toTypedArray())
                    spinner_class_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                            val selItem = adapterView?.getItemAtPosition(position)
                            if (position != 0) {
                                if (hasInternetWithAlert(this@ActivityAddMoreExamTeacherSub))
                                    VolleyHandler.addRequestWithPostParam(this@ActivityAddMoreExamTeacherSub,
                                        GET_HOME_SUBJECT_BY_CLASS_OS,
                                        200,
                                        mutableMapOf("class" to (selItem.toString()),
                                        "uid" to ""))
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                    // indexOf gives -1 when the paper's class name is not in the list, and that
                    // value is passed to setSelection unchanged.
                    val selModelClass = classList.indexOf(paperModel?.className)
                    spinner_class_add_exam.setSelection(selModelClass)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this@ActivityAddMoreExamTeacherSub)
            }
        }
    }


    /**
     * Raw date parts are ignored; only the formatted string from onDateSelected is used.
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) = Unit

    /**
     * Only request code 100 updates the live date; the parsed Date is kept in fromDateObj and a
     * null string is parsed as empty.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        if (requestCode == 100) {
            isDateSelected = true
            tv_live_date.text = date
            fromDateObj = GENERIC_DATE_FORMAT.parse(date ?: "")
        }
    }


    /**
     * Turns zero-based answer indexes into one-based strings, e.g. [0, 2] gives ["1", "3"].
     */
    private fun getStringCorrectList(correctAnswerList: List<Int>): JSONArray {
        val array = JSONArray()
        correctAnswerList.forEach {
            array.put((it + 1).toString())
        }
        return array
    }
    /**
     * Reads only the first index: 0 gives ["True"], anything else ["False"]; an empty list throws.
     */
    private fun getCorrectTrueFalseAnswer(correctAnswerList: List<Int>): JSONArray {
        val array = if (correctAnswerList[0] == 0) jsonArrayOf("True") else jsonArrayOf("False")
        return array
    }

    /**
     * Null paths are dropped, then the runnable receives the activity, the paths and the payload
     * on a new thread.
     */
    private fun uploadImageAPI(fileList: List<String?>, rootJson: JSONObject) {
        Thread(ActivityAddMoreExamTeacherSubUploadImageAPIRunnable(this@ActivityAddMoreExamTeacherSub, fileList.filterNotNull(), rootJson)).start()
    }

    /**
     * Sends the whole payload as a single "json" form field under code 400; the reply lands in the
     * string onLegitResponse.
     */
    fun postPaperInDatabase(rootJson: JSONObject) {
        VolleyHandler.addRequestWithPostParam(this@ActivityAddMoreExamTeacherSub,
                POST_PAPER_APP_MORE_SUB,
                400,
                mutableMapOf("json" to rootJson.toString()))
    }
}
