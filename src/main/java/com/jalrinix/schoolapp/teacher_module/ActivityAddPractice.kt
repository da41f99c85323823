/*
 * Lets a teacher build a practice set and send it to the server. Four spinners are chained: class,
 * subject, sub-subject and chapter. The class list comes from request 100. Choosing a class sends
 * request 200 for its subjects, and choosing a subject sends request 300 for sub-subjects together
 * with their chapters. Questions come back from DialogAddQuestionSubj through onQuestionAdded and
 * are kept in questionListSub and queAdapter. Submitting checks each selection, builds one JSON
 * payload and either hands it to an image-upload runnable or posts it directly as request 400. The
 * results arrive through the two onLegitResponse overloads, and the shared progress dialog is
 * closed on the save reply or on an error.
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
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.AddQuestionSubj
import com.jalrinix.schoolapp.model.QuestionSuper
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.online_study.contract.SubjectiveTestViewModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterAddedExamSubjective
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AddExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.ViewAddedExamAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogAddQuestionSubj
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.POST_CREATE_PRACTICE
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import java.io.File
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject

class ActivityAddPractice : AppCompatActivity(),
    DialogAddQuestionSubj.QuestionAddListener,
    ResponseCallback {

    /**
     * Comes from the "idno" preference and goes out as "added_by" in both the dialog arguments and
     * the payload; being internal, other classes in the module can read it.
     */
    internal var addedBy: String = ""
    private var session: String = ""

    private lateinit var addExamAdapter: AddExamAdapter
    private val questionList: MutableList<QuestionSuper> = arrayListOf()
    /**
     * This is the list that gets submitted. It stays index-aligned with queAdapter because
     * onQuestionAdded appends to both, and the tap listener removes the same position.
     */
    private val questionListSub: MutableList<AddQuestionSubj> = arrayListOf()
    private val viewAddedAdapter = ViewAddedExamAdapter()
    private val queAdapter = AdapterAddedExamSubjective(arrayListOf())

    /**
     * Each placeholder has id "-1" and always sits at position 0 of its spinner; the selection
     * listeners ignore position 0, so a placeholder never triggers a request.
     */
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")

   /**
    * The progress dialog is shown in onSubmitPaper and stays up until the 400 reply or
    * onErrorResponse dismisses it.
    */
   internal var progress:ProgressDialog?=null

    private var folderPath = ""
    private var appColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_practice)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // One colour is resolved once and reused for the toolbar, the status bar and both action
        // buttons.
        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)

        // Window.statusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.apply { statusBarColor = appColor }
        }

        // Set button colors
        findViewById<TextView>(R.id.tv_add_question).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_add_exam_submit).setBackgroundColor(appColor)

        findViewById<TextView>(R.id.app_title).apply {
            text = "Add Practice"
        }
        // The dialog can't be cancelled, so the user can't touch the form while a save is still in
        // flight.
        progress= ProgressDialog(this)
        progress?.isIndeterminate =true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        // If the teacher_login preferences have no value, both fields fall back to an empty
        // string.
        val prefs = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        addedBy = prefs?.getString("idno", "") ?: ""
        session = prefs?.getString("session", "") ?: ""

        // Whitespace is stripped from the app name, so a name like "School App" gives a folder
        // "SchoolApp/AddExam" under public external storage.
        val appName = resources.getString(R.string.app_name).replace(("\\s").toRegex(), "")
        folderPath =
            Environment.getExternalStoragePublicDirectory(appName).toString() + File.separator + "AddExam"

        // The class spinner starts with only its prompt; the adapter is replaced once request 100
        // succeeds.
        val bookTypeSpinnerAdapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        findViewById<Spinner>(R.id.spinner_class_add_exam).adapter = bookTypeSpinnerAdapter


        findViewById<Spinner>(R.id.spinner_subject_add_exam).adapter =
            SubjectSpinnerAdapter(this, mutableListOf(zeroIndexSubject))
        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).adapter =
            SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
        findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
            SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))
        findViewById<RecyclerView>(R.id.rec_add_exam_paper).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        // The delete callback on viewAddedAdapter only touches questionList, not questionListSub.
        addExamAdapter = AddExamAdapter()
        viewAddedAdapter.setOnItemTapListener(object : ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                questionList.removeAt(position)
            }
        })

        findViewById<RecyclerView>(R.id.rec_add_exam_paper).adapter = viewAddedAdapter

        // The internet check comes first, so validation and submission run only when a connection
        // is available.
        findViewById<TextView>(R.id.tv_add_exam_submit).setOnClickListener {
            if (hasInternetWithAlert(this)) {
                checkCondition()
            }
        }

        // The dialog gets the teacher id as "added_by". The activity implements
        // QuestionAddListener, whose onQuestionAdded receives the finished question.
        findViewById<TextView>(R.id.tv_add_question).setOnClickListener {
            DialogAddQuestionSubj().apply {
                arguments = Bundle().apply {
                    putString("added_by", addedBy)
                }
            }.show(supportFragmentManager, "add")
        }

        // Loads the class list under request code 100; the JSON overload of onLegitResponse
        // handles the reply.
        if (hasInternetWithAlert(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS, 100, 2)
        }
        // Tapping an item removes that position from questionListSub, so a question tapped away is
        // not submitted. queAdapter replaces viewAddedAdapter as the adapter of the same
        // RecyclerView.
        queAdapter.setOnItemTapListener { pos, _ -> questionListSub.removeAt(pos) }
        findViewById<RecyclerView>(R.id.rec_add_exam_paper).adapter = queAdapter
    }

    /**
     * Maps the toolbar up arrow to the back action; any other menu item is left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed(); true
            }
            else -> false
        }
    }

    /**
     * The checks run in order: class, subject, sub-subject, chapter, then at least one question.
     * Only the first failure is reported. For example, with a class chosen but the subject still
     * on its prompt, the toast reads "Please select subject" and nothing is sent.
     */
    private fun checkCondition() {
        when {
            findViewById<Spinner>(R.id.spinner_class_add_exam).isSelectionNotEmpty() ->
                when {
                    findViewById<Spinner>(R.id.spinner_subject_add_exam).isSelectionNotEmpty() ->
                        when {
                            findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).isSelectionNotEmpty() ->
                                when {
                                    findViewById<Spinner>(R.id.spinner_chapter_add_exam).isSelectionNotEmpty() ->
                                        when {
                                            questionListSub.isEmpty() -> showShortToast(this, "Please add questions to save paper")
                                            else -> onSubmitPaper()
                                        }
                                    else -> showShortToast(this, "Please select chapter")
                                }
                            else -> showShortToast(this, "Please select sub subject")
                        }
                    else -> showShortToast(this, "Please select subject")
                }
            else -> showShortToast(this, "Please select class")
        }
    }

    /**
     * The class is sent as the spinner's display string. Subject, sub-subject and chapter are sent
     * as SubjectModel ids, or null if an item is not a SubjectModel.
     */
    private fun onSubmitPaper() {
        var className =
            findViewById<Spinner>(R.id.spinner_class_add_exam).selectedItem.toString()
        var sub = (findViewById<Spinner>(R.id.spinner_subject_add_exam).selectedItem as? SubjectModel)?.id
        var subSub =
            (findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).selectedItem as? SubjectModel)?.id
        var chapter =
            (findViewById<Spinner>(R.id.spinner_chapter_add_exam).selectedItem as? SubjectModel)?.id
        // The status text is the label of whichever radio button is checked in rg_paper_status.
        var chosenExamType: CharSequence = findViewById<RadioButton>(
            findViewById<RadioGroup>(R.id.rg_paper_status).checkedRadioButtonId
        ).text ?: ""
        // The rb_add_exam_subj button sets both fields: practice_type is 2 when it is checked and
        // 3 otherwise, and qtype at the question loop becomes 7 or 8 in the same way.
        var practiceType:Int= if(findViewById<RadioButton>(R.id.rb_add_exam_subj).isChecked) 2 else 3


        val rootJSON = JSONObject().apply {
            put("class", className)
            put("subject", sub)
            put("sub_subject", subSub)
            put("chapter", chapter)
            put("status", chosenExamType)
            put("session", session)
            put("added_by", addedBy)
            put("practice_type", practiceType)
        }
        val fileUrl = arrayListOf<String>()

        val questionJSONArray = JSONArray()

        var q_type:Int=if(findViewById<RadioButton>(R.id.rb_add_exam_subj).isChecked) 7 else 8
        // Each question contributes only image names to the JSON, while the local paths are
        // collected for upload. Paths are added in question order, with question images before
        // answer images. Two questions, each with one question image and one answer image, give
        // fileUrl = [q1, a1, q2, a2].
        questionListSub.forEach {

            val questionQImgArray = it.queImgList.map { it.imgName }
            val questionAImgArray = it.ansImgList.map { it.imgName }
            questionJSONArray.put(
                jsonObjectOf(
                    "question" to it.question,
                    "solution" to it.answer,
                    "qtype" to q_type,
                    "quemark" to it.queMark,
                    "q_image" to JSONArray(questionQImgArray),
                    "solution_image" to JSONArray(questionAImgArray)
                )
            )
            it.queImgList.forEach { fileUrl.add(it.path) }
            it.ansImgList.forEach { fileUrl.add(it.path) }
        }
        rootJSON.put("allquestions", questionJSONArray)
        // The dialog is shown before the branch, so both the upload path and the direct post start
        // with it visible.
        progress?.show()
        // Any attached image sends the work through uploadImageAPI. A text-only set goes straight
        // to postPaperInDatabase.
        if (fileUrl.isNotEmpty()) {
            uploadImageAPI(fileUrl, rootJSON)
        }else{
            postPaperInDatabase(rootJSON)
        }

    }

    /**
     * Builds the display row from the question, its answer and the image paths, with 0 and 7 as
     * fixed values, then appends the model at the same index in questionListSub.
     */
    override fun onQuestionAdded(model: AddQuestionSubj) {
        showLog(this, "onQuestionAdded->$model")
        queAdapter.addItem(
            SubjectiveTestViewModel(
                0, 7, model.question, model.queImgList.map { it.path },
                model.answer, model.ansImgList.map { it.path }
            )
        )
        questionListSub.add(model)
    }

    /**
     * This overload receives JSON-object replies for request codes 100 and 500. Any parsing
     * failure, such as a missing "data" or "class" key, falls to the catch block and shows a JSON
     * error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        try {
            when (requestCode) {
                100 -> {
                    // A status other than 1 leaves the class spinner with only its prompt.
                    if (response.optInt("status") == 1) {
                        val jsonArray = response.getJSONArray("data")
                        // The prompt is added first so it stays at index 0, matching the position
                        // != 0 check in the listener below.
                        val classStrList = mutableListOf("Please select class")
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            classStrList.add(jsonObject.getString("class"))
                        }
                        val bookTypeSpinnerAdapter =
                            BookTypeSpinnerAdapter(this, classStrList.toTypedArray())
                        findViewById<Spinner>(R.id.spinner_class_add_exam).adapter =
                            bookTypeSpinnerAdapter

                        // The listener is attached after the new adapter is set. Picking a real
                        // class sends request 200 with that class name and an empty uid.
                        findViewById<Spinner>(R.id.spinner_class_add_exam).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    val clazz = parent?.getItemAtPosition(position)
                                    if (position != 0 && hasInternetWithAlert(this@ActivityAddPractice))
                                        VolleyHandler.addRequestWithPostParam(
                                            this@ActivityAddPractice, GET_HOME_SUBJECT_BY_CLASS_OS, 200,
                                            mutableMapOf("class" to clazz.toString(), "uid" to "")
                                        )
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {

                                }
                            }
                    }
                }

                // When the request succeeds and the reply's count is above zero, a duplicate-paper
                // alert is shown; any other reply is ignored.
                500 -> {
                    if (response.isRequestSuccessful()) {
                        if (response.optInt("count") > 0) {
                            alert(ActivityAddPracticeDuplicatePaperAlert(this)).show()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * This overload receives raw string replies for request codes 400, 200 and 300. Each reply is
     * parsed with JSONObject, so malformed text lands in the catch block.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        try {
            when (requestCode) {
                // The dialog is dismissed before parsing, and the server's "msg" is always shown.
                // The screen closes only on status 1, so a failed save leaves the form filled in
                // for a retry.
                400 -> {
                    progress?.let { if(it.isShowing) it.dismiss() }
                    val resJSON = JSONObject(response)
                    showShortToast(this, resJSON.optString("msg") )
                    if(resJSON.optInt("status")==1){
                        finish()
                    }
                }

                200 -> {
                    val rootJSON = JSONObject(response)
                    if(rootJSON.optInt("status") == 1) {
                        val jsonArray = rootJSON.getJSONArray("data")
                        // The subject list is rebuilt with the prompt at index 0. optJSONObject
                        // skips entries that are not objects, but a missing "id" or "subject"
                        // throws and goes to the catch block.
                        val subjectList = mutableListOf<SubjectModel>().apply { add(zeroIndexSubject) }
                        for(i in 0 until jsonArray.length()) {
                            jsonArray.optJSONObject(i)?.apply {
                                subjectList.add(SubjectModel(getString("id"), "", getString("subject")))
                            }
                        }

                        findViewById<Spinner>(R.id.spinner_subject_add_exam).adapter =
                            SubjectSpinnerAdapter(this, subjectList)
                        // Choosing a subject sends request 300 with the subject id and the class
                        // string currently shown in the class spinner.
                        findViewById<Spinner>(R.id.spinner_subject_add_exam).onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                if(position != 0) {
                                    if (hasInternetWithAlert(this@ActivityAddPractice)) {
                                        val subject = parent?.getItemAtPosition(position) as? SubjectModel
                                        VolleyHandler.addRequestWithPostParam(this@ActivityAddPractice, GET_SUB_SUBJECT_WITH_CHAPTER_OS, 300,
                                            mutableMapOf("subject_id" to subject?.id.toString(),
                                                "class" to findViewById<Spinner>(R.id.spinner_class_add_exam).selectedItem.toString()))
                                    }
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }

                        }
                    }
                }

                // Each sub-subject carries its own chapter array, so the chapters are indexed here
                // by sub-subject id. The chapter spinner can then be refilled on selection without
                // another request.
                300 -> {
                    val rootJSON = JSONObject(response)
                    if(rootJSON.optInt("status") == 1){
                        val jsonArray = rootJSON.getJSONArray("data")
                        val subSubjectList = mutableListOf<SubjectModel>().apply { add(zeroIndexSubSubject) }
                        val chapterMap = hashMapOf<String, MutableList<SubjectModel>>()
                        for(i in 0 until jsonArray.length()) {
                            val currentObj = jsonArray.getJSONObject(i)
                            subSubjectList.add(SubjectModel(currentObj.getString("id"), "", currentObj.getString("sub_subject")))

                            val chapterList = mutableListOf<SubjectModel>()
                            val chapterJArray = currentObj.getJSONArray("chapter")
                            for(j in 0 until chapterJArray.length()) {
                                val chapObj = chapterJArray.getJSONObject(j)
                                chapterList.add(SubjectModel(chapObj.getString("id"), "", chapObj.getString("chapter")))
                            }
                            // For example, sub-subject "5" with chapters A and B is stored as
                            // chapterMap["5"] = [A, B]; selecting it later shows [prompt, A, B].
                            chapterMap[currentObj.getString("id")] = chapterList
                        }

                        val subSubjectSpinnerAdapter = SubjectSpinnerAdapter(this, subSubjectList)
                        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).adapter = subSubjectSpinnerAdapter

                        findViewById<Spinner>(R.id.spinner_sub_subject_add_exam).onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
                            // The closure captures chapterMap from this reply, so the chapter
                            // choices always follow the latest sub-subject list.
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                if(position != 0) {
                                    val subSubject = parent?.getItemAtPosition(position) as? SubjectModel
                                    val key = subSubject?.id ?: ""
                                    val chapterList = mutableListOf<SubjectModel>().apply { add(zeroIndexChapter) }
                                    // An unknown id or an empty chapter list leaves only the
                                    // prompt, which then fails the chapter check in
                                    // checkCondition.
                                    chapterMap[key]?.let {
                                        if(it.isNotEmpty()) {
                                            chapterList.addAll(it)
                                        }
                                    }
                                    findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
                                        SubjectSpinnerAdapter(this@ActivityAddPractice, chapterList)
                                }else {
                                    val chapterList = listOf(zeroIndexChapter)
                                    findViewById<Spinner>(R.id.spinner_chapter_add_exam).adapter =
                                        SubjectSpinnerAdapter(this@ActivityAddPractice, chapterList)
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }

                        }
                    }
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any failed request is logged and reported, and the progress dialog is closed so the form can
     * be used again.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        progress?.let { if(it.isShowing) it.dismiss() }
    }

    /**
     * The upload runnable gets the activity, the local file paths and the prepared payload, and
     * runs on a new thread rather than the main thread.
     */
    private fun uploadImageAPI(fileList: List<String>, rootJSON: JSONObject) {
        val runnable = ActivityAddPracticeUploadImageAPIRunnable(
            this,
            fileList,
            rootJSON
        )
        Thread(runnable).start()
    }

    /**
     * The whole payload is sent as one string form field named "json" under request code 400. The
     * reply is handled by the string overload of onLegitResponse, and because the method is
     * internal, other classes in the module can call it.
     */
    internal fun postPaperInDatabase(rootJSON: JSONObject){
        VolleyHandler.addRequestWithPostParam(this, POST_CREATE_PRACTICE, 400,
            mutableMapOf("json" to rootJSON.toString()))
    }
}
