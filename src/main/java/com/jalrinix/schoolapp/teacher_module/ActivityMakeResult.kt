/*
 * Lets a teacher enter exam marks for the students of one class, section and term, then post them
 * to the server. onCreate reads the intent extras and saved preferences, builds the POST parameter
 * maps and asks for the subject list. The subject reply fills subjectList or subjectListMP and
 * then calls getMarks. The marks reply builds the student list and the existing marks and hands
 * them to StudentDetailHostAdapter. The adapter reports each edit through OnMarkChangeListener
 * into map and absentMap, and the submit button turns map into one JSON payload. Subjects must
 * load before submitting, because postAPI takes each subject's maximum from the subject lists.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.amulyakhare.textdrawable.TextDrawable
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.MarkModel
import com.jalrinix.schoolapp.model.ResultModel
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.model.SubjectModelMP
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_submission.OnMarkChangeListener
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_submission.StudentDetailHostAdapter
import com.jalrinix.schoolapp.utils.EXAM_SUBJECT_CBSE
import com.jalrinix.schoolapp.utils.EXAM_SUBJECT_MP_BOARD
import com.jalrinix.schoolapp.utils.GET_MARKS_CBSE
import com.jalrinix.schoolapp.utils.GET_MARKS_MP_BOARD
import com.jalrinix.schoolapp.utils.POST_RESULT_CBSE
import com.jalrinix.schoolapp.utils.POST_RESULT_MP_BOARD
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getScaledDimension
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hideKeyboard
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_make_result.*
import kotlinx.android.synthetic.main.dialog_sorting.view.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own ResponseCallback, so every Volley reply comes back to the onLegitResponse and
 * onErrorResponse overloads here. Replies are routed by the integer request code given when the
 * request was queued: 600 and 900 for subjects, 500 for students and marks, and 700 for the result
 * post.
 */
class ActivityMakeResult : AppCompatActivity(), ResponseCallback {

    val CodeDelete = -5
    val CodeCancel = -3
    val CodePrev = 55000
    val CodeAllLeft = 55001
    val CodeLeft = 55002
    val CodeRight = 55003
    val CodeAllRight = 55004
    val CodeNext = 55005
    val CodeClear = 55006


    private var className:String = ""
    private var section:String = ""
    private var term:String = ""
    /**
     * Overall maximum from the "max_mark" extra, defaulting to 0. It is drawn as the "/ N" badge
     * handed to the adapter and sent as the top-level max_mark of the post.
     */
    private var maxMark: Int = 0
    /**
     * Sort choice from preferences: 1 is by name, 2 by roll number and 3 by admission number. It
     * is 0 when nothing has been saved, which leaves every radio button unchecked and is passed
     * unchanged to sortAdapter.
     */
    private var resultSortType: Int = 0
    /**
     * Picks the endpoint family. A value of 1 uses the CBSE URLs and subject request code 600. A
     * value of 2 uses the MP board URLs and code 900.
     */
    private var resultPattern: Int = 0;


    private var adapterNew: StudentDetailHostAdapter? = null
    /**
     * Cleared and refilled on each successful 500 reply. It holds every student the server
     * returns, before the class and section filter is applied.
     */
    private val studentList = ArrayList<StudentModel>()
    /**
     * Filled from a 600 reply. postAPI looks subjects up here first by exact name to get
     * max_mark_sub.
     */
    private val subjectList = ArrayList<SubjectModel>()
    /**
     * Filled from a 900 reply. postAPI uses it as the fallback when a subject name is not found in
     * subjectList.
     */
    private val subjectListMP = ArrayList<SubjectModelMP>()
    //studentId, StudentWithMark
    private val map = LinkedHashMap<Int, ResultModel>()
    //studentId, MaxMark
    private val mapMaxMark = HashMap<Int, ResultModel>()

