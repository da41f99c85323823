/*
 * Lets a teacher enter marks for one class, section and term, under result pattern 1 or 2 taken
 * from the launching intent. onCreate reads the intent and the teacher_login preferences, builds
 * the two request maps and asks for the subject list. The subject reply (code 600 or 900) fills
 * subjectList or subjectListMP and then requests the marks (code 500), whose students and saved
 * marks go to StudentDetailHostAdapter. Edits come back through OnMarkChangeListener into map, and
 * absentMap tracks inputs holding invalid characters; submit posts map as JSON under code 700 only
 * while absentMap is empty. A sort dialog, a search box and a custom KeyboardView act on the same
 * adapter and on the focused EditText.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.SharedPreferences
import android.graphics.Color
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.jalrinix.schoolapp.utils.EXAM_SUBJECT_CBSE_EXTRA
import com.jalrinix.schoolapp.utils.EXAM_SUBJECT_MP_BOARD
import com.jalrinix.schoolapp.utils.GET_MARKS_CBSE_EXTRA
import com.jalrinix.schoolapp.utils.GET_MARKS_MP_BOARD
import com.jalrinix.schoolapp.utils.POST_RESULT_CBSE_EXTRA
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
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback, whose callbacks receive the request code given to VolleyHandler, so
 * this activity tells its subject, marks and submit replies apart by that code alone.
 */
