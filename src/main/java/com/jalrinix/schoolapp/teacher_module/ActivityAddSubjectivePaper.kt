/*
 * Builds a subjective exam paper from a teacher's choices and uploads it to the server. Four
 * cascading spinners are filled by chained requests: the class list triggers a subject request, a
 * subject triggers a sub-subject request that also carries each sub-subject's chapters, and a
 * chapter triggers a duplicate-paper check. Questions come in through the question dialog and are
 * kept in questionListSub alongside the recycler adapter. On submit, the form is validated in a
 * fixed order and a notification is sent. Everything is then packed into one JSON object, which is
 * posted either directly or after a background image upload. Every reply is routed by request code
 * through the two onLegitResponse overloads or onErrorResponse.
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
import androidx.appcompat.app.AppCompatActivity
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
import com.jalrinix.schoolapp.utils.CHECK_SUB_PAPER
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.POST_PAPER_CREATE_SUBJECTIVE
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_API
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.jsonArrayOf
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_add_exam_teacher.*
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Date

class ActivityAddSubjectivePaper : AppCompatActivity(), DialogAddQuestionSubj.QuestionAddListener, ResponseCallback, OnDateSelectedListener{

    /**
     * Holds the teacher id read from the "teacher_login" preferences under "idno". It is passed to
     * the question dialog as "added_by" and sent as "added_by" in the paper JSON.
     */
    internal var addedBy: String = ""
    private var appColor: Int = 0
    private var adapterImageType: Int = 0
    /**
     * Assigned in onCreate as a folder named "AddExam" inside a public external storage directory.
     * That directory is named after the app name with all whitespace removed; for example, "School
     * App" would give "SchoolApp".
     */
    private var folderPath: String = ""

    private lateinit var addExamAdapter: AddExamAdapter

    private val questionList = mutableListOf<QuestionSuper>()

    /**
     * Each placeholder has id "-1" and sits at position 0 of its spinner. Every selection listener
     * ignores position 0, so choosing a placeholder never starts a request.
     */
    private val zeroIndexSubject = SubjectModel("-1","","Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1","","Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1","","Choose chapter")

    /**
     * Shown just before the paper is uploaded or posted. It is dismissed by the request-code 400
     * reply or by any request error, and it cannot be cancelled by the user meanwhile.
     */
    internal var progress: ProgressDialog? = null

    /**
     * The time label's text is sent as "livetime" only while this is true; otherwise an empty
     * string is sent.
     */
    internal var isTimeSelected: Boolean = false
    private var imgPos : Int = -1
    private var imgPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_exam_teacher)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The one app colour tints the toolbar, the status bar and both action buttons.
        appColor = getAppColor(this)

        //setting toolbar color
        dashboard_toolbar?.setBackgroundColor(appColor)

        // Window.statusBarColor exists only from API 21, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        tv_add_question?.setBackgroundColor(appColor)
        tv_add_exam_submit?.setBackgroundColor(appColor)

        app_title.text = "Add Exam"
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        // Both addedBy and session fall back to an empty string when the preference is missing.
        val pref = getSharedPreferences("teacher_login",Context.MODE_PRIVATE)
        addedBy = pref?.getString("idno","") ?: ""
        session = pref?.getString("session","") ?: ""

        folderPath = "${Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace("\\s".toRegex(),""))}${File.separator}AddExam"

        // Each spinner starts with only its placeholder, so it always has a position 0 before the
        // network lists arrive.
        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, mutableListOf(zeroIndexSubject))
        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
        spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))

        // The active option starts checked.
        rb_add_exam_active.isChecked = true

        rec_add_exam_paper.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))

        addExamAdapter = AddExamAdapter()

        addedExamAdapter.setOnItemTapListener(object : ViewAddedExamAdapter.OnItemTapListener {
            override fun onDelete(position: Int) {
                questionList.removeAt(position)
            }
        })

        rec_add_exam_paper.adapter = addedExamAdapter

        tv_add_exam_submit.setOnClickListener {
            // The connectivity check runs before validation, so nothing is validated or sent while
            // offline.
            if(hasInternetWithAlert(this))
                checkCondition()
        }

        tv_add_question.setOnClickListener {
            // The dialog receives the teacher id as "added_by". The activity is a
            // QuestionAddListener, and its onQuestionAdded appends whatever question it is given.
            DialogAddQuestionSubj().apply {
                arguments = Bundle().apply {
                    putString("added_by",addedBy)
                }
            }.show(supportFragmentManager,"add")
        }

        // Starts the request chain with request code 100, which loads the classes. Each later step
        // is started by a spinner selection inside the response handlers.
        if(hasInternetWithAlert(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS,100, 2)
        }

        // DateSelector is given this activity as its listener; selected dates come back through
        // onDateSelected.
        val dateSelector = DateSelector(this)

        tv_live_date.setOnClickListener(ActivityAddSubjectivePaperDateClickListener(dateSelector))

        tv_live_time.setOnClickListener(ActivityAddSubjectivePaperTimeClickListener(this))

        // Deleting row i removes index i from questionListSub, which is the list that
        // onSubmitPaper actually sends.
        queAdapter.setOnItemTapListener { i, _ -> questionListSub.removeAt(i)}
        // Because this adapter is assigned last, it is the one the recycler shows.
        rec_add_exam_paper.adapter = queAdapter

        // Choosing a real chapter asks CHECK_SUB_PAPER whether a paper already exists for that
        // chapter id. The reply arrives as request code 500.
        spinner_chapter_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedChapter = parent?.getItemAtPosition(position)

                //if something other than 0th  index than execute the api
                if (position != 0) {
                    val selectedChapterID = (selectedChapter as? SubjectModel)?.id
                    VolleyHandler.addRequestWithoutPostParam(this@ActivityAddSubjectivePaper,CHECK_SUB_PAPER+"?chapter_id=$selectedChapterID",500,2)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Only the toolbar's up arrow is handled, and it behaves like Back. Any other item returns
     * false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home ->{
                onBackPressed()
                return true
            }else ->{
                //do nothing
            }
        }

        return false
    }

    /**
     * Checks run in the order class, subject, sub-subject, chapter, level, marks per question,
     * time, description, and then the question list. The first failure shows a toast or a field
     * error and stops, so only one problem is reported per tap.
     */
    private fun checkCondition() {
        if(isSelectionNotEmpty(spinner_class_add_exam)){
            if(isSelectionNotEmpty(spinner_subject_add_exam)){
                if(isSelectionNotEmpty(spinner_sub_subject_add_exam)){
                    if(isSelectionNotEmpty(spinner_chapter_add_exam)){
                        // A null text or one rejected by isLegitString puts focus on that field
                        // and sets the field's error message.
                        if(TIET_level_name.text.let { it != null && isLegitString(it) }){

                            if(TIET_mark_per_que.text.let { it != null && isLegitString(it) }){
                                if(TIET_paper_time.text.let { it != null && isLegitString(it) }){
                                    if(TIET_paper_desc.text.let { it != null && isLegitString(it) }){
                                        // All preliminary details are ready
                                        // Now questions to be added
                                        if(questionListSub.isEmpty()) {
                                            showShortToast(this, "Please add questions to save paper")
                                        }else {
                                            // all questions and details are ready
                                            // upload now
                                            onSubmitPaper()
                                        }
                                    }else{
                                        TIET_paper_desc.requestFocus()
                                        TIET_paper_desc.error = "Please fill this field"
                                    }
                                }else{
                                    TIET_paper_time.requestFocus()
                                    TIET_paper_time.error = "Please fill this field"
                                }
                            }else{
                                TIET_mark_per_que.requestFocus()
                                TIET_mark_per_que.error = "Please fill this field"
                            }
                        }else{
                            TIET_level_name.requestFocus()
                            TIET_level_name.error = "Please fill this field"
                        }
                    }else{
                        showShortToast(this,"Please select chapter")
                    }
                }else{
                    showShortToast(this,"Please select sub subject")
                }
            }else{
                showShortToast(this,"Please select subject")
            }
        }else{
            showShortToast(this,"Please select class")
        }
    }

    private fun onSubmitPaper() {
        val classOfPaper = spinner_class_add_exam.selectedItem.toString()
        // The notification is sent before the payload is built, whatever the upload later returns.
        // Neither onLegitResponse overload has a branch for its request code 600, so its reply is
        // not acted on.
        sendNotification(classOfPaper) // sending notification

        // A spinner item that is not a SubjectModel gives a null id here.
        val subjectID = (spinner_subject_add_exam.selectedItem as? SubjectModel)?.id             //subject
        val subSubjectID = (spinner_sub_subject_add_exam.selectedItem as? SubjectModel)?.id      //subSubject
        val chapterID = (spinner_chapter_add_exam.selectedItem as? SubjectModel)?.id             //chapter
        val levelOfPaper = TIET_level_name?.text
        val marksPerQueString = TIET_mark_per_que?.text
        val timeAllotted = TIET_paper_time?.text
        val descOfPaper = TIET_paper_desc?.text

        val content = JSONObject()


        content.put("class",classOfPaper)
        content.put("subject",subjectID)
        content.put("sub_subject",subSubjectID)
        content.put("chapter",chapterID)

        // Rewrites the date label from GENERIC_DATE_FORMAT into SERVER_DATE_FORMAT. A label that
        // cannot be parsed sends an empty "livedate" and only prints the stack trace.
        val stringDate: String = try {
            val date = GENERIC_DATE_FORMAT.parse(tv_live_date.text.toString())
            if (date!=null) SERVER_DATE_FORMAT.format(date) else ""

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val stringTime: CharSequence = if(isTimeSelected) tv_live_time.text else ""

        content.put("livedate", stringDate)
        content.put("livetime", stringTime)
        content.put("level", levelOfPaper)
        // The question total is taken from questionListSub, so it matches the number of objects in
        // "allquestions".
        content.put("totalque", questionListSub.size)
        content.put("perquemark", marksPerQueString)
        content.put("duration", timeAllotted)
        content.put("description", descOfPaper)
        content.put("status", if (rb_add_exam_active.isChecked) "Active" else "Inactive")
        content.put("session", session)
        content.put("added_by", addedBy)

        val jsonArray = JSONArray()

        val imageList = mutableListOf<String>()

        // Every question is sent with qtype 7. The JSON carries only image names, while the local
        // paths go to imageList for upload. For example, two questions with one question image and
        // one solution image each give four paths.
        questionListSub.forEach { model ->
            jsonArray.put(jsonObjectOf(
                "question" to model.question,
                "solution" to model.answer,
                "qtype" to 7,
                "quemark" to model.queMark,
                "q_image" to JSONArray(model.queImgList.map { it.imgName }),
                "solution_image" to JSONArray(model.ansImgList.map { it.imgName })
            ))

            model.queImgList.forEach { image -> imageList.add(image.path) }
            model.ansImgList.forEach { image -> imageList.add(image.path) }
        }

        content.put("allquestions", jsonArray)

        // The dialog is shown before either branch, because both the upload and the post finish
        // asynchronously.
        progress?.show()

        // With no images, the paper is posted at once. Otherwise the upload runs on a new thread
        // and is handed the same JSON object.
        if(imageList.isNotEmpty()) {
            uploadImageAPI(imageList,content)
        }else{
            postPaperInDatabase(content)
        }
    }

    /**
     * The adapter gets a display model built from the image paths, while questionListSub keeps the
     * full model. Both are appended together, so their indices line up.
     */
    override fun onQuestionAdded(model: AddQuestionSubj) {
        showLog(this, "onQuestionAdded->$model")
        queAdapter.addItem(SubjectiveTestViewModel(0, 7, model.question, model.queImgList.map { it.path },
                model.answer, model.ansImgList.map { it.path }))
        questionListSub.add(model)
    }

    /**
     * Property initialisers run when the activity is constructed, so this exists before onCreate
     * uses it even though it is declared lower down.
     */
    private val addedExamAdapter = ViewAddedExamAdapter()

    /**
     * Handles the replies for subjects (200), sub-subjects with chapters (300) and paper creation
     * (400). Any parsing exception is caught once, at the bottom, and reported with showJSONError.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this,"$requestCode->$response")

        try {
            when(requestCode){
                200 -> {
                    val mainObj = JSONObject(response)

                    // Any status other than 1 leaves the subject spinner unchanged.
                    if (mainObj.optInt("status") == 1) {//request successful

                        val arrayData = mainObj.getJSONArray("data")

                        // by default 0th index spinner will be selected
                        val subSubjectList = mutableListOf<SubjectModel>()
                        // Despite its name, subSubjectList here holds subjects, with
                        // zeroIndexSubject first. Null array entries are skipped.
                        subSubjectList.add(zeroIndexSubject)

                        for (i in 0 until arrayData.length()) {
                            val obj = arrayData.optJSONObject(i)

                            if (obj != null) {
                                val id = obj.getString("id")
                                val subjectName = obj.getString("subject")

                                subSubjectList.add(SubjectModel(id, "", subjectName))
                            }
                        }
                        spinner_subject_add_exam.adapter = SubjectSpinnerAdapter(this, subSubjectList)
                        // selecting a subject loads its sub-subjects
                        spinner_subject_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                val item = parent?.getItemAtPosition(position)

                                if (position != 0) { // for any index other than  zero perform api call
                                    if (hasInternetWithAlert(this@ActivityAddSubjectivePaper))
                                        VolleyHandler.addRequestWithPostParam(this@ActivityAddSubjectivePaper, GET_SUB_SUBJECT_WITH_CHAPTER_OS, 300, mutableMapOf(
                                                "subject_id" to (item as? SubjectModel)?.id.toString(),
                                                "class" to spinner_class_add_exam.selectedItem.toString()
                                        ))
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }
                        }
                    }
                }
                // Each entry gives one sub-subject and its chapters. For example, data [{id:"5",
                // sub_subject:"A", chapter:[{id:"9", chapter:"X"}]}] fills the spinner with
                // [placeholder, A] and stores chapterMap["5"] = [X].
                300 -> {
                    val mainObj = JSONObject(response)

                    if( mainObj.optInt("status") == 1){//request is successful

                        //Condition for getting chapter based on selected subject
                        // by default 0th index spinner will be selected
                        val subSubjectList = mutableListOf<SubjectModel>()
                        subSubjectList.add(zeroIndexSubSubject)

                        // HashMap Initiation
                        val chapterMap: HashMap<String, List<SubjectModel>> = HashMap()


                        val data = mainObj.getJSONArray("data")

                        for(i in 0 until data.length()) {
                            val obj = data.getJSONObject(i)

                            val id = obj.getString("id")
                            val subjectName = obj.getString("sub_subject")

                            subSubjectList.add(SubjectModel(id, "", subjectName))


                            val chapterList = mutableListOf<SubjectModel>()

                            // getJSONArray throws if "chapter" is missing, which abandons the
                            // whole reply through the catch block.
                            val chapterArray =  obj.getJSONArray("chapter")

                            for(j in 0 until chapterArray.length()){
                                val chapterObj = chapterArray.getJSONObject(j)

                                val chapterId = chapterObj.getString("id")
                                val chapterName = chapterObj.getString("chapter")
                                chapterList.add(SubjectModel(chapterId, "", chapterName))
                            }

                            val subjectId = obj.getString("id")

                            // chapterMap is keyed by the sub-subject id, and the chapter spinner's
                            // listener below reads it back by that key.
                            chapterMap[subjectId] = chapterList
                        }

                        spinner_sub_subject_add_exam.adapter = SubjectSpinnerAdapter(this, subSubjectList)
                        spinner_sub_subject_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                val item = parent?.getItemAtPosition(position)
                                val idStr: String

                                // A real sub-subject rebuilds the chapter spinner from chapterMap,
                                // with the placeholder first. A sub-subject with no chapters gets
                                // only the placeholder.
                                if (position != 0) { // condition for not selected in spinner
                                    idStr = (item as? SubjectModel)?.id ?: ""

                                    val chapterList = mutableListOf<SubjectModel>()
                                    chapterList.add(zeroIndexChapter)

                                    if (!chapterMap[idStr].isNullOrEmpty()) {
                                        chapterList.addAll(chapterMap[idStr] ?: listOf())
                                    }

                                    spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityAddSubjectivePaper, chapterList)

                                }else{//for selected spinner show only zero index
                                    // Going back to the placeholder also resets chapters, so no
                                    // chapter from an earlier sub-subject can stay selected.
                                    spinner_chapter_add_exam.adapter = SubjectSpinnerAdapter(this@ActivityAddSubjectivePaper, listOf(zeroIndexChapter))
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }
                        }
                    }
                }
                400 -> {
                    // The dialog is dismissed before parsing, so it does not stay up when the
                    // reply is malformed.
                    if(progress!=null&&progress?.isShowing!!){
                        progress?.dismiss()
                    }

                    val mainObj = JSONObject(response)
                    val message = mainObj.optString("msg")
                    showShortToast(this, message)

                    // The activity closes only on status 1. Otherwise the server's message is
                    // shown and the form stays filled so the teacher can resubmit.
                    if (mainObj.optInt("status") == 1) {//request successful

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
     * Every failed request, whatever its code, shows the generic server error and hides the
     * progress dialog if it is showing.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
    }

    /**
     * Handles the JSON-object replies for classes (100) and the duplicate-paper check (500).
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")

        try {

            when(requestCode){
                100 ->{//getting class

                    if (response.optInt("status") == 1) {//request successful

                        val arrayData =  response.getJSONArray("data")
                        val classList = mutableListOf<String>()

                        // Class names are both the displayed labels and the values posted later,
                        // with the prompt kept at position 0.
                        classList.add("Please select class")

                        for (i in 0 until arrayData.length()) {
                            val obj = arrayData.getJSONObject(i)
                            val className = obj.getString("class")

                            classList.add(className)
                        }

                        spinner_class_add_exam.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
                        spinner_class_add_exam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                val item = parent?.getItemAtPosition(position)

                                if (position != 0){

                                    if(hasInternetWithAlert(this@ActivityAddSubjectivePaper))
                                        // Subjects are requested with the selected class label and
                                        // an empty "uid", and the reply comes back as code 200.
                                        VolleyHandler.addRequestWithPostParam(this@ActivityAddSubjectivePaper, GET_HOME_SUBJECT_BY_CLASS_OS,200,mutableMapOf(
                                            "class" to item.toString(),
                                            "uid" to ""
                                        ))
                                    }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }
                        }
                    }
                }
                500 -> {
                    // A positive "count" means a paper already exists for the chosen chapter. The
                    // alert only warns the teacher and does not block submitting.
                    if (isRequestSuccessful(response)) {
                        val count = response.optInt("count")
                        if (count > 0) {
                            alert(ActivityAddSubjectivePaperDuplicatePaperAlert(this))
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
     * Only request code 100 is handled. The date is shown in the label, which onSubmitPaper later
     * re-parses as the live date.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        when(requestCode){
            100 -> {
                isDateSelected = true
                tv_live_date?.text = date
                fromDateObj =  GENERIC_DATE_FORMAT.parse(date ?: "")
            }
        }
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
    }

    /**
     * Takes a list as parameter and return JSONARRAY
     * with option number as string
     * @param correctAnswerList : Int list
     * @return JSONArray with option number as string like "1", "2"
     */
    private fun getStringCorrectList(correctAnswerList: List<Int>) : JSONArray{
        val jsonArray = JSONArray()

        // The list holds zero-based positions that are converted to one-based strings; for
        // example, [0, 2] becomes ["1", "3"].
        correctAnswerList.forEach { number -> jsonArray.put((number + 1).toString()) }

        return jsonArray
    }

    /**
     * Returns a JSONArray of String
     * @param correctAnswerList : List of Int
     * @return JSONARRAY with answer as member "True" or "False"
     */
    private fun getCorrectTrueFalseAnswer(correctAnswerList: List<Int>) : JSONArray = when(correctAnswerList[0]){
        // Only the first element is read, with 0 giving "True" and anything else giving "False".
        // An empty list throws IndexOutOfBoundsException.
        0 -> jsonArrayOf("True")
        else -> jsonArrayOf("False")
    }

    /**
     * Every call starts a fresh thread with the file paths and the paper JSON.
     */
    private fun uploadImageAPI(fileList: List<String>, rootJson: JSONObject) = Thread(ActivityAddSubjectivePaperUploadImageAPIRunnable(this,fileList,rootJson)).start()

    /**
     * The whole paper goes out as one "json" form field, and the reply comes back as request code
     * 400.
     */
    internal fun postPaperInDatabase(rootJson: JSONObject) {
        VolleyHandler.addRequestWithPostParam(this@ActivityAddSubjectivePaper, POST_PAPER_CREATE_SUBJECTIVE, 400, mutableMapOf(
                "json" to rootJson.toString()
        ))
    }
    /**
     * The push notification is addressed by class name and session, with an empty section.
     */
    private fun sendNotification(className: String) {
        val params: MutableMap<String, String> = mutableMapOf(
                "class" to className,
                "msg" to "New exam added",
                "session" to session,
                "title" to "Exam",
                "section" to ""
        )
        VolleyHandler.addRequestWithPostParam(this@ActivityAddSubjectivePaper, PUSH_NOTIFICATION_API, 600, params)
    }

    private var isDateSelected: Boolean = false

    private var fromDateObj : Date? = null

    internal var timeInMili = 0L

    /**
     * Created during construction, so it is ready for onCreate and onQuestionAdded.
     */
    private val queAdapter = AdapterAddedExamSubjective(mutableListOf())

    /**
     * This list is what gets submitted. Its order follows the rows added to queAdapter, and
     * deletes remove entries by the same index.
     */
    private val questionListSub = mutableListOf<AddQuestionSubj>()

    /**
     * Filled from the "session" preference in onCreate and sent with both the paper and the
     * notification.
     */
    private var session = ""
}
