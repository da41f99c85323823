/*
 * Loads an existing practice paper's questions so a teacher can edit or delete them, then sends
 * the edited set back to the server. The paper's class, subject, sub-subject, chapter and type are
 * shown in disabled single-entry spinners and radio buttons. The question list comes from a detail
 * request keyed by the paper's chapter id. Edits made in DialogEditQuestionPra return through
 * onQuestionAdded, which refreshes the visible row and queues the edited question in
 * questionListSub. On submit, the queued questions are packed into one JSON object; local images
 * go to a background upload first, otherwise the JSON is posted at once, and responses are routed
 * by request code.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration

import com.android.volley.VolleyError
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
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogAddQuestionSubj
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogEditQuestionPra
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_PRACTICE_DETAIL
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.DELETE_PRACTICE_QUESTION
import com.jalrinix.schoolapp.utils.EDIT_PRACTICE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import java.io.File

import kotlinx.android.synthetic.main.activity_add_practice.*
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves both as the edit dialog's listener and as the network callback, so dialog results and
 * responses to requests sent with this activity as target all arrive in the overridden methods
 * below.
 */
class ActivityEditPractice : AppCompatActivity(), DialogEditQuestionPra.QuestionAddListener, ResponseCallback {
    private lateinit var addExamAdapter: AddExamAdapter
    /**
     * Stays null until the question-detail response builds it; until then onQuestionAdded's
     * updateItem call does nothing.
     */
    private var adapterEdit: AdapterEditQuestionSub? = null
    /**
     * Paper being edited, read from the "practice" intent extra. Its chapterId drives the question
     * requests, its paperType picks the JSON section to parse, and its pid is sent as paper_id.
     */
    private var model: PaperModel? = null
    internal var progress: ProgressDialog? = null
    /**
     * Teacher id from the "teacher_login" preferences; sent as added_by and passed to the question
     * dialogs.
     */
    internal var addedBy = ""
    private var folderPath = ""
    private var appColor = 0
    private val viewAddedAdapter = ViewAddedExamAdapter()
    /**
     * Only the ViewAddedExamAdapter delete callback modifies this list.
     */
    private val questionList: MutableList<QuestionSuper> = ArrayList()
    /**
     * Placeholder rows kept at position 0 of each cascading spinner; the selection listeners
     * ignore position 0, so choosing the placeholder sends no request.
     */
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")
    /**
     * Session from the same preferences as addedBy, sent unchanged in the submit JSON.
     */
    private var session = ""
    private val queAdapter = AdapterAddedExamSubjective(ArrayList())
    /**
     * Edited questions waiting to be submitted; onSubmitPaper serialises only these, not every
     * question shown in the list.
     */
    private val questionListSub: MutableList<PracticeModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_practice)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)

        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        tv_add_question.visibility = View.GONE
        tv_add_exam_submit.setBackgroundColor(appColor)
        app_title.text = "Add Practice"
        // If the extra is missing, model stays null, and every model?.x below becomes null or an
        // empty label.
        model = intent.getParcelableExtra("practice")

        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        // A missing preference falls back to an empty string, so addedBy and session are never
        // null.
        val sharedPreferences = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        addedBy = sharedPreferences?.getString("idno", "") ?: ""
        session = sharedPreferences?.getString("session", "") ?: ""

        folderPath = "${Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace(Regex("\\s"), ""))}" + File.separator + "AddExam"

        // These placeholder adapters are replaced a few lines later by single-entry adapters
        // showing the paper's own values.
        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, mutableListOf(zeroIndexSubject))
        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
        spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))

        rec_add_exam_paper.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        addExamAdapter = AddExamAdapter()

        // Removes by adapter position, so the positions in questionList must match the adapter's
        // rows.
        viewAddedAdapter.setOnItemTapListener(object : ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                questionList.removeAt(position)
            }
        })

        // The submit only runs when hasInternetWithAlert returns true; otherwise nothing is built
        // or sent.
        tv_add_exam_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (hasInternetWithAlert()) {
                    onSubmitPaper()
                }
            }
        })

        tv_add_question.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val subj = DialogAddQuestionSubj()
                val bundle = Bundle()
                bundle.putString("added_by", addedBy)
                subj.arguments = bundle
                subj.show(supportFragmentManager, "add")
            }
        })
        if (hasInternet())
            // Uses hasInternet rather than the alert variant, so offline the list simply stays
            // empty with no message. The response is handled in the REQUEST_GET_QUESTION branch.
            VolleyHandler.addRequestWithoutPostParam(this, "${GET_PRACTICE_DETAIL}${model?.chapterId}", REQUEST_GET_QUESTION, 2)
        // Position-based removal from the pending-edit list, which has to stay aligned with
        // queAdapter's rows.
        queAdapter.setOnItemTapListener { position, _ -> questionListSub.removeAt(position) }

        // Each spinner holds a single entry with the paper's stored name, and a null name becomes
        // "". Their selected items are therefore strings from BookTypeSpinnerAdapter, which
        // onSubmitPaper reads.
        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf("${model?.className ?: ""}"))
        spinner_subject_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf("${model?.subjectName ?: ""}"))
        spinner_sub_subject_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf("${model?.subSubjectName ?: ""}"))
        spinner_chapter_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf("${model?.chapterName ?: ""}"))

        // Disabled so class and subject stay fixed while editing; the cascading listeners set in
        // the response branches only fire if those adapters are installed.
        spinner_class_add_exam.isEnabled = false
        spinner_subject_add_exam.isEnabled = false
        spinner_sub_subject_add_exam.isEnabled = false
        spinner_chapter_add_exam.isEnabled = false

        // Only "NCERT" checks the NCERT button. Any other paperType leaves the layout's default,
        // which decides practice_type and qtype on submit.
        if (model?.paperType == "NCERT")
            rb_add_exam_ncert.isChecked = true

        if (model?.status == "Inactive")
            rb_add_exam_inactive.isChecked = true

        // Both type buttons are locked, so the type shown here is the one submitted.
        rb_add_exam_subj.isEnabled = false
        rb_add_exam_ncert.isEnabled = false
        showLog("model-data=>${model}")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Builds the full edit payload from the spinners, radio groups and pending edits, shows the
     * progress dialog, then either uploads images first or posts directly.
     */
    private fun onSubmitPaper() {
        val clas = spinner_class_add_exam.selectedItem.toString()
        // The safe casts give null when the selected item is not a SubjectModel; the put calls
        // then store null for those ids.
        val subject = spinner_subject_add_exam.selectedItem as? SubjectModel
        val subjectId = subject?.id
        val subsubject = spinner_sub_subject_add_exam.selectedItem as? SubjectModel
        val subsubjectId = subsubject?.id
        val chapter = spinner_chapter_add_exam.selectedItem as? SubjectModel
        val chapterId = chapter?.id
        // Reads the label of whichever status button is checked, for example "Inactive" when the
        // paper's status was Inactive.
        val status = findViewById<RadioButton>(rg_paper_status.checkedRadioButtonId).text ?: ""

        // The subjective button gives practice_type 2 and anything else gives 3; the same choice
        // gives each question qtype 7 or 8.
        val practiceType = if (rb_add_exam_subj.isChecked) 2 else 3

        val rootJson = JSONObject().apply {
            put("class", clas)
            put("subject", subjectId)
            put("sub_subject", subsubjectId)
            put("chapter", chapterId)
            put("status", status)
            put("session", session)
            put("added_by", addedBy)
            put("practice_type", practiceType)
            put("paper_id", model?.pid)
        }

        val jsonArray = JSONArray()
        val files = mutableListOf<String>()

        val questionType = if (rb_add_exam_subj.isChecked) 7 else 8
        // Only edited questions are sent. For q_image ["/sdcard/Pics/a.jpg", "http…/b.jpg"], files
        // gets the full local path and arrayQ gets "a.jpg". The remote entry is left out of both
        // lists.
        questionListSub.forEach {
            val arrayQ = JSONArray()
            val solutionImage = JSONArray()

            // only local images still need uploading
            if (it.q_image.isNotEmpty()) {
                for (i in it.q_image) {
                    if (!i.startsWith("http")) {
                        files.add(i)
                        arrayQ.put(i.substringAfterLast("/"))
                    }
                }
            }

            if (it.sol_image.isNotEmpty()) {
                for (i in it.sol_image) {
                    if (!i.startsWith("http")) {
                        files.add(i)
                        solutionImage.put(i.substringAfterLast("/"))
                    }
                }
            }

            // qid identifies the existing question being edited; the image arrays list only the
            // file names of newly attached local images.
            val jo = jsonObjectOf("qid" to it.qid,
                    "question" to it.question,
                    "solution" to it.solution,
                    "qtype" to questionType,
                    "quemark" to it.quemark,
                    "q_image" to arrayQ,
                    "solution_image" to solutionImage)

            jsonArray.put(jo)
        }

        rootJson.put("allquestions", jsonArray)

        // Shown before either path; it is dismissed in the REQUEST_POST_PAPER_TO_DB branch or in
        // onErrorResponse.
        progress?.show()

        // With at least one local file, the upload runnable receives rootJson; with none, the JSON
        // is posted straight away.
        if (files.isNotEmpty()) {
            uploadImageAPI(files, rootJson)
        } else {
            postPaperInDatabase(rootJson)
        }
    }

    /**
     * model goes into the submit queue and model2 refreshes the visible row. Editing the same
     * question twice appends two queue entries with the same qid.
     */
    override fun onQuestionAdded(model: PracticeModel, model2: PracticeModel) {
        showLog("onQuestionAdded->$model")
        adapterEdit?.updateItem(model2)
        questionListSub.add(model)
    }

    /**
     * String-body responses for the subject, sub-subject and save requests. Any parse error is
     * logged and reported through showJSONError.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog("${requestCode}->$response")
        when (requestCode) {
            // Rebuilds the subject spinner as placeholder plus one entry per "data" object. Null
            // entries are skipped, but a missing "id" or "subject" key throws into the catch.
            REQUEST_SUBJECT_BY_CLASS -> {
                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.optInt("status") == 1) {
                        val jsonar = jsonObject.getJSONArray("data")
                        val list: MutableList<SubjectModel> = ArrayList()
                        list.add(zeroIndexSubject)
                        for (i in 0 until jsonar.length()) {
                            val jo = jsonar.optJSONObject(i)
                            if (jo != null) {
                                val id = jo.getString("id")
                                val subject = jo.getString("subject")
                                list.add(SubjectModel(id, "", subject))
                            }
                        }
                        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, list)

                        // Choosing a real subject asks for its sub-subjects and chapters, sending
                        // the subject id together with the class spinner's current text.
                        spinner_subject_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                val item = parent?.getItemAtPosition(position)
                                if (position != 0) {
                                    if (hasInternetWithAlert())
                                        VolleyHandler.addRequestWithPostParam(this@ActivityEditPractice, GET_SUB_SUBJECT_WITH_CHAPTER_OS, REQUEST_SUB_SUBJECT_WITH_CHAPTER, mutableMapOf(
                                                "subject_id" to "${(item as? SubjectModel)?.id}",
                                                "class" to spinner_class_add_exam.selectedItem.toString()))
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
            // Each "data" entry is a sub-subject carrying its own "chapter" array, so one response
            // fills both levels.
            REQUEST_SUB_SUBJECT_WITH_CHAPTER -> {
                try {
                    val jo1 = JSONObject(response)
                    if (jo1.optInt("status") == 1) {
                        val data = jo1.getJSONArray("data")
                        val list: MutableList<SubjectModel> = ArrayList()
                        list.add(zeroIndexSubSubject)
                        // Keyed by sub-subject id, so choosing a sub-subject fills the chapter
                        // spinner without another request.
                        val chapterMap = HashMap<String, List<SubjectModel>>()
                        for (i1 in 0 until data.length()) {
                            val jo2 = data.getJSONObject(i1)
                            val id2 = jo2.getString("id")
                            val subSubject = jo2.getString("sub_subject")
                            list.add(SubjectModel(id2, "", subSubject))
                            val chapterList: MutableList<SubjectModel> = ArrayList()
                            val av2 = jo2.getJSONArray("chapter")
                            for (chapterIndex in 0 until av2.length()) {
                                val jo3 = av2.getJSONObject(chapterIndex)
                                val chapterId = jo3.getString("id")
                                val chapterTitle = jo3.getString("chapter")
                                chapterList.add(SubjectModel(chapterId, "", chapterTitle))
                            }
                            chapterMap[jo2.getString("id")] = chapterList
                        }
                        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this, list)
                        spinner_sub_subject_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                val item3 = parent?.getItemAtPosition(position)
                                // For a real sub-subject, the chapter list is the placeholder plus
                                // the mapped chapters. An unknown id or an empty list leaves only
                                // the placeholder, and position 0 resets it the same way.
                                if (position != 0) {
                                    val font = (item3 as? SubjectModel)?.id ?: ""
                                    val chapter: MutableList<SubjectModel> = ArrayList()
                                    chapter.add(zeroIndexChapter)
                                    chapterMap[font]?.apply {
                                        if (isNotEmpty()) {
                                            chapter.addAll(this)
                                        }
                                    }
                                    spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityEditPractice, chapter)
                                } else
                                    spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityEditPractice, listOf(zeroIndexChapter))
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }
                        }
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
            // Save result: the dialog is closed first so it never outlives the request, and the
            // server's "msg" is shown whatever the status.
            REQUEST_POST_PAPER_TO_DB -> {
                try {
                    if (progress?.isShowing == true)
                        progress?.dismiss()
                    val jo = JSONObject(response)
                    val msg = jo.optString("msg")
                    showShortToast(msg)
                    // The activity closes only on status 1; on any other status it stays open with
                    // the entered data for a retry.
                    if (jo.optInt("status") == 1) {
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
        }
    }

    /**
     * Any failed request lands here, whatever its code, and the progress dialog is closed in case
     * a save was running.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        showServerError()
        if (progress?.isShowing == true)
            progress?.dismiss()
    }

    /**
     * JSON-body responses for class list, count check, deletion and question detail; each branch
     * catches its own parse errors.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        when (requestCode) {
            // Rebuilds the class spinner as a placeholder plus each "class" string; choosing a
            // non-placeholder class requests that class's subjects with an empty uid.
            REQUEST_HOME_CLASS -> {
                try {
                    val status = response.optInt("status")
                    if (status == 1) {
                        val jsonArray = response.getJSONArray("data")
                        val classList: MutableList<String> = ArrayList()
                        classList.add("Please select class")
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val className = jsonObject.getString("class")
                            classList.add(className)
                        }
                        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
                        spinner_class_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                val item = parent?.getItemAtPosition(position)
                                if (position != 0) {
                                    if (hasInternetWithAlert())
                                        VolleyHandler.addRequestWithPostParam(this@ActivityEditPractice, GET_HOME_SUBJECT_BY_CLASS_OS, REQUEST_SUBJECT_BY_CLASS, mutableMapOf("class" to "$item", "uid" to ""))
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
            // A successful count above zero means a matching paper already exists, and the user is
            // told through an alert built from ActivityEditPracticePaperAlreadyExistAlert; zero
            // shows nothing.
            FETCH_COUNT -> {
                try {
                    if (response.isRequestSuccessful()) {
                        val count = response.optInt("count")
                        if (count > 0) {
                            alert(ActivityEditPracticePaperAlreadyExistAlert(this@ActivityEditPractice)).show()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
            // The deletion response body is not checked; the list is always fetched again, which
            // rebuilds adapterEdit from the server's current data.
            REQUEST_DELETE_PRACTICE_QUESTION -> {
                try {
                    // reload the question list after a deletion
                    VolleyHandler.addRequestWithoutPostParam(this, GET_PRACTICE_DETAIL + "${model?.chapterId}", REQUEST_GET_QUESTION, 2)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
            REQUEST_GET_QUESTION -> {
                try {
                    if (response.optInt("status") == 1) {
                        val modelList: MutableList<PracticeModel> = ArrayList()
                        val gson = Gson()
                        // The section read depends on paperType: "Subjective" reads "subjective",
                        // and any other value, null included, reads "ncert".
                        val jo = response.getJSONObject(if (model?.paperType == "Subjective") "subjective" else "ncert")
                        val jsonArray = jo.getJSONArray("allquestion")
                        for (i in 0 until jsonArray.length()) {
                            // Each array entry is re-serialised as a string and mapped by Gson
                            // field names onto PracticeModel.
                            val modelPracticeAdapter: PracticeModel = gson.fromJson(jsonArray.getString(i), PracticeModel::class.java)
                            modelList.add(modelPracticeAdapter)
                        }
                        // The row callback's which code picks the action: 1 deletes the question
                        // on the server, 2 opens the edit dialog, and any other value does
                        // nothing.
                        adapterEdit = AdapterEditQuestionSub(modelList) { which, modelPracticeAdapter ->
                            if (which == 1) {
                                // Removes the first queued edit with this qid so a deleted
                                // question is not resubmitted; find returns only the first match.
                                val quesModel = questionListSub.find { it.qid == modelPracticeAdapter.qid }
                                if (quesModel != null)
                                    questionListSub.removeAt(questionListSub.indexOf(quesModel))
                                VolleyHandler.addRequestWithoutPostParam(this, "${DELETE_PRACTICE_QUESTION}?qid=${modelPracticeAdapter.qid}", REQUEST_DELETE_PRACTICE_QUESTION, 2)
                            } else if (which == 2) {
                                // The dialog gets the row's PracticeModel under "parcel_data" and
                                // reports back through onQuestionAdded.
                                val pra = DialogEditQuestionPra()
                                val bundle = Bundle()
                                bundle.putString("added_by", addedBy)
                                bundle.putParcelable("parcel_data", modelPracticeAdapter)
                                pra.arguments = bundle
                                pra.show(supportFragmentManager, "edit")
                            }
                        }
                        rec_add_exam_paper.adapter = adapterEdit
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
        }
    }

    /**
     * Runs the upload on a new thread so file I/O stays off the UI thread; the runnable receives
     * the activity, the local paths and the prepared JSON.
     */
    private fun uploadImageAPI(fileList: List<String>, rootJson: JSONObject) {
        val runnable = ActivityEditPracticeUploadImageAPIRunnable(this, fileList, rootJson)
        Thread(runnable).start()
    }

    /**
     * Sends the whole payload as one "json" form field; the reply comes back under
     * REQUEST_POST_PAPER_TO_DB.
     */
    fun postPaperInDatabase(rootJson: JSONObject) {
        VolleyHandler.addRequestWithPostParam(this, EDIT_PRACTICE, REQUEST_POST_PAPER_TO_DB, mutableMapOf("json" to "$rootJson"))
    }

    /**
     * Request codes sent with each request and matched in the response handlers; they must stay
     * distinct so each response reaches the right branch.
     */
    companion object {
        const val REQUEST_HOME_CLASS = 100
        const val REQUEST_SUBJECT_BY_CLASS = 200
        const val REQUEST_SUB_SUBJECT_WITH_CHAPTER = 300
        const val REQUEST_POST_PAPER_TO_DB = 400
        const val REQUEST_DELETE_PRACTICE_QUESTION = 700
        const val REQUEST_GET_QUESTION = 1400
        const val FETCH_COUNT = 500
    }
}