class ActivityMakeResultExtra : AppCompatActivity(), ResponseCallback {
    /**
     * Assigned only at the end of onCreate, so the sort listeners and search callback reach it
     * through safe calls.
     */
    private var adapterNew: StudentDetailHostAdapter? = null
    private var progress: ProgressDialog? = null
    /**
     * -5 and -3 equal the framework's Keyboard.KEYCODE_DELETE and Keyboard.KEYCODE_CANCEL; onKey
     * compares incoming key codes against these values.
     */
    val codeDelete = -5
    val codeCancel = -3
    /**
     * Navigation and clear codes checked in onKey; codes not matched there are typed as their
     * decimal text.
     */
    val codePrev = 55000
    val codeAllLeft = 55001
    val codeLeft = 55002
    val codeRight = 55003
    val codeAllRight = 55004
    val codeNext = 55005
    val codeClear = 55006
    private var appColor = 0
    private var className = ""
    private var section = ""
    private var term = ""
    /**
     * Taken from the intent's max_mark extra, 0 when absent; it is shown as "/ maxMark" beside
     * inputs and sent as max_mark on submit.
     */
    private var maxMark = 0
    private var sp: SharedPreferences? = null
    private val studentList = ArrayList<StudentModel>()
    private val subjectList = ArrayList<SubjectModel>()
    private val subjectListMP = ArrayList<SubjectModelMP>()
    /**
     * Student id to that student's edited marks; a LinkedHashMap, so postAPI sends students in the
     * order they were first edited, and only students touched through onTap ever enter it.
     */
    private val map = LinkedHashMap<Int, ResultModel>()
    private val mapMaxMark = HashMap<Int, ResultModel>()
    private var sortDialog: AlertDialog? = null
    /**
     * 0 means no saved choice, while 1, 2 and 3 match the name, roll and admission radio buttons
     * in the sort dialog.
     */
    private var resultSortType = 0
    private var teacherId: String? = ""
    private var session: String? = ""
    private var schoolId: String? = ""
    /**
     * Parameters for the marks request; unlike postMap it carries no teacher_id.
     */
    private val hashMapPost = HashMap<String, String>()
    /**
     * Parameters for the subject request, sent by getSubject.
     */
    private val postMap = HashMap<String, String>()
    /**
     * 1 selects the CBSE extra endpoints and 2 the MP board endpoints; any other value leaves
     * getSubject without a request and getMarks and postAPI with an empty URL.
     */
    private var resultPattern = 0
    // Student ids mapped to the subject tags whose input holds an invalid character
    private val absentMap = HashMap<Int, HashSet<String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_result)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        val toolbar: Toolbar? = findViewById(R.id.dashboard_toolbar)
        toolbar?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.submit_result).setBackgroundColor(appColor)
        className = intent.getStringExtra("class") ?: ""
        section = intent.getStringExtra("section") ?: ""
        term = intent.getStringExtra("term") ?: ""
        // Missing extras fall back to "" or 0, so a launch without them still builds a screen and
        // requests with blank values.
        maxMark = intent.getIntExtra("max_mark", 0)
        resultPattern = intent.getIntExtra("result_pattern", 0)
        // The section appears in brackets only when isLegitString accepts it, e.g. "8(A)-Term1"
        // versus "8-Term1".
        if (isLegitString(section)) {
            (findViewById<TextView>(R.id.app_title)).text = "$className($section)-$term"
        } else {
            (findViewById<TextView>(R.id.app_title)).text = "$className-$term"
        }
        // Non-cancelable, so the user cannot dismiss it while a request runs; each response
        // callback dismisses it.
        progress = ProgressDialog(this@ActivityMakeResultExtra)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        // Teacher id, session, school id and the saved sort type all come from the teacher_login
        // preferences written elsewhere.
        sp = getSharedPreferences("teacher_login", MODE_PRIVATE)
        teacherId = sp?.getString("idno", "")
        session = sp?.getString("session", "")
        schoolId = sp?.getString("school_id", "")
        // Must be read before createSortDialogInstance below, which pre-checks the radio button
        // matching this value.
        resultSortType = sp?.getInt("result_sort_type", 0) ?: 0
        (findViewById<RecyclerView>(R.id.rec_make_result)).setHasFixedSize(true)
        (findViewById<RecyclerView>(R.id.rec_make_result)).layoutManager =
            LinearLayoutManager(this@ActivityMakeResultExtra)
        // Built once here after appColor and resultSortType are set, since the dialog header and
        // checked button use them.
        sortDialog = createSortDialogInstance()
        hashMapPost["class"] = className
        hashMapPost["section"] = section
        hashMapPost["session"] = (session ?: "")
        hashMapPost["type"] = term
        postMap["teacher_id"] = (teacherId ?: "")
        postMap["class"] = className
        postMap["session"] = (session ?: "")
        postMap["type"] = term
        postMap["section"] = section
        // Without internet nothing is requested and no message is shown; the list stays empty.
        if (hasInternet(this@ActivityMakeResultExtra)) {
            progress?.setTitle("Loading Data")
            progress?.show()
            getSubject()
        }
        findViewById<TextView>(R.id.submit_result).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                safeDebugLog("AB_MAP->$absentMap")
                // Checks run in order: invalid characters block first, then missing internet, then
                // an empty map.
                if (absentMap.isEmpty()) {
                    if (hasInternet(this@ActivityMakeResultExtra)) {
                        // map holds only edits made on this screen, so marks loaded from the
                        // server but untouched are not resubmitted.
                        if (map.isNotEmpty()) {
                            for ((_, resultModel) in map) {
                                if (resultModel.markMap.isNotEmpty() && resultModel.markMap.size != subjectList.size) {
                                    resultModel.student
                                    break
                                }
                            }
                            // The keyboard is hidden before the dialog so it does not cover it
                            // while the request runs.
                            hideKeyboard(this@ActivityMakeResultExtra)
                            progress?.setTitle("Saving Data")
                            progress?.show()
                            postAPI()
                        } else {
                            showLongToast(
                                this@ActivityMakeResultExtra,
                                "Please fill student's mark to submit"
                            )
                        }
                    } else {
                        showInternetUnavailable(this@ActivityMakeResultExtra)
                    }
                } else {
                    showShortToast(
                        this@ActivityMakeResultExtra, "Remove invalid character to submit"
                    )
                }
            }
        })
        // One drawable of size 22.5 scaled to pixels, reading "/ maxMark", handed to the adapter
        // for every input; per-subject drawables are built in the 600 reply.
        val scaledMaxMarkSize = getScaledDimension(this, 22.5).toInt()
        val typeface = ResourcesCompat.getFont(this, R.font.oswald_bold)
        val maxMarkDrawable = TextDrawable.builder().beginConfig()
            .width(scaledMaxMarkSize)  // width in px
            .height(scaledMaxMarkSize) // height in px
            .useFont(typeface).textColor(Color.BLACK).endConfig()
            .buildRect("/ $maxMark", Color.TRANSPARENT)
        val changeListener = object : OnMarkChangeListener {
            override fun onTap(
                position: Int, model: StudentModel, tag: String, mark: String
            ) {
                safeDebugLog("on tap-\nmodel-$model\npos-$position\ntag-$tag\nmark-$mark")
                // Student ids are stored as strings on StudentModel; toInt throws
                // NumberFormatException on a non-numeric id.
                val id = model.id.toInt()
                // First edit for a student creates the ResultModel; later edits add or replace the
                // mark under the subject tag.
                if (map.containsKey(id)) {
                    map.getValue(id).markMap.put(tag, mark)
                } else {
                    map[id] = ResultModel(
                        model.id, model.name, hashMapOf(tag to mark)
                    )
                }
                // A value stored for this tag means the input is no longer invalid, so any flag
                // for this student and tag is dropped.
                removeAbsentData(id, tag)
            }

            override fun onClearValue(
                position: Int, tag: String, studentId: Int
            ) {
                safeDebugLog("on clear-\npos-$position\ntag-$tag")
                val id = studentId
                // Clearing the last mark removes the student, so an emptied student is not posted
                // and map.isEmpty() still reflects "nothing to submit".
                if (map.containsKey(id)) {
                    map.getValue(id).markMap.remove(tag)
                    if (map.getValue(id).markMap.isEmpty()) {
                        map.remove(id)
                    }
                }
                removeAbsentData(id, tag)
            }

            override fun onCharacterInsert(tag: String, studentId: Int) {
                // getOrPut seeds a new set with the tag and add repeats it; being a set, the tag
                // is held once either way.
                absentMap.getOrPut(studentId) { hashSetOf(tag) }.add(tag)
            }
        }
        // The adapter gets the shared drawable, the overall max mark, the listener above and the
        // pattern so it can pick subject lists per pattern.
        adapterNew =
            StudentDetailHostAdapter(maxMarkDrawable, maxMark, changeListener, resultPattern)
        (findViewById<RecyclerView>(R.id.rec_make_result)).adapter = adapterNew
    }

    /**
     * Removes one tag from a student's invalid set and drops the student once the set is empty,
     * keeping absentMap empty exactly when no flagged input remains, which the submit check relies
     * on.
     */
    private fun removeAbsentData(id: Int, tag: String) {
        if (absentMap.containsKey(id)) {
            if (absentMap[id]!!.contains(tag)) {
                absentMap[id]?.remove(tag)
                if (absentMap[id]!!.isEmpty()) {
                    absentMap.remove(id)
                }
            }
        }
    }

    /**
     * Builds {session, school_id, class, type, max_mark, student_mark:[{id_no, sub_mark:[{subject,
     * obtain, max_mark_sub}]}]} from map; e.g. one student with Maths "45" gives one student_mark
     * entry holding one sub_mark entry.
     */
    private fun postAPI() {
        val jsonParam = JSONObject()
        jsonParam.put("session", session)
        jsonParam.put("school_id", schoolId)
        jsonParam.put("class", className)
        jsonParam.put("type", term)
        jsonParam.put("max_mark", maxMark)
        val jsonStudentList = JSONArray()
        // id_no takes the model's admNo, and each markMap entry becomes one sub_mark object.
        for ((_, resultModel) in map) {
            val jsonStudent = JSONObject()
            jsonStudent.put("id_no", resultModel.admNo)
            val jsonSubjectList = JSONArray()
            for ((ext, mark) in resultModel.markMap) {
                val jsonSubject = JSONObject()
                jsonSubject.put("subject", ext)
                jsonSubject.put("obtain", mark)
                // Subjects are matched by name in subjectList (pattern 1) or subjectListMP (pattern
                // 2), and a mark whose subject is in neither is sent with max_mark_sub 0.
                val c = subjectList.firstOrNull { ext == it.subject }
                val cMP = subjectListMP.firstOrNull { ext == it.subject }
                jsonSubject.put("max_mark_sub", c?.maxMarkNum ?: cMP?.maxMark ?: 0) // Default to 0 if the subject is not found
                jsonSubjectList.put(jsonSubject)
            }
            jsonStudent.put("sub_mark", jsonSubjectList)
            jsonStudentList.put(jsonStudent)
        }
        jsonParam.put("student_mark", jsonStudentList)
        // The URL follows resultPattern the same way getMarks and getSubject do.
        val url = when (resultPattern) {
            1 -> {
                POST_RESULT_CBSE_EXTRA
            }

            2 -> {
                POST_RESULT_MP_BOARD
            }

            else -> ""
        }
        // The JSON is sent as a single form parameter named json, and the reply arrives with
        // request code 700.
        val hashMap = mutableMapOf("json" to jsonParam.toString())
        VolleyHandler.addRequestWithPostParam(this, url, 700, hashMap)
    }

    /**
     * Dismisses the progress dialog before parsing, whatever the code, so later chained requests
     * run with no dialog showing.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        safeDebugLog(response)
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
        try {
            when (requestCode) {
                // Submit reply: the server's msg is shown whether status is 1 or not.
                700 -> {
                    val baseObject = JSONObject(response)
                    if (baseObject.optInt("status") == 1) {
                        showShortToast(this, baseObject.getString("msg"))
                    } else {
                        showShortToast(this, baseObject.getString("msg"))
                    }
                }

                // Marks reply: rebuilds studentList, reads saved marks, then hands the filtered
                // students to the adapter.
                500 -> {
                    val baseObject = JSONObject(response)
                    if (baseObject.optInt("status") == 1) {
                        studentList.clear()
                        val dataObject = baseObject.getJSONObject("data")
                        val studentArray = dataObject.getJSONArray("student")
                        val size = studentArray.length()
                        for (i in 0 until size) {
                            val obj = studentArray.getJSONObject(i)
                            studentList.add(
                                StudentModel(
                                    obj.getString("idno"),
                                    obj.getString("admissionno"),
                                    obj.getString("name"),
                                    obj.getString("fname"),
                                    obj.getString("fincome"),
                                    obj.getString("class"),
                                    obj.getString("section"),
                                    obj.getString("mobile")
                                )
                            )
                        }
                        // idno of each mark record to its subject marks; enable becomes true only
                        // when its value is 1.
                        val markMap = HashMap<String, ArrayList<MarkModel>>()
                        val markArray = dataObject.getJSONArray("mark_record")
                        val markArraySize = markArray.length()
                        for (i in 0 until markArraySize) {
                            val record = markArray.getJSONObject(i)
                            val subMarkArray = record.getJSONArray("sub_marks")
                            val markList = ArrayList<MarkModel>()
                            val subMarkArraySize = subMarkArray.length()
                            for (j in 0 until subMarkArraySize) {
                                val obj = subMarkArray.getJSONObject(j)
                                markList.add(
                                    MarkModel(
                                        obj.getString("subject"),
                                        obj.getString("obtain"),
                                        obj.optInt("enable") == 1
                                    )
                                )
                            }
                            // A repeated idno in mark_record replaces the earlier list for that
                            // student.
                            markMap[record.getString("idno")] = markList
                        }
                        // Class match ignores case; an empty section keeps every section, e.g.
                        // class "8" with section "" keeps students of 8A and 8B.
                        val filteredList = studentList.filter {
                            it.className.equals(className, true) && (section.isEmpty() || it.section.equals(
                                section,
                                true
                            ))
                        }
                        // Both subject lists are passed, one of them possibly empty, and the saved
                        // sort type is applied right after the list is set.
                        adapterNew?.updateList(filteredList, markMap, subjectList, subjectListMP)
                        adapterNew?.sortAdapter(resultSortType, applicationContext)
                    } else {
                        showShortToast(this, baseObject.getString("msg"))
                    }
                }

                // Subject reply for pattern 1: each entry gets its index as id and a "/ total"
                // drawable sized like the one in onCreate.
                600 -> {
                    val baseObject = JSONObject(response)
                    if (baseObject.optInt("status") == 1) {
                        subjectList.clear()
                        val dataArray = baseObject.getJSONArray("data")
                        val scaledMaxMarkSize = getScaledDimension(this, 22.5).toInt()
                        val typeface = ResourcesCompat.getFont(this, R.font.oswald_bold)
                        val subSize = dataArray.length()
                        for (i in 0 until subSize) {
                            val subObj = dataArray.optJSONObject(i)
                            val sub = subObj.optString("subject")
                            // This local maxMark hides the activity field, so the field keeps the
                            // intent value and only this subject's total is used here.
                            val maxMark = subObj.optInt("total")
                            val maxMarkDrawable = TextDrawable.builder().beginConfig()
                                .width(scaledMaxMarkSize)  // width in px
                                .height(scaledMaxMarkSize) // height in px
                                .useFont(typeface).textColor(Color.BLACK).endConfig()
                                .buildRect("/ $maxMark", Color.TRANSPARENT)
                            subjectList.add(
                                SubjectModel(
                                    i.toString(), className, sub, maxMarkDrawable, maxMark
                                )
                            )
                        }
                        // Marks are requested before the empty check, so students still load when
                        // no subject came back, followed by the toast.
                        getMarks()
                        if (subjectList.isEmpty()) {
                            showLongToast(
                                this, "Subject not found for selected class section"
                            )
                        }
                    } else {
                        showShortToast(
                            this, "Subject not found for selected class"
                        )
                    }
                }

                // Subject reply for pattern 2; getString throws on a missing id, subject or
                // max_mark, which the catch turns into showJSONError.
                900 -> {
                    val baseObject = JSONObject(response)
                    if (baseObject.optInt("status") == 1) {
                        subjectListMP.clear()
                        val dataArray = baseObject.getJSONArray("data")
                        for (i in 0 until dataArray.length()) {
                            val subObj = dataArray.getJSONObject(i)
                            subjectListMP.add(
                                SubjectModelMP(
                                    subObj.getString("id"),
                                    subObj.getString("subject"),
                                    subObj.getString("max_mark")
                                )
                            )
                        }
                        getMarks()
                    } else {
                        showShortToast(
                            this, "Subject not found for selected class"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception in parsing, including a missing key or a non-JSON body, ends in the
            // same JSON error message and leaves the lists as far as they were filled.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Defers to the interface's own implementation for array replies.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Object-form replies use the same codes differently: 600 reads a plain array of subject names
     * and 700 here reads the pattern 2 subject list, not a submit reply.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        safeDebugLog(response)
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
        try {
            when (requestCode) {
                600 -> {
                    if (response.optInt("status") == 1) {
                        subjectList.clear()
                        val dataArray = response.getJSONArray("data")
                        for (i in 0 until dataArray.length()) {
                            // The index doubles as the subject's id, as in the String reply path.
                            val sub = i.toString()
                            subjectList.add(
                                SubjectModel(sub, className, dataArray.getString(i))
                            )
                        }
                        getMarks()
                    } else {
                        showShortToast(this, "Subject not found for selected class")
                    }
                }

                // Parsed the same way as code 900 in the String overload, then the marks request
                // follows.
                700 -> {
                    if (response.optInt("status") == 1) {
                        subjectListMP.clear()
                        val dataArray = response.getJSONArray("data")
                        for (i in 0 until dataArray.length()) {
                            val subObj = dataArray.getJSONObject(i)
                            subjectListMP.add(
                                SubjectModelMP(
                                    subObj.getString("id"),
                                    subObj.getString("subject"),
                                    subObj.getString("max_mark")
                                )
                            )
                        }
                        getMarks()
                    } else {
                        showShortToast(this, "Subject not found for selected class")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Requests students and saved marks with hashMapPost; the reply arrives as code 500, and it is
     * called only after a subject reply has filled a subject list.
     */
    private fun getMarks() {
        val url = when (resultPattern) {
            1 -> {
                GET_MARKS_CBSE_EXTRA
            }

            2 -> {
                GET_MARKS_MP_BOARD
            }

            else -> ""
        }
        // With a pattern other than 1 or 2 the URL is empty.
        VolleyHandler.addRequestWithPostParam(this, url, 500, hashMapPost)
    }

    /**
     * Starts the load chain: pattern 1 asks with code 600 and pattern 2 with code 900, both with
     * postMap; other patterns send nothing.
     */
    private fun getSubject() {
        when (resultPattern) {
            1 -> {
                VolleyHandler.addRequestWithPostParam(
                    this, EXAM_SUBJECT_CBSE_EXTRA, 600, postMap
                )
            }

            2 -> {
                VolleyHandler.addRequestWithPostParam(
                    this, EXAM_SUBJECT_MP_BOARD, 900, postMap
                )
            }
        }
    }

    /**
     * Same handling for every request code: dismiss the dialog and show a generic server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
        safeDebugLog(error)
        showServerError(this)
    }

    /**
     * Wires the search field so each text change filters the adapter; returning true shows the
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        if (menu != null) {
            val item = menu.findItem(R.id.search)
            val searchView = item.actionView as SearchView
            (searchView.findViewById(R.id.search_src_text) as TextView).typeface =
                ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already happens per keystroke.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // A null text is ignored; an empty string is still passed so the filter can reset.
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText != null) {
                        adapterNew?.filter(newText)
                    }
                    return true
                }
            })
        }
        return true
    }

    /**
     * Up navigates back, sort opens the dialog built in onCreate, and anything else is reported as
     * not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_sort) {
            sortDialog?.show()
            return true
        }
        return false
    }

    /**
     * Builds the sort dialog once: the saved type pre-checks and bolds one button, and each
     * button's listener sorts the adapter, bolds itself, sets the other two regular and saves the
     * choice.
     */
    private fun createSortDialogInstance(): AlertDialog {
        val proximaNovaBold = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proximaNovaRegular = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val builder = AlertDialog.Builder(this)
        val sortView = View.inflate(this, R.layout.dialog_sorting, null)
        sortView.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
        (sortView.findViewById(R.id.radio_group) as RadioGroup).showDividers = 2
        (sortView.findViewById(R.id.radio_group) as RadioGroup).dividerDrawable =
            ContextCompat.getDrawable(
                this@ActivityMakeResultExtra, android.R.drawable.divider_horizontal_textfield
            )
        // Buttons are checked here before listeners are attached, so this initial check does not
        // sort or save; type 0 leaves none checked.
        when (resultSortType) {
            1 -> {
                (sortView.findViewById<RadioButton>(R.id.rb_name)).isChecked = true
                (sortView.findViewById<RadioButton>(R.id.rb_name)).typeface = proximaNovaBold
            }

            2 -> {
                (sortView.findViewById<RadioButton>(R.id.rb_roll)).isChecked = true
                (sortView.findViewById<RadioButton>(R.id.rb_roll)).typeface = proximaNovaBold
            }

            3 -> {
                (sortView.findViewById<RadioButton>(R.id.rb_adm)).isChecked = true
                (sortView.findViewById<RadioButton>(R.id.rb_adm)).typeface = proximaNovaBold
            }
        }
        // Fires only on becoming checked; RadioGroup unchecks the previous button, whose listener
        // ignores the false call.
        sortView.findViewById<RadioButton>(R.id.rb_name)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {
                        adapterNew?.sortAdapter(1, applicationContext)
                        buttonView.typeface = proximaNovaBold
                        sortView.findViewById<RadioButton>(R.id.rb_roll).typeface =
                            proximaNovaRegular
                        sortView.findViewById<RadioButton>(R.id.rb_adm).typeface =
                            proximaNovaRegular
                        // apply() saves asynchronously; onCreate reads this value on the next
                        // launch.
                        sp?.edit()?.putInt("result_sort_type", 1)?.apply()
                    }
                }
            })
        sortView.findViewById<RadioButton>(R.id.rb_roll)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {
                        adapterNew?.sortAdapter(2, applicationContext)
                        buttonView.typeface = proximaNovaBold
                        sortView.findViewById<RadioButton>(R.id.rb_name).typeface =
                            proximaNovaRegular
                        sortView.findViewById<RadioButton>(R.id.rb_adm).typeface =
                            proximaNovaRegular
                        sp?.edit()?.putInt("result_sort_type", 2)?.apply()
                    }
                }
            })
        sortView.findViewById<RadioButton>(R.id.rb_adm)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {
                        adapterNew?.sortAdapter(3, applicationContext)
                        buttonView.typeface = proximaNovaBold
                        sortView.findViewById<RadioButton>(R.id.rb_roll).typeface =
                            proximaNovaRegular
                        sortView.findViewById<RadioButton>(R.id.rb_name).typeface =
                            proximaNovaRegular
                        sp?.edit()?.putInt("result_sort_type", 3)?.apply()
                    }
                }
            })
        builder.setView(sortView)
        return builder.create()
    }

    /**
     * Attaches the hex keyboard layout to keyboard_view, turns off key previews and routes key
     * presses to the focused EditText.
     */
    private fun setupKeybaord() {
        val keyboard = Keyboard(this, R.xml.hex)
        findViewById<KeyboardView>(R.id.keyboard_view)?.keyboard = keyboard
        findViewById<KeyboardView>(R.id.keyboard_view)?.isPreviewEnabled = false
        findViewById<KeyboardView>(R.id.keyboard_view)?.setOnKeyboardActionListener(object :
            KeyboardView.OnKeyboardActionListener {
            override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                // Keys act only when an EditText holds focus; otherwise the press is dropped.
                val focusedView = window.currentFocus
                if (focusedView != null && focusedView is EditText) {
                    val focusedEditText = focusedView
                    val editable = focusedEditText.text
                    var start = focusedEditText.selectionStart
                    // Cancel hides the keyboard instead of editing text.
                    if (primaryCode == codeCancel) {
                        hideCustomKeyboard()
                    } else if (primaryCode == codeDelete) {
                        // Deletes the character before the cursor; at position 0 nothing happens.
                        if (editable != null && start > 0) editable.delete(start - 1, start)
                    } else if (primaryCode == codeClear) {
                        editable?.clear()
                    } else if (primaryCode == codeLeft) {
                        // Left and right move the cursor one step and stop at 0 and at the text
                        // length, e.g. at length 3 a right press from 3 does nothing.
                        if (start > 0) focusedEditText.setSelection(start - 1)
                    } else if (primaryCode == codeRight) {
                        if (start < focusedEditText.length()) focusedEditText.setSelection(start + 1)
                    } else if (primaryCode == codeAllLeft) {
                        focusedEditText.setSelection(0)
                    } else if (primaryCode == codeAllRight) {
                        focusedEditText.setSelection(focusedEditText.length())
                    } else {
                        // Every other code is inserted at the cursor as its decimal text, so a key
                        // with code 7 types "7".
                        editable.insert(start, primaryCode.toString())
                    }
                }
            }

            // Swipe, press, release and text callbacks are required by the interface and do
            // nothing here.
            override fun swipeUp() {

            }

            override fun swipeDown() {

            }

            override fun swipeLeft() {

            }

            override fun swipeRight() {

            }

            override fun onPress(primaryCode: Int) {

            }

            override fun onRelease(primaryCode: Int) {

            }

            override fun onText(text: CharSequence?) {

            }

        })
    }

    /**
     * Both hides and disables the view so it takes no touches while gone.
     */
    fun hideCustomKeyboard() {
        findViewById<KeyboardView>(R.id.keyboard_view)?.visibility = View.GONE
        findViewById<KeyboardView>(R.id.keyboard_view)?.isEnabled = false
    }

    /**
     * Shows the custom keyboard and, when given a view, closes the system soft keyboard for that
     * view's window so both are not open at once.
     */
    fun showCustomKeyboard(v: View?) {
        findViewById<KeyboardView>(R.id.keyboard_view)?.visibility = View.VISIBLE
        findViewById<KeyboardView>(R.id.keyboard_view)?.isEnabled = true
        if (v != null) (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            v.windowToken, 0
        )
    }

    /**
     * Also false when keyboard_view is missing, since null is never VISIBLE.
     */
    fun isCustomKeyboardVisible(): Boolean {
        return findViewById<KeyboardView>(R.id.keyboard_view)?.visibility == View.VISIBLE
    }
}