    private var progress: ProgressDialog? = null
    private var sp: SharedPreferences? = null
    /**
     * Teacher id read from the "idno" preference. It is sent as teacher_id only in the subject
     * request.
     */
    private var id_2: String? = ""
    private var session: String? = ""
    private var schoolId: String? = ""
    private var appColor: Int = 0
    /**
     * POST parameters for the marks request (code 500): class, section, session and type.
     */
    private val hashMapPost = HashMap<String, String>()
    // PostData for Fetching Subject Name
    private val postMap = HashMap<String, String>()
    /**
     * Built once in onCreate, after resultSortType is read, so its initially checked radio button
     * matches the saved choice.
     */
    private var sortDialog: AlertDialog? = null
    /**
     * A student id stays here while any of its subjects holds a character the adapter reported
     * through onCharacterInsert. Any entry at all blocks submission.
     */
    private val absentMap = HashMap<Int, HashSet<String>>() //StudentID, Set of Subjects

    /**
     * Array replies get no handling of their own and only fall through to the interface's default.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_result)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // The status bar colour can only be set from Lollipop (API 21) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        submit_result.setBackgroundColor(appColor)

        // Missing extras become empty strings. An empty section later means students of every
        // section in the class are kept.
        className = intent.getStringExtra("class") ?: ""
        section = intent.getStringExtra("section") ?: ""
        term = intent.getStringExtra("term") ?: ""
        maxMark = intent.getIntExtra("max_mark",0)
        resultPattern = intent.getIntExtra("result_pattern",0)

        // With class "X", section "A" and term "T", the title reads "X(A)-T". When the section
        // does not pass isLegitString, it reads "X-T".
        if (isLegitString(section)) {
            app_title.text = "$className($section)-$term"
        } else  {
            app_title.text = "$className-$term"
        }

        // The dialog cannot be cancelled, so it stays up until a response or error callback
        // dismisses it.
        progress = ProgressDialog(this@ActivityMakeResult).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
        }

        // The session, school id and sort choice all come from the "teacher_login" preferences. A
        // missing key gives an empty string, or 0 for the sort type.
        sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        id_2 = sp?.getString("idno", "")
        session = sp?.getString("session", "")
        schoolId = sp?.getString("school_id", "")
        resultSortType = sp?.getInt("result_sort_type", 0) ?: 0


        rec_make_result.setHasFixedSize(true)
        rec_make_result.layoutManager = LinearLayoutManager(this@ActivityMakeResult)
        // Must run after resultSortType and appColor are set, since the dialog reads both while it
        // is built.
        sortDialog = createSortDialogInstance()

        hashMapPost["class"] = className
        hashMapPost["section"] = section
        hashMapPost["session"] = session.orEmpty()
        hashMapPost["type"] = term

        // PostData for Fetching Subject Name
        postMap["teacher_id"] = id_2.orEmpty()
        postMap["class"] = className
        postMap["session"] = session.orEmpty()
        postMap["type"] = term
        postMap["section"] = section


        // The subject request, and so the whole load chain, starts only when online. With no
        // connection the list simply stays empty.
        if (hasInternet(this@ActivityMakeResult)) {
            progress?.apply {
                setTitle("Loading Data")
                show()
            }
            getSubject()
        }

        // Submission is checked in order: first no flagged characters may remain, then there must
        // be a connection, then at least one mark must be entered. Each failed check shows its own
        // message.
        submit_result.setOnClickListener {
            safeDebugLog("AB_MAP->" + absentMap.toString())
            if (absentMap.isEmpty()) {
                if (hasInternet(this@ActivityMakeResult)) {
                    if (map.isNotEmpty()) {
                        for (entity in map) {
                            val studentResultModel = entity.value
                            if (studentResultModel.markMap.isNotEmpty()) {
                                if (studentResultModel.markMap.size != subjectList.size) {
                                    studentResultModel.student
                                    break
                                }
                            }
                        }
                        // The keyboard is hidden before the progress dialog appears, and only then
                        // is the post queued.
                        hideKeyboard(this)
                        progress?.apply {
                            setTitle("Saving Data")
                            show()
                        }
                        postAPI()
                    } else {
                        showLongToast(this@ActivityMakeResult, "Please fill student's mark to submit")
                    }
                } else {
                    showInternetUnavailable(this@ActivityMakeResult)
                }
            } else {
                showShortToast(this@ActivityMakeResult, "Remove invalid character to submit")
            }
        }

        // Side length of the max-mark badge, scaled from 22.5 by getScaledDimension and truncated
        // to Int.
        val dimenInt: Int = getScaledDimension(this, 22.5).toInt()

        val font = ResourcesCompat.getFont(this, R.font.oswald_bold)
        // A black, bold rectangle reading "/ maxMark". The adapter gets it as the default maximum
        // badge for mark fields.
        val drawable = TextDrawable.builder()
                .beginConfig()
                .width(dimenInt)
                .height(dimenInt)
                .useFont(font)
                .textColor(Color.BLACK)
                .endConfig()
                .buildRect("/ $maxMark", 0) /* Tag is Maximum MARK*/

