/*
 * Lets a teacher add more practice questions to an existing paper that arrives in the "practice"
 * intent extra. The class, subject, sub-subject and chapter spinners are filled from that paper
 * and locked. Each question from DialogAddQuestionSubj is kept in questionListSub and shown
 * through queAdapter. Submitting builds one JSON object and either hands it to the image upload
 * runnable, when any image paths exist, or posts it straight to ADD_MORE_PRACTICE. Every network
 * reply comes back through the two onLegitResponse overloads, and the request code picks the
 * branch: 100 class list, 200 subjects, 300 sub-subjects with chapters, 400 save result, 500
 * duplicate check.
 */
package com.jalrinix.schoolapp.teacher_module

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.jalrinix.schoolapp.utils.ADD_MORE_PRACTICE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_add_practice.*
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class ActivityAddMorePractice : AppCompatActivity(), DialogAddQuestionSubj.QuestionAddListener,
    ResponseCallback {

    private lateinit var addExamAdapter: AddExamAdapter
    private var appColor: Int = 0
    private var model: PaperModel? = null
    /**
     * Non-cancelable progress dialog, shown at submit and dismissed by the 400 reply or by
     * onErrorResponse. It is internal, so other classes in the module can reach it.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Teacher id read from the "teacher_login" preferences. It goes into both the dialog arguments
     * and the submitted JSON.
     */
    internal var addedBy: String = ""
    private var folderPath = ""
    /**
     * Its delete callback edits questionList, which is separate from questionListSub, the list
     * that is actually submitted.
     */
    private val viewAddedExamAdapter = ViewAddedExamAdapter()
    private val questionList = mutableListOf<QuestionSuper>()
    /**
     * Placeholder rows with id "-1". Each is put at position 0 of its spinner, and the selection
     * listeners skip position 0, so a placeholder never triggers a request.
     */
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")
    private var session = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_practice)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // statusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        tv_add_question.setBackgroundColor(appColor)
        tv_add_exam_submit.setBackgroundColor(appColor)

        app_title.text = "Add Practice"

        // May be null when the extra is missing. Later reads use orEmpty, so the spinners then
        // show a single empty entry.
        model = intent.getParcelableExtra("practice")

        val context: Context = this
        progress = ProgressDialog(context)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        val sharedPreferences = context.getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        addedBy = sharedPreferences?.getString("idno", "").orEmpty()
        // Both values fall back to "" when the preference is absent, so the request still goes out
        // with blank fields.
        session = sharedPreferences?.getString("session", "").orEmpty()

        val appName = resources.getString(R.string.app_name)
        // Whitespace is stripped from the app name first, so an app name of "School App" gives
        // ".../SchoolApp/AddExam".
        folderPath = (Environment.getExternalStoragePublicDirectory(appName.replace("\\s".toRegex(),""))
            .toString()
                + File.separator) + "AddExam"

        // These placeholder adapters are replaced further down in onCreate by single-item adapters
        // built from the paper model.
        val bookClassAdapter = BookTypeSpinnerAdapter(context, arrayOf("Please select class"))
        spinner_class_add_exam.adapter = bookClassAdapter

        val subjectSpinnerAdapter = SubjectSpinnerAdapter(context, mutableListOf(zeroIndexSubject))
        spinner_subject_add_exam.adapter = subjectSpinnerAdapter

        val subSubjectSpinnerAdapter =
            SubjectSpinnerAdapter(context, listOf(zeroIndexSubSubject))
        spinner_sub_subject_add_exam.adapter = subSubjectSpinnerAdapter

        val chapterSpinnerAdapter = SubjectSpinnerAdapter(context, listOf(zeroIndexChapter))
        spinner_chapter_add_exam.adapter = chapterSpinnerAdapter

        rec_add_exam_paper.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )
        addExamAdapter = AddExamAdapter()
        viewAddedExamAdapter.setOnItemTapListener(object : ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                // Removes by the position the adapter reports, so questionList indices must match
                // that adapter's rows.
                questionList.removeAt(position)
            }
        })
        rec_add_exam_paper.adapter = viewAddedExamAdapter

        tv_add_exam_submit.setOnClickListener {
            // Submission goes ahead only when the internet check returns true. An empty question
            // list only shows a toast and sends nothing.
            if (hasInternetWithAlert(this)) {
                if (questionListSub.isEmpty())
                    showShortToast(this, "Please add questions to save paper")
                else
                    onSubmitPaper()
            }
        }
        tv_add_question.setOnClickListener {
            // The teacher id travels in the fragment arguments. Questions built in the dialog come
            // back through onQuestionAdded, which this activity implements as a
            // QuestionAddListener.
            val subj = DialogAddQuestionSubj()
            val bundle = Bundle()
            bundle.putString("added_by", addedBy)
            subj.arguments = bundle
            subj.show(supportFragmentManager, "add")
        }

        queAdapter.setOnItemTapListener { i, paper ->
            questionListSub.removeAt(i)
        }
        // This replaces viewAddedExamAdapter set above, so the RecyclerView displays queAdapter's
        // rows.
        rec_add_exam_paper.adapter = queAdapter

        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(
            context,
            arrayOf(model?.className.orEmpty())
        )
        spinner_subject_add_exam.adapter = BookTypeSpinnerAdapter(
            context,
            arrayOf(model?.subjectName.orEmpty())
        )
        spinner_sub_subject_add_exam.adapter = BookTypeSpinnerAdapter(
            context,
            arrayOf(model?.subSubjectName.orEmpty())
        )
        spinner_chapter_add_exam.adapter = BookTypeSpinnerAdapter(
            context,
            arrayOf(model?.chapterName.orEmpty())
        )

        // Locked so a save always carries the class, subject, sub-subject and chapter of the
        // existing paper. This also means the selection listeners attached in the response
        // handlers are not driven by the user here.
        spinner_class_add_exam.isEnabled = false
        spinner_subject_add_exam.isEnabled = false
        spinner_sub_subject_add_exam.isEnabled = false
        spinner_chapter_add_exam.isEnabled = false

        // Only "NCERT" and "Inactive" preselect a button. Any other paperType leaves the layout's
        // default checks in place.
        if (model?.paperType == "NCERT")
            rb_add_exam_ncert.isChecked = true
        if (model?.paperType == "Inactive")
            rb_add_exam_inactive.isChecked = true
        rb_add_exam_subj.isEnabled = false
        rb_add_exam_ncert.isEnabled = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar up arrow is handled. Every other menu item returns false so the default
        // handling applies.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    private fun onSubmitPaper() {
        val className = spinner_class_add_exam.selectedItem.toString()
        // Each id is null unless the selected item is a SubjectModel.
        val subjectId = (spinner_subject_add_exam.selectedItem as? SubjectModel)?.id
        val subSubjectId = (spinner_sub_subject_add_exam.selectedItem as? SubjectModel)?.id
        val chapterId = (spinner_chapter_add_exam.selectedItem as? SubjectModel)?.id
        // Status is the visible text of whichever button is checked in rg_paper_status, not an id.
        val status = findViewById<RadioButton>(rg_paper_status.checkedRadioButtonId).text ?: ""
        // Both practiceType and questionType depend on rb_add_exam_subj alone, so they always
        // switch together: 2 and 7 when checked, 3 and 8 otherwise.
        val practiceType = if (rb_add_exam_subj.isChecked) 2 else 3

        val rootJson = JSONObject()
        rootJson.put("class", className)
        rootJson.put("subject", subjectId)
        rootJson.put("sub_subject", subSubjectId)
        rootJson.put("chapter", chapterId)
        rootJson.put("status", status)
        rootJson.put("session", session)
        rootJson.put("added_by", addedBy)
        rootJson.put("practice_type", practiceType)//2-subjective
        rootJson.put("paper_id", model?.pid)

        val array = JSONArray()
        val list = mutableListOf<String>()
        val questionType = if (rb_add_exam_subj.isChecked) 7 else 8//Subjective
        // The JSON stores only image names, while list collects the local paths for upload. A
        // question with two question images and one solution image adds three paths.
        questionListSub.forEach {
            array.put(
                jsonObjectOf(
                    "question" to it.question,
                    "solution" to it.answer,
                    "qtype" to questionType,
                    "quemark" to it.queMark,
                    "q_image" to JSONArray(it.queImgList.map { it.imgName }),
                    "solution_image" to JSONArray(it.ansImgList.map { it.imgName })
                )
            )
            list.addAll(it.queImgList.map { it.path })//add question images path
            list.addAll(it.ansImgList.map { it.path })//add solution images path
        }
        rootJson.put("allquestions", array)
        progress?.show()
        // With at least one image path the JSON goes to the upload step. With none it is posted
        // directly, and in both cases the progress dialog is already showing.
        if (list.isNotEmpty()) {
            uploadImageAPI(list, rootJson)
        } else {
            postPaperInDatabase(rootJson)
        }
    }

    private fun uploadImageAPI(fileList: List<String>, rootJson: JSONObject) {
        // Runs on a new background thread so the uploads do not block the main thread. The
        // runnable receives the activity, the paths and the prepared JSON.
        Thread(ActivityAddMorePracticeUploadImageAPIRunnable(this, fileList, rootJson)).start()
    }

    /**
     * Public rather than private, so code outside this class can post the paper once its images
     * are handled.
     */
    fun postPaperInDatabase(rootJson: JSONObject) {
        val hashMap = mutableMapOf<String, String>()
        hashMap.put("json", rootJson.toString())
        // The whole paper is sent as one form field named "json". The reply arrives in
        // onLegitResponse with request code 400.
        VolleyHandler.addRequestWithPostParam(this, ADD_MORE_PRACTICE, 400, hashMap)
    }

    /**
     * Both are property initializers, so they exist before onCreate attaches the delete listener
     * and the adapter.
     */
    private val queAdapter = AdapterAddedExamSubjective(mutableListOf())
    private val questionListSub = mutableListOf<AddQuestionSubj>()
    /**
     * Adds the question to the display adapter and to the submit list in the same call, so both
     * grow by one and indices stay matched. The adapter row gets local image paths for preview,
     * while the stored model keeps names and paths for the JSON and the upload.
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
                model.ansImgList.map { it.path }
            )
        )
        questionListSub.add(model)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        // Any parse failure, such as a missing key read with getString or getJSONArray, falls into
        // the catch and shows a JSON error instead of crashing.
        try {
            when (requestCode) {
                // Subject list. With data [{"id":"5","subject":"Maths"}] the spinner becomes
                // [Please select subject, Maths], and picking index 1 posts subject_id=5 with the
                // selected class and request code 300.
                200 -> {
                    val obj = JSONObject(response)
                    if (obj.optInt("status") == 1) {
                        val jsonArray = obj.getJSONArray("data")
                        var list1 = mutableListOf<SubjectModel>()
                        for (i in 0 until jsonArray.length()) {
                            // optJSONObject returns null for a non-object entry, and such entries
                            // are skipped rather than failing the loop.
                            val obj = jsonArray.optJSONObject(i)
                            obj?.let {
                                val model =
                                    SubjectModel(it.getString("id"), "", it.getString("subject"))
                                list1.add(model)
                            }
                        }
                        list1.add(0, zeroIndexSubject)//zero index
                        val adapter = SubjectSpinnerAdapter(this, list1)
                        spinner_subject_add_exam.adapter = adapter
                        spinner_subject_add_exam.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // The adapter and its listener are replaced on every 200
                                    // reply, so only the latest subject list drives the follow-up
                                    // request.
                                    val model = parent?.getItemAtPosition(position)
                                    if (position != 0 && hasInternetWithAlert(this@ActivityAddMorePractice)) {
                                        val hashMap = mutableMapOf<String, String>()
                                        hashMap.put(
                                            "subject_id",
                                            (model as? SubjectModel)?.id.toString()
                                        )
                                        hashMap["class"] = spinner_class_add_exam.selectedItem.toString()
                                        VolleyHandler.addRequestWithPostParam(
                                            this@ActivityAddMorePractice,
                                            GET_SUB_SUBJECT_WITH_CHAPTER_OS,
                                            300,
                                            hashMap
                                        )
                                    }

                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            }
                    }
                }
                // Sub-subjects arrive with their chapters nested. The chapters are cached in
                // hashMap by sub-subject id, so choosing a sub-subject fills the chapter spinner
                // without another request.
                300 -> {
                    val obj = JSONObject(response)
                    if (obj.optInt("status") == 1) {
                        val jsonArray = obj.getJSONArray("data")
                        val sizeArray = jsonArray.length()
                        val list = mutableListOf<SubjectModel>()
                        val hashMap = HashMap<String, List<SubjectModel>>()
                        for (i in 0 until sizeArray) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            list.add(
                                SubjectModel(
                                    jsonObject.getString("id"), "", jsonObject
                                        .getString("sub_subject")
                                )
                            )
                            val list1 = mutableListOf<SubjectModel>()
                            val chip = jsonObject.getJSONArray("chapter")
                            val sizeChip = chip.length()
                            for (j in 0 until sizeChip) {
                                val objChip = chip.getJSONObject(j)
                                list1.add(
                                    SubjectModel(
                                        objChip.getString("id"),
                                        "",
                                        objChip.getString("chapter")
                                    )
                                )
                            }
                            hashMap[jsonObject.getString("id")] = list1
                        }
                        list.add(0, zeroIndexSubSubject)//zero index
                        val adapter = SubjectSpinnerAdapter(this, list)
                        spinner_sub_subject_add_exam.adapter = adapter
                        spinner_sub_subject_add_exam.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    val model = parent?.getItemAtPosition(position)
                                    // Position 0 is the placeholder, so it maps to an empty id and
                                    // no cached lookup happens.
                                    val id = if (position != 0) {//zero index
                                        (model as? SubjectModel)?.id.orEmpty()
                                    } else
                                        ""
                                    if (position != 0) {
                                        // An id with no cached entry gives an empty list, which
                                        // leaves only the chapter placeholder.
                                        val subChipList = hashMap[id].orEmpty()
                                        val list1 = mutableListOf(zeroIndexChapter)
                                        list1.addAll(subChipList)
                                        spinner_chapter_add_exam.adapter =
                                            SubjectSpinnerAdapter(
                                                this@ActivityAddMorePractice,
                                                list1
                                            )
                                    } else {
                                        // Choosing the placeholder resets the chapters to just the
                                        // placeholder, so a chapter from an earlier sub-subject
                                        // cannot stay selected.
                                        spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(
                                            this@ActivityAddMorePractice,
                                            listOf(zeroIndexChapter)
                                        )
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            }
                    }
                }
                400 -> {
                    // The dialog is dismissed before parsing, so it still closes if the reply is
                    // not valid JSON.
                    if (progress?.isShowing == true)
                        progress?.dismiss()

                    val obj = JSONObject(response)
                    val msg = obj.optString("msg")
                    // The server's "msg" is shown whatever the status, but the screen closes only
                    // when status is 1. Otherwise the teacher stays here with the questions still
                    // in place.
                    showShortToast(this, msg)
                    if (obj.optInt("status") == 1)//Success
                        finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        // Dismissing here matters because the dialog is not cancelable and would otherwise block
        // the screen after a failed save.
        showServerError(this)
        if (progress?.isShowing == true)
            progress?.dismiss()
    }

    /**
     * Handles the request codes whose replies are parsed as a JSONObject, while the String
     * overload above handles the others.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        try {
            if (requestCode == 100) {
                if (response.optInt("status") == 1) {
                    val jsonArray = response.getJSONArray("data")
                    // "Please select class" sits at index 0, and the listener below ignores
                    // position 0.
                    val list = mutableListOf(
                        "Please select class"
                    )
                    for (i in 0 until jsonArray.length()) {
                        val objClass = jsonArray.getJSONObject(i)
                        list += objClass.getString("class")
                    }
                    val adapter = BookTypeSpinnerAdapter(this, list.toTypedArray())
                    spinner_class_add_exam.adapter = adapter
                    spinner_class_add_exam.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                val model = parent?.getItemAtPosition(position)
                                // The selected class name itself is sent as "class" with an empty
                                // "uid", and the reply comes back as request code 200.
                                if (position != 0 && hasInternetWithAlert(this@ActivityAddMorePractice)) {
                                    VolleyHandler.addRequestWithPostParam(
                                        this@ActivityAddMorePractice,
                                        GET_HOME_SUBJECT_BY_CLASS_OS,
                                        200, mutableMapOf("class" to model.toString(), "uid" to "")
                                    )
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }
                }
            } else if (requestCode == 500) {
                if (isRequestSuccessful(response)) {
                    // The alert is shown only when the request succeeded and "count" is above
                    // zero. A missing count reads as 0, so no alert appears.
                    if (response.optInt("count") > 0) {
                        alert(ActivityAddMorePracticeDuplicatePaperAlert(this)).show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

}