        // Keeps map and absentMap in step with what the adapter reports. Entries are keyed by the
        // student id parsed to Int.
        val markListener = object : OnMarkChangeListener {
            override fun onTap(absoluteAdapterPosition: Int, model: StudentModel, tag: String, value: String) {
                safeDebugLog("on tap-\nmodel-$model\npos-$absoluteAdapterPosition\ntag-$tag\nmark-$value")
                // The id string is parsed with toInt, so a non-numeric id throws
                // NumberFormatException.
                val studentId = model.id.toInt()
                // A known student has only this subject's mark replaced. A new student gets a
                // ResultModel holding one entry. For example, typing "45" for subject "Maths" on
                // student 12 leaves map[12].markMap["Maths"] equal to "45".
                if (map.containsKey(studentId)) {
                    val studentResultModel = map.getValue(studentId)
                    studentResultModel.markMap[tag] = value
                } else {
                    map[studentId] = ResultModel(model.id, model.name, hashMapOf(Pair(tag, value)))
                }
                // A value arriving for this subject means it is no longer flagged, so any
                // absentMap mark for it is dropped.
                removeAbsentData(studentId, tag)
            }

            // Clearing a student's last subject removes the whole entry, so students without marks
            // are left out of the post. When map becomes empty, submitting shows the "fill
            // student's mark" toast.
            override fun onClearValue(absoluteAdapterPosition: Int, tag: String, studentId: Int) {
                safeDebugLog("on clear-\npos-$absoluteAdapterPosition\ntag-$tag")
                if (map.containsKey(studentId)) {
                    val studentResultModel = map.getValue(studentId)
                    studentResultModel.markMap.remove(tag)
                    if (map.getValue(studentId).markMap.isEmpty()) {
                        map.remove(studentId)
                    }
                }
                removeAbsentData(studentId, tag)
            }

            // The elvis operator creates a set that already holds the tag when the student has
            // none. add then only matters for an existing set, and adding the same tag twice is
            // harmless.
            override fun onCharacterInsert(tag: String, studentId: Int) {
                val set = absentMap[studentId] ?: hashSetOf(tag)
                absentMap[studentId] = set
                set.add(tag)
            }

        }
        // The adapter gets the badge, the overall maximum, the listener and the result pattern.
        // Its data arrives later through updateList.
        adapterNew = StudentDetailHostAdapter(drawable, maxMark, markListener,resultPattern)
        rec_make_result.adapter = adapterNew
    }

    /**
     * Builds {session, school_id, class, type, max_mark, student_mark:[{id_no, sub_mark:[{subject,
     * obtain, max_mark_sub}]}]}. id_no comes from ResultModel.admNo, and the marks are sent as the
     * strings the adapter reported.
     */
    private fun postAPI() {
        val jsonObject = JSONObject()
        jsonObject.put("session", session)
        jsonObject.put("school_id", schoolId)
        jsonObject.put("class", className)
        jsonObject.put("type", term)

        jsonObject.put("max_mark", maxMark)

        val jsonArray = JSONArray()
        // map is a LinkedHashMap, so students appear in the order their first mark was entered,
        // not in list order.
        for (entry in map) {
            val studentResultModel = entry.value
            val jsonObject1 = JSONObject()
            jsonObject1.put("id_no", studentResultModel.admNo)
            val jsonArray1 = JSONArray()
            for (predicate in studentResultModel.markMap) {
                val subjectName = predicate.key
                val mark = predicate.value
                val jsonObject2 = JSONObject()
                jsonObject2.put("subject", subjectName)
                jsonObject2.put("obtain", mark)
                // Subjects are matched by exact name; a mark whose subject is missing from
                // both subject lists is posted with a max of 0.
                val subjectMaxMark = subjectList.find { subjectName == it.subject }
                val subjectMaxMarkMP = subjectListMP.find { subjectName == it.subject }
                // subjectList wins when a name is in both lists. The MP list is consulted only
                // when the CBSE lookup fails.
                if (subjectMaxMark == null && subjectMaxMarkMP != null) {
                    jsonObject2.put("max_mark_sub", subjectMaxMarkMP.maxMark)
                } else if (subjectMaxMark == null) {
                    jsonObject2.put("max_mark_sub", 0)
                } else {
                    jsonObject2.put("max_mark_sub", subjectMaxMark.maxMarkNum)
                }
                jsonArray1.put(jsonObject2)
            }
            jsonObject1.put("sub_mark", jsonArray1)
            jsonArray.put(jsonObject1)
        }

        jsonObject.put("student_mark", jsonArray)


        // Any resultPattern other than 1 or 2 leaves url empty.
        var url = ""
        when (resultPattern) {
            1 -> url = POST_RESULT_CBSE
            2 -> url = POST_RESULT_MP_BOARD
        }

        // The whole payload goes as a single form field named "json". Request code 700 marks the
        // reply as the result post.
        VolleyHandler.addRequestWithPostParam(this@ActivityMakeResult, url, 700, mutableMapOf(Pair("json", jsonObject.toString())))
    }


    /**
     * The progress dialog is dismissed first, then the reply is dispatched by request code. Any
     * exception while parsing, such as a missing key under getString, ends in showJSONError.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        safeDebugLog(response)
        progress?.run {
            if (isShowing) dismiss()
        }

        try {
            // Both status branches show the server's "msg" text; only status 1 counts as success.
            if (requestCode == 700) { //handle result post
                val jsonObject = JSONObject(response)
                if (jsonObject.optInt("status") == 1) {
                    val msg = jsonObject.getString("msg")
                    showShortToast(this@ActivityMakeResult, msg)
                } else {
                    val msg = jsonObject.getString("msg")
                    showShortToast(this@ActivityMakeResult, msg)
                }

            } else if (requestCode == 500) { //handle existing marks
                var jsonObject = JSONObject(response)

                // The student array is parsed first and then "mark_record". A missing key in
                // either throws and goes to the catch.
                if (jsonObject.optInt("status") == 1) {
                    studentList.clear()
                    jsonObject = jsonObject.getJSONObject("data")
                    var jsonArray = jsonObject.getJSONArray("student")
                    var length = jsonArray.length()
                    for (i in 0 until length) {
                        val studentObject = jsonArray.getJSONObject(i)
                        val studentId = studentObject.getString("idno")
                        val admNo = studentObject.getString("admissionno")
                        val name = studentObject.getString("name")
                        val fatherName = studentObject.getString("fname")
                        val fatherIncome = studentObject.getString("fincome")
                        val className = studentObject.getString("class")
                        val section = studentObject.getString("section")
                        val mobile = studentObject.getString("mobile")
                        studentList.add(StudentModel(studentId, admNo, name, fatherName, fatherIncome, className, section, mobile))

                    }

                    // Keyed by the student "idno" string, and each value lists that student's
                    // saved marks per subject.
                    val markMap = HashMap<String, ArrayList<MarkModel>>() //A->[S1,S2,S3 etc]
                    jsonArray = jsonObject.getJSONArray("mark_record")
                    length = jsonArray.length()
                    for (i in 0 until length) {
                        val markObject = jsonArray.getJSONObject(i)
                        val subMarkArray = markObject.getJSONArray("sub_marks")
                        val markList = ArrayList<MarkModel>()
                        val innerLen = subMarkArray.length()
                        for (j in 0 until innerLen) {
                            val subMarkObject = subMarkArray.getJSONObject(j)
                            val subject = subMarkObject.getString("subject")
                            val mark = subMarkObject.getString("obtain")
                            // A mark is editable only when "enable" equals 1. A missing key reads
                            // as 0, which locks it.
                            val editable = subMarkObject.optInt("enable") == 1
                            markList.add(MarkModel(subject, mark, editable))
                        }
                        val studentId = markObject.getString("idno")
                        markMap[studentId] = markList
                    }

                    // Keeps students whose class matches ignoring case. The section must also
                    // match ignoring case, unless the section is empty.
                    val studentModelList = ArrayList<StudentModel>() //to store Students of selected Class + Section
                    for (studentModel in studentList) {
                        if (studentModel.className.equals(className, ignoreCase = true)) {
                            if (section.isEmpty() || studentModel.section.equals(section, ignoreCase = true)) {
                                studentModelList.add(studentModel)
                            }
                        }
                    }

                    // The new data is sorted right away with the saved sort type, so the list
                    // appears in the remembered order.
                    adapterNew?.updateList(studentModelList, markMap, subjectList,subjectListMP)
                    adapterNew?.sortAdapter(resultSortType, applicationContext)
                } else {
                    val msg = jsonObject.getString("msg")
                    showShortToast(this@ActivityMakeResult, msg)
                }

            } else if (requestCode == 600) { //handle subject list
                // Each subject gets its own badge showing "/ total". optInt turns a missing total
                // into 0, and that value also becomes maxMarkNum for the post.
                val jsonObject = JSONObject(response)
                if (jsonObject.optInt("status") == 1) {
                    subjectList.clear()
                    val jsonArray = jsonObject.getJSONArray("data")
                    val dimenInt: Int = getScaledDimension(this, 22.5).toInt()
                    val font = ResourcesCompat.getFont(this, R.font.oswald_bold)
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val innerObj = jsonArray.optJSONObject(i)
                        val subName = innerObj.optString("subject")
                        val subTotal = innerObj.optInt("total")
                        val maxMarkD = TextDrawable.builder()
                                .beginConfig()
                                .width(dimenInt)
                                .height(dimenInt)
                                .useFont(font)
                                .textColor(Color.BLACK)
                                .endConfig()
                                .buildRect("/ $subTotal", 0) /* Tag is Maximum MARK*/

                        // The subject id is just the loop index as a string.
                        subjectList.add(SubjectModel(i.toString(), className, subName, maxMarkD, subTotal))
                    }
                    // getMarks runs before the empty check, so students still load when no
                    // subjects come back. The toast then tells the user so.
                    getMarks()
                    if (subjectList.isEmpty()) {
                        showLongToast(this@ActivityMakeResult, "Subject not found for selected class section")
                    }
                } else {
                    showShortToast(this@ActivityMakeResult, "Subject not found for selected class")
                }
            }

            /*Handle Subject List from mpboard*/
            else if( requestCode == 900){
                val jsonObject = JSONObject(response)
                if (jsonObject.optInt("status") == 1) {
                    subjectListMP.clear()
                    val jsonArray = jsonObject.getJSONArray("data")
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val innerObj = jsonArray.getJSONObject(i)
                        subjectListMP.add( SubjectModelMP(innerObj.getString("id"),innerObj.getString("subject"),innerObj.getString("max_mark")))
                    }
                    // As with code 600, the marks request is queued only after the subject list is
                    // rebuilt.
                    getMarks()
                } else {
                    showShortToast(this@ActivityMakeResult, "Subject not found for selected class")
                }
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
            showJSONError(this@ActivityMakeResult)
        }

    }

    /**
     * Object replies also dismiss the progress dialog first. In the 600 branch, "data" is read as
     * an array of plain subject names.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        safeDebugLog(response)
        progress?.run {
            if (isShowing) dismiss()
        }
        if (requestCode == 600) {
            try {
                if (response.optInt("status") == 1) {
                    subjectList.clear()
                    val jsonArray = response.getJSONArray("data")
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val id = i.toString()
                        val className = jsonArray.getString(i)
                        subjectList.add(SubjectModel(id, this@ActivityMakeResult.className, className))
                    }
                    getMarks()
                } else {
                    showShortToast(this@ActivityMakeResult, "Subject not found for selected class")
                }

            } catch (exception: Exception) {
                exception.printStackTrace()
                showJSONError(this@ActivityMakeResult)
            }
        }

        else if( requestCode == 700){
            try {
                if (response.optInt("status") == 1) {
                    subjectListMP.clear()
                    val jsonArray = response.getJSONArray("data")
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        subjectListMP.add(SubjectModelMP(jsonObject.getString("id"),jsonObject.getString("subject"),jsonObject.getString("max_mark")))
                    }
                    getMarks()
                } else {
                    showShortToast(this@ActivityMakeResult, "Subject not found for selected class")
                }

            } catch (exception: Exception) {
                exception.printStackTrace()
                showJSONError(this@ActivityMakeResult)
            }
        }
    }

    /**
     * Queued with code 500 and hashMapPost, which carries no teacher id. The URL stays empty for
     * patterns other than 1 and 2.
     */
    private fun getMarks() {
        var url = ""
        when (resultPattern) {
            1 -> url = GET_MARKS_CBSE
            2 -> url = GET_MARKS_MP_BOARD
        }
        VolleyHandler.addRequestWithPostParam(this@ActivityMakeResult, url, 500,
                hashMapPost)
    }

    /**
     * Only patterns 1 and 2 queue a request. Their different codes, 600 and 900, let the response
     * handler tell the subject formats apart.
     */
    private fun getSubject() {

        when (resultPattern) {
            1 -> VolleyHandler.addRequestWithPostParam(this@ActivityMakeResult, EXAM_SUBJECT_CBSE, 600, postMap)
            2 -> VolleyHandler.addRequestWithPostParam(this@ActivityMakeResult, EXAM_SUBJECT_MP_BOARD, 900, postMap)

        }

    }

    /**
     * Every failed request, whatever its code, dismisses the progress dialog and shows the same
     * server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        progress?.run {
            if (isShowing) dismiss()
        }
        safeDebugLog(error)
        showServerError(this@ActivityMakeResult)
    }

    /**
     * The search box filters the adapter on every text change. onQueryTextSubmit returns false so
     * the SearchView keeps its default submit handling.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        if (menu != null) {
            val searchView = menu.findItem(R.id.search).actionView as SearchView
            val searchEditText = searchView.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
            searchEditText.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(p0: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let { adapterNew?.filter(it) }
                    return true
                }

            })
        }
        return true
    }

    /**
     * The home arrow acts as back, and the sort item shows the prebuilt dialog. Other items return
     * false so the system handles them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.action_sort -> {
                sortDialog?.show()
                true
            }

            else -> false
        }
    }

    /**
     * Each radio button sorts the adapter, bolds itself, resets the other two to the regular font
     * and saves its code to "result_sort_type". The initial check in the when block runs before
     * any listener is attached. So opening the screen neither re-sorts nor writes preferences.
     */
    private fun createSortDialogInstance(): AlertDialog {
        val ctx = this
        val factorFont: Typeface? = ResourcesCompat.getFont(ctx, R.font.proxima_nova_semibold)
        val defaultFont: Typeface? = ResourcesCompat.getFont(ctx, R.font.proxima_nova_regular)

        val builder = AlertDialog.Builder(ctx)
        val v = View.inflate(ctx, R.layout.dialog_sorting, null)
        v.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
        v.radio_group.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        v.radio_group.dividerDrawable = ContextCompat.getDrawable(ctx, android.R.drawable.divider_horizontal_textfield)
        // 1 = by name, 2 = by roll number, 3 = by admission number
        when (resultSortType) {
            1 -> {
                v.rb_name.isChecked = true
                v.rb_name.typeface = factorFont
            }
            2 -> {
                v.rb_roll.isChecked = true
                v.rb_roll.typeface = factorFont
            }
            3 -> {
                v.rb_adm.isChecked = true
                v.rb_adm.typeface = factorFont
            }
        }
        v.rb_name.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapterNew?.sortAdapter(1, applicationContext)
                buttonView.typeface = factorFont
                v.rb_roll.typeface = defaultFont
                v.rb_adm.typeface = defaultFont
                sp?.edit()?.putInt("result_sort_type", 1)?.apply()
            }
        }
        v.rb_roll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapterNew?.sortAdapter(2, applicationContext)
                buttonView.typeface = factorFont
                v.rb_name.typeface = defaultFont
                v.rb_adm.typeface = defaultFont
                sp?.edit()?.putInt("result_sort_type", 2)?.apply()
            }
        }
        v.rb_adm.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapterNew?.sortAdapter(3, applicationContext)
                buttonView.typeface = factorFont
                v.rb_roll.typeface = defaultFont
                v.rb_name.typeface = defaultFont
                sp?.edit()?.putInt("result_sort_type", 3)?.apply()
            }
        }
        builder.setView(v)
        return builder.create()
    }

    private fun setupKeybaord() {
        val keyboard = Keyboard(this@ActivityMakeResult, R.xml.hex)
        keyboard_view.keyboard = keyboard
        keyboard_view.isPreviewEnabled = false
        keyboard_view.setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {

            override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                /*Deal with Keyboard actions from here*/
                val window: Window = this@ActivityMakeResult.window
                val focusedView: View? = window.currentFocus
                if (focusedView != null && focusedView is EditText) {
                    val edtxt = focusedView
                    val editable = edtxt.text
                    val startPos = edtxt.selectionStart
                    when (primaryCode) {
                        CodeCancel -> hideCustomKeyboard()
                        CodeDelete -> if (editable != null && startPos > 0) editable.delete(startPos - 1, startPos)
                        CodeClear -> editable?.clear()
                        CodeLeft -> if (startPos > 0) edtxt.setSelection(startPos - 1)
                        CodeRight -> if (startPos < edtxt.length()) edtxt.setSelection(startPos + 1)
                        CodeAllLeft -> edtxt.setSelection(0)
                        CodeAllRight -> edtxt.setSelection(edtxt.length())

                        else -> editable.insert(startPos, primaryCode.toString())
                    }

                }

            }

            override fun onPress(primaryCode: Int) {
            }

            override fun onRelease(primaryCode: Int) {
            }

            override fun onText(text: CharSequence?) {
            }

            override fun swipeLeft() {
            }

            override fun swipeRight() {
            }

            override fun swipeDown() {
            }

            override fun swipeUp() {
            }
        })
    }


    /**
     * Removes one flagged subject and drops the student's entry once its set is empty. That way
     * absentMap.isEmpty() means no flagged input remains anywhere.
     */
    private fun removeAbsentData(studentId: Int, tag: String) {
        if (absentMap.containsKey(studentId)) {
            val abSet = absentMap[studentId]!!
            if (abSet.contains(tag)) {
                absentMap[studentId]?.remove(tag)
                if (absentMap[studentId]!!.isEmpty()) {
                    absentMap.remove(studentId)
                }
            }
        }
    }

    /**
     * Disabling the view as well as hiding it means it takes no touches while gone.
     */
    fun hideCustomKeyboard() {
        keyboard_view.visibility = View.GONE
        keyboard_view.isEnabled = false
    }

    /**
     * The system soft keyboard is hidden for v's window so only the custom keyboard shows. A null
     * v skips that step.
     */
    fun showCustomKeyboard(v: View?) {
        keyboard_view.visibility = View.VISIBLE
        keyboard_view.isEnabled = true
        if (v != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Reports true only when keyboard_view is VISIBLE. Both INVISIBLE and GONE count as hidden.
     */
    fun isCustomKeyboardVisible() = keyboard_view.visibility == View.VISIBLE
}
