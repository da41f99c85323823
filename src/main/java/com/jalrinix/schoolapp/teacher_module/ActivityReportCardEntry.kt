/*
 * Lets a teacher enter and save report-card data for a list of students, in one of three modes: a
 * class/section student list, an exam list, or a term list. Startup reads the teacher id, session
 * and school id from the "teacher_login" preferences and requests class, section and exam options.
 * Intent extras can open exam or term mode directly. Each mode fills one of two recycler adapters
 * from a GET reply, and edits typed into the rows come back through adapter callbacks into nested
 * maps. The save button turns the active map into one JSON payload, posted as a single "json" form
 * field. Every reply arrives in the ResponseCallback methods, which branch on the request code
 * given when the request was queued.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterReportCardStudent
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterReportCardStudentExam
import com.jalrinix.schoolapp.test.ReportCardModel
import com.jalrinix.schoolapp.utils.GET_REPORT_CARD_CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_REPORT_CARD_STUDENT
import com.jalrinix.schoolapp.utils.GET_REPORT_CARD_STUDENT_EXAM
import com.jalrinix.schoolapp.utils.POST_REPORT_CARD_STUDENT_ENTRY
import com.jalrinix.schoolapp.utils.POST_REPORT_CARD_STUDENT_ENTRY_EXAM
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity is its own ResponseCallback, so each request passes this and its replies come back
 * through the onLegitResponse overloads and onErrorResponse.
 */
class ActivityReportCardEntry : AppCompatActivity(), ResponseCallback {

    /**
     * One busy dialog is shared by all requests. It is shown before saves and the student-list
     * load, and dismissed at the start of every callback whatever the request code.
     */
    private var progress: ProgressDialog? = null
    /**
     * Holds "remarks_ctrl" from the request-300 reply. When it is 2, a section must be chosen
     * before students load, and the section spinner is refilled for each picked class.
     */
    private var remarkControlFlag = 0
    /**
     * Built once in onCreate and shown from the sort menu item.
     */
    private var sortDialog: AlertDialog? = null
    private var resultSortType = 0
    /**
     * Active mode: 0 before any load, 1 student list, 2 exam list, 3 term list. It picks which map
     * save posts and which adapter search and sort act on; modes 2 and 3 share the exam adapter
     * and map.
     */
    private var typeFlag = 0
    /**
     * Student-mode edits. The outer key is the tag part before the first underscore and is posted
     * as stu_id; the inner map holds the tag part after it, mapped to the typed text. It is
     * cleared each time a student load is queued.
     */
    private val markMap: HashMap<String, HashMap<String, String>> = HashMap()
    /**
     * Maps a class name to its sections from "class_section". Each list starts with the "Select
     * section" placeholder, so position 0 of the section spinner stays the placeholder.
     */
    private val classSectionMap: HashMap<String, ArrayList<String>> = HashMap()
    private val adapterReportCardStudent = AdapterReportCardStudent()
    private val adapterReportCardStudentExam = AdapterReportCardStudentExam()
    /**
     * Exam and term edits, with the same shape as markMap. It is cleared whenever exam or term
     * mode is entered.
     */
    private val markMapExam: HashMap<String, HashMap<String, String>> = HashMap()
    /**
     * Maps a student id to (class, section) from request-400 replies, and these values are added
     * to each saved exam entry. A later reply overwrites an id's pair; entries are never removed.
     */
    private  val studentClassSecMap: HashMap<String,Pair<String,String>> = HashMap()
    /**
     * selectedClass, selectedSection and examName come from intent extras in onCreate. They are
     * used only to build exam/term requests and the saved "type".
     */
    private var selectedClass = ""
    private var selectedSection = ""
    private var examName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_card_entry)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setDisplayShowTitleEnabled(false)
        }

        // The app color tints the toolbar, the four action buttons and, on API 21 and up only, the
        // status bar, since statusBarColor needs Lollipop.
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.tv_save_entry).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_view_data_report_entry).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_view_data_report_entry_by_term).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_view_data_report_entry_by_term_name).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.app_title).text = "Report Card Entry"
        // The dialog is indeterminate and not cancelable, so the user cannot close it while a
        // request runs; only the callbacks dismiss it.
        progress = ProgressDialog(this@ActivityReportCardEntry).apply { isIndeterminate = true }
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        // Missing preference keys fall back to empty strings, which then go unchanged into every
        // query and payload.
        val teacherSharedPreferences = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        val teacherId = teacherSharedPreferences?.getString("idno", "") ?: ""
        val session = teacherSharedPreferences?.getString("session", "") ?: ""
        val schoolId = teacherSharedPreferences?.getString("school_id", "") ?: ""

        // The dialog's radio listeners read typeFlag when tapped, so building the dialog once here
        // still follows later mode changes.
        sortDialog = createSortDialogInstance(appColor)
        // Request 300 fetches classes, sections, class-section pairs, exam names and remarks_ctrl.
        // With no internet it is skipped without a message, and the spinners keep their
        // placeholders.
        if (hasInternet(this)) VolleyHandler.addRequestWithoutPostParam(
            this,
            GET_REPORT_CARD_CLASS_SECTION + "?teacher_id=$teacherId", 300, 2
        )
        // In student mode, class position 0 is the placeholder, so a real class is required. When
        // remarkControlFlag is 2 a real section is also required; otherwise the section is
        // optional.
        findViewById<TextView>(R.id.tv_view_data_report_entry).setOnClickListener {
            typeFlag = 1
            // The adapter is swapped before validation, so the list switches to student mode even
            // when the class or section check fails.
            findViewById<RecyclerView>(R.id.rec_report_entry).adapter = adapterReportCardStudent
            val selectedClassPos = findViewById<Spinner>(R.id.spinner_class_report_entry).selectedItemPosition
            if (selectedClassPos > 0) {
                if (remarkControlFlag
                    == 2
                ) {
                    val selectedSectionPos = findViewById<Spinner>(R.id.spinner_section_report_entry).selectedItemPosition
                    if (selectedSectionPos == 0) showShortToast(
                        this@ActivityReportCardEntry,
                        "Please select section to proceed"
                    ) else loadDataToView(session)
                } else {
                    loadDataToView(session)
                }
            } else {
                showShortToast(this@ActivityReportCardEntry, "Please select class to proceed")
            }
        }


        // What save does depends on typeFlag; with 0 no branch matches and nothing happens. An
        // empty map only shows a toast, so no request goes out for untouched rows.
        findViewById<TextView>(R.id.tv_save_entry).setOnClickListener {
            if (hasInternet(this)) {
                when (typeFlag) {
                    1 -> {
                        if (markMap.isNotEmpty()) {
                            progress?.show()

                            val postObj = JSONObject()
                            postObj.put("session", session)
                            postObj.put("school_id", schoolId)
                            postObj.put("added_by", teacherId)
                            val postArrayOfMarksData = JSONArray()
                            // Each student becomes one object holding its edited fields plus
                            // stu_id. For example, markMap {"12": {"term1_att": "40"}} yields one
                            // object with term1_att "40" and stu_id "12".
                            for ((key, map) in markMap) {
                                // The cast lets the HashMap feed JSONObject's Map constructor,
                                // which copies the field-to-text pairs.
                                val singleStudentJsonObject = JSONObject(map as Map<*, *>?)
                                singleStudentJsonObject.put("stu_id", key)
                                postArrayOfMarksData.put(singleStudentJsonObject)
                            }
                            postObj.put("student_data", postArrayOfMarksData)
                            showLog(this, postObj.toString())

                            // The whole payload travels as one string form parameter named "json";
                            // request code 500 marks this save.
                            val postParam: MutableMap<String, String> =
                                mutableMapOf("json" to postObj.toString())
                            VolleyHandler.addRequestWithPostParam(
                                this,
                                POST_REPORT_CARD_STUDENT_ENTRY, 500, postParam
                            )
                        } else showShortToast(this, "Please fill any data to save entry")
                    }
                    2,3 -> {
                        // examName is read at save time, so the posted "type" is the exam name
                        // from the launching intent.
                        val examSelected = examName
                        if (markMapExam.isNotEmpty()) {
                            progress?.show()

                            val postObj = JSONObject()
                            postObj.put("session", session)
                            postObj.put("school_id", schoolId)
                            postObj.put("added_by", teacherId)
                            postObj.put("type", examSelected)
                            val postArrayOfMarksData = JSONArray()
                            for ((key, map) in markMapExam) {
                                val singleStudentJsonObject = JSONObject(map as Map<*, *>?)
                                singleStudentJsonObject.put("stu_id", key)
                                // Class and section are attached only for students seen in a
                                // request-400 reply; other students are posted without them.
                                val classSecPair = studentClassSecMap[key]
                                if (classSecPair!=null){
                                    singleStudentJsonObject.put("class",classSecPair.first)
                                    singleStudentJsonObject.put("section",classSecPair.second)
                                }
                                postArrayOfMarksData.put(singleStudentJsonObject)
                            }
                            postObj.put("student_data", postArrayOfMarksData)
                            showLog(this, postObj.toString())

                            val postParam: MutableMap<String, String> =
                                mutableMapOf("json" to postObj.toString())
                            // Request code 600 marks the exam/term save.
                            VolleyHandler.addRequestWithPostParam(
                                this,
                                POST_REPORT_CARD_STUDENT_ENTRY_EXAM, 600, postParam
                            )
                        } else showShortToast(this, "Please fill any data to save entry")
                    }
                }

            } else showInternetUnavailable(this)
        }

        // The section spinner holds only the placeholder until request 300 or a class choice fills
        // it.
        val spinnerSection = findViewById<Spinner>(R.id.spinner_section_report_entry)
        spinnerSection.adapter = BookTypeSpinnerAdapter(
            this@ActivityReportCardEntry, arrayOf(
                "Select section"
            )
        )

        val spinnerClass = findViewById<Spinner>(R.id.spinner_class_report_entry)
        spinnerClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            // Picking a class narrows the section list only when remarks_ctrl is 2. In other modes
            // the full section list from request 300 stays.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (remarkControlFlag == 2) {
                    if (position == 0) {
                        findViewById<Spinner>(R.id.spinner_section_report_entry).adapter =
                            BookTypeSpinnerAdapter(
                                this@ActivityReportCardEntry,
                                arrayOf(
                                    "Select section"
                                )
                            )
                    } else {
                        // This local shadows the field of the same name; it holds the class
                        // spinner's text, not the intent class.
                        val selectedClass =
                            findViewById<Spinner>(R.id.spinner_class_report_entry).selectedItem.toString()
                        // An unknown class, like position 0, resets the section spinner to the
                        // placeholder alone, so section position 0 then means no section.
                        if (classSectionMap.containsKey(selectedClass)) {
                            findViewById<Spinner>(R.id.spinner_section_report_entry).adapter =
                                BookTypeSpinnerAdapter(
                                    this@ActivityReportCardEntry,
                                    classSectionMap[selectedClass]?.toTypedArray() ?: arrayListOf(
                                            "Select section"
                                        ).toTypedArray()
                                )
                        } else {
                            findViewById<Spinner>(R.id.spinner_section_report_entry).adapter =
                                BookTypeSpinnerAdapter(
                                    this@ActivityReportCardEntry,
                                    arrayOf(
                                        "Select section"
                                    )
                                )
                        }
                    }
                }


            }


        }

        // One vertical list is reused by all modes; only its adapter is swapped.
        findViewById<RecyclerView>(R.id.rec_report_entry).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_report_entry).layoutManager =
            LinearLayoutManager(this)
        adapterReportCardStudent.setOnItemTapListener(object :
            AdapterReportCardStudent.OnItemTapListener {
            override fun onTextUpdateListener(
                editTextTag: String, newText: String,
            ) {
                // The tag is split at its first underscore only. For a tag such as "12_term1_att",
                // key is "12" and the inner key is "term1_att", so the trailing part may contain
                // underscores but the leading part cannot.
                val studentId = editTextTag.substringAfter("_")
                val key = editTextTag.substringBefore("_")
                // The per-student map is created on the first edit; either way the entry ends up
                // set to newText.
                val studentMap = markMap[key] ?: run {
                    val newMap = hashMapOf(editTextTag.substringAfter("_") to newText)
                    markMap[key] = newMap
                    newMap
                }
                studentMap[studentId] = newText
            }

            // Removes one field, and drops the student if the map becomes empty. A non-empty
            // markMap on save therefore means at least one field is still held.
            override fun eraseValue(editTextTag: String) {
                if (markMap.containsKey(editTextTag.substringBefore("_"))) {
                    if (markMap[editTextTag.substringBefore("_")]!!.containsKey(
                            editTextTag.substringAfter(
                                "_"
                            )
                        )
                    ) {
                        markMap[editTextTag.substringBefore("_")]?.remove(
                            editTextTag.substringAfter(
                                "_"
                            )
                        )
                        if (markMap[editTextTag.substringBefore("_")]?.isEmpty() == true) markMap.remove(
                            editTextTag.substringBefore("_")
                        )
                    }
                }
            }

        })

        // Exam mode clears pending exam edits and reloads from the intent values; no spinner
        // choice is read here.
        findViewById<TextView>(R.id.tv_view_data_report_entry_by_term).setOnClickListener {
            markMapExam.clear()
            typeFlag = 2
            findViewById<RecyclerView>(R.id.rec_report_entry).adapter = adapterReportCardStudentExam
            loadDataToViewExam(session)
        }

        adapterReportCardStudentExam.setOnItemTapListener(object :
            AdapterReportCardStudentExam.OnItemTapListener {
            // Same tag split and map update as the student listener, but written to markMapExam.
            override fun onTextUpdateListener(
                editTextTag: String, newText: String,
            ) {
                val studentId = editTextTag.substringAfter("_")
                val key = editTextTag.substringBefore("_")
                val studentMap = markMapExam[key] ?: run {
                    val newMap = hashMapOf(editTextTag.substringAfter("_") to newText)
                    markMapExam[key] = newMap
                    newMap
                }
                studentMap[studentId] = newText
            }

            // Mirrors the student eraseValue on markMapExam, dropping a student whose last field
            // is removed.
            override fun eraseValue(editTextTag: String) {
                if (markMapExam.containsKey(editTextTag.substringBefore("_"))) {
                    if (markMapExam[editTextTag.substringBefore("_")]!!.containsKey(
                            editTextTag.substringAfter("_")
                        )
                    ) {
                        markMapExam[editTextTag.substringBefore("_")]?.remove(
                            editTextTag.substringAfter("_")
                        )
                        if (markMapExam[editTextTag.substringBefore("_")]?.isEmpty() == true) markMapExam.remove(
                            editTextTag.substringBefore("_")
                        )
                    }
                }
            }

        })

        // The term spinner is filled from the grade_term string array.
        val spinnerTerm = findViewById<Spinner>(R.id.spinner_term_report_entry)
        spinnerTerm.adapter = BookTypeSpinnerAdapter(this,resources.getStringArray(R.array.grade_term))

        // Term mode clears the shared exam map and uses the same adapter as exam mode; only
        // typeFlag 3 sets it apart.
        findViewById<TextView>(R.id.tv_view_data_report_entry_by_term_name).setOnClickListener {
            markMapExam.clear()
            typeFlag = 3
            findViewById<RecyclerView>(R.id.rec_report_entry).adapter = adapterReportCardStudentExam
            loadDataByTerm(session)
        }
        // The class, section and exam extras are read before the branch because both loads build
        // their URLs from them. remark_type 1 opens exam mode and 2 opens term mode at once. Any
        // other value, including a missing extra read as 0, waits for a button press.
        val remarkType = intent?.getIntExtra("remark_type",0) ?: 0
        selectedClass  = intent?.getStringExtra("class_name") ?: ""
        selectedSection = intent?.getStringExtra("section") ?: ""
        examName = intent?.getStringExtra("exam_name") ?: ""
        if(remarkType == 1){
            markMapExam.clear()
            typeFlag = 2
            findViewById<RecyclerView>(R.id.rec_report_entry).adapter = adapterReportCardStudentExam
            loadDataToViewExam(session)
        }else if(remarkType == 2){
            markMapExam.clear()
            typeFlag = 3
            findViewById<RecyclerView>(R.id.rec_report_entry).adapter = adapterReportCardStudentExam
            loadDataByTerm(session)
        }
    }

    /**
     * Class selection and connectivity are checked again here. markMap is cleared only once a
     * request is really queued, so a failed attempt keeps unsaved edits.
     */
    private fun loadDataToView(session: String) {
        if (hasInternet(this)) {
            val selectedClassPos = findViewById<Spinner>(R.id.spinner_class_report_entry).selectedItemPosition
            if (selectedClassPos > 0) {
                progress?.show()
                markMap.clear()
                // Section position 0 leaves the parameter out. For example, class "5" with section
                // "B" gives "&class=5&section=B", and with no section only "&class=5".
                val sectionParam = if (findViewById<Spinner>(R.id.spinner_section_report_entry).selectedItemPosition == 0) "" else
                    "&section=" + findViewById<Spinner>(R.id.spinner_section_report_entry).selectedItem
                VolleyHandler.addRequestWithoutPostParam(
                    this,
                    GET_REPORT_CARD_STUDENT + "?session=$session&class=${findViewById<Spinner>(R.id.spinner_class_report_entry).selectedItem}$sectionParam",
                    200, 2
                )
            } else showShortToast(this, "Please select class")
        } else showInternetUnavailable(this)
    }

    /**
     * Uses the intent values, not the spinners. The class parameter is the class directly followed
     * by the section, so "5" and "A" give class=5A. No progress dialog is shown for this request.
     */
    private fun loadDataToViewExam(session: String) {
        if (hasInternetWithAlert(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                GET_REPORT_CARD_STUDENT_EXAM + "?session=$session&class=${selectedClass}${selectedSection}&type=${examName}",
                400, 2
            )
        }
    }

    /**
     * Builds the same request with code 400 as loadDataToViewExam, so both modes share one reply
     * handler.
     */
    private fun loadDataByTerm(session: String) {
        if (hasInternetWithAlert(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                GET_REPORT_CARD_STUDENT_EXAM + "?session=$session&class=${selectedClass}${selectedSection}&type=${examName}",
                400, 2
            )
        }
    }

    /**
     * Every JSON reply lands here. The dialog is dismissed first so it closes even if parsing
     * throws, and any parse failure ends in showJSONError.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if (progress?.isShowing == true) progress?.dismiss()
        when (requestCode) {
            // Code 100 fills only the class and section spinners; unlike 300 it sets no
            // class-section map, exam list or remarks_ctrl.
            100 -> try {
                if (response.optInt("status") == 1) {
                    val classArray = ArrayList<String>()
                    val sectionArray = ArrayList<String>()
                    // The placeholder at index 0 matches the position-0 checks used elsewhere.
                    classArray.add(0, "Select Class")
                    sectionArray.add(0, "Select Section")
                    val dataObj = response.getJSONObject("data")
                    val classDataArray = dataObj.getJSONArray("class")
                    val sectionDataArray = dataObj.getJSONArray("section")
                    for (i in 0 until classDataArray.length()) classArray.add(
                        classDataArray.getString(
                            i
                        )
                    )
                    for (i in 0 until sectionDataArray.length()) sectionArray.add(
                        sectionDataArray.getString(
                            i
                        )
                    )
                    findViewById<Spinner>(R.id.spinner_class_report_entry).adapter =
                        BookTypeSpinnerAdapter(this, classArray.toTypedArray())
                    findViewById<Spinner>(R.id.spinner_section_report_entry).adapter =
                        BookTypeSpinnerAdapter(this, sectionArray.toTypedArray())
                } else showShortToast(this, "Class section not available")
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
            // getString throws for any missing field except roll_no. One incomplete row turns the
            // whole reply into a JSON error, and the adapter keeps its previous list.
            200 ->try {
                if (response.optInt("status") == 1) {
                    val listData = ArrayList<ReportCardModel>()
                    val dataArray = response.getJSONArray("data")
                    for (i in 0 until dataArray.length()) {
                        val obj = dataArray.getJSONObject(i)
                        val idNo = obj.getString("idno")
                        val name = obj.getString("name")
                        val rollNo = obj.optString("roll_no")
                        val admNo = obj.getString("admissionno")
                        val father = obj.getString("father")
                        val term1Att = obj.getString("term1_att")
                        val term2Att = obj.getString("term2_att")
                        val term1Remarks = obj.getString("teacher_rem_term_1")
                        val term2Remarks = obj.getString("teacher_rem_term_2")
                        val term1SpecPart = obj.getString("spec_part_term_1")
                        val term2SpecPart = obj.getString("spec_part_term_2")
                        listData.add(
                            ReportCardModel(idNo,name,rollNo,admNo,father,term1Att,term2Att,term1Remarks,
                            term2Remarks,term1SpecPart,term2SpecPart)
                        )
                    }
                    adapterReportCardStudent.setData(listData)
                }else{
                    // A status other than 1 empties the list rather than leaving stale rows.
                    adapterReportCardStudent.clearData()
                    showShortToast(this,"Data not Found!")
                }
            }catch (e:Exception){
                e.printStackTrace()
                showJSONError(this)
            }
            300->try {
                if(response.optInt("status") == 1){
                    val classArray = ArrayList<String>()
                    classArray.add(0, "Select class")
                    val sectionArray = ArrayList<String>()
                    sectionArray.add(0, "Select section")
                    val dataObj = response.getJSONObject("data")
                    val classDataArray = dataObj.getJSONArray("class")
                    val sectionDataArray = dataObj.getJSONArray("section")
                    val classSecArray = dataObj.getJSONArray("class_section")
                    // optString returns exam_name as JSON text whether it arrives as an array or
                    // as a string, and Gson reads that text into a String array. "Select Exam" is
                    // then put at index 0.
                    val examArray: MutableList<String> = Gson().fromJson(dataObj.optString("exam_name")
                    ,Array<String>::class.java).toMutableList()
                    examArray.add(0,"Select Exam")
                    findViewById<Spinner>(R.id.spinner_exam_report_entry).adapter = BookTypeSpinnerAdapter(this,examArray.toTypedArray())
                    // remarks_ctrl is read from the top level of the reply, not from "data".
                    this.remarkControlFlag = response.optInt("remarks_ctrl")
                    for (i in 0 until classDataArray.length()) classArray.add(
                        classDataArray.getString(
                            i
                        )
                    )
                    for (i in 0 until sectionDataArray.length()) sectionArray.add(
                        sectionDataArray.getString(
                            i
                        )
                    )
                    // A class that repeats adds more sections to one list; duplicate sections are
                    // kept.
                    for (i in 0 until classSecArray.length()){
                        val singleObj = classSecArray.getJSONObject(i)
                        val className = singleObj.getString("class")
                        val section = singleObj.getString("section")
                        if (classSectionMap.containsKey(className)) classSectionMap[className]?.add(section)
                        else classSectionMap[className] = arrayListOf("Select section", section)
                    }
                    // The spinners are replaced after remarkControlFlag and classSectionMap are
                    // set, so later class picks see the new flag and map.
                    findViewById<Spinner>(R.id.spinner_class_report_entry).adapter =
                        BookTypeSpinnerAdapter(this, classArray.toTypedArray())
                    findViewById<Spinner>(R.id.spinner_section_report_entry).adapter =
                        BookTypeSpinnerAdapter(this, sectionArray.toTypedArray())
                }else showShortToast(this,response.optString("msg","Data not available"))
            }catch (e:Exception){
                e.printStackTrace()
                showJSONError(this)
            }
            // Exam and term rows use optString throughout, so a missing field becomes an empty
            // string instead of failing the reply.
            400->try {
                if (response.optInt("status") == 1) {
                    val listData = ArrayList<ReportCardModel>()
                    val dataArray = response.getJSONArray("data")
                    for (i in 0 until dataArray.length()) {
                        val obj = dataArray.getJSONObject(i)
                        val idNo = obj.optString("idno")
                        // Records each student's class and section for the exam save payload.
                        studentClassSecMap[idNo] = Pair(obj.optString("class"),obj.optString("section"))
                        val name = obj.optString("name")
                        val rollNo = obj.optString("roll_no")
                        val admNo = obj.optString("admissionno")
                        val father = obj.optString("father")
                        val term1Att = obj.optString("term1_att")
                        val term2Att = obj.optString("term2_att")
                        val term1Remarks = obj.optString("teacher_rem_term_1")
                        val term2Remarks = obj.optString("teacher_rem_term_2")
                        val term1SpecPart = obj.optString("spec_part_term_1")
                        val term2SpecPart = obj.optString("spec_part_term_2")
                        listData.add(
                            ReportCardModel(idNo,name,rollNo,admNo,father,term1Att,term2Att,term1Remarks,
                                term2Remarks,term1SpecPart,term2SpecPart)
                        )
                    }

                    // status 1 replaces the exam list; any other status clears it and shows a
                    // toast.
                    adapterReportCardStudentExam.setData(listData)
                }else{
                    adapterReportCardStudentExam.clearData()
                    showShortToast(this,"Data not Found!")
                }
            }catch (e:Exception){
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Any plain-text reply is treated as a save result, whatever the requestCode. Status 1 shows a
     * success toast; otherwise the server's msg is shown, or a default text.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        if (progress?.isShowing == true) progress?.dismiss()
        try {
            val res = JSONObject(response)
            if (res.optInt("status") == 1) showShortToast(this, "Data saved successfully")
            else showShortToast(this, res.optString("msg", "Unable to updated data"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any failed request shows a server error and closes the dialog. The edit maps are left as
     * they were, so a save can be retried.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error)
        if (progress?.isShowing == true) progress?.dismiss()
    }

    /**
     * Home acts as back, and the sort item opens the dialog built in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_sort) {
            sortDialog?.show()
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        if (menu != null) {
            // Styles the search field and wires live filtering into the menu's SearchView.
            val sv = (menu.findItem(R.id.search).actionView as SearchView)
            val textView = sv.findViewById<View>(R.id.search_src_text) as TextView
            textView.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            sv.queryHint = "Search"
            sv.setBackgroundResource(R.drawable.search_view_bg_slim)
            sv.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Filtering runs on every keystroke. It uses the student adapter only for
                    // typeFlag 1 and the exam adapter otherwise, including before any load.
                    if (newText != null) when (typeFlag) {
                        1 -> adapterReportCardStudent.searchStudent(newText)
                        else -> adapterReportCardStudentExam.searchStudent(newText)
                    }
                    return true
                }

                // Returning false on submit leaves default handling; filtering already happened as
                // text changed.
                override fun onQueryTextSubmit(query: String?): Boolean = false

            })
        }
        return true
    }

    /**
     * Builds the sort dialog: a divided radio group whose picks sort the active adapter and bold
     * the chosen option.
     */
    private fun createSortDialogInstance(appColor: Int): AlertDialog {
        val proximaNovaSemiBold =
            ResourcesCompat.getFont(this@ActivityReportCardEntry, R.font.proxima_nova_semibold)
        val proximaNovaRegular =
            ResourcesCompat.getFont(this@ActivityReportCardEntry, R.font.proxima_nova_regular)
        val dialogBuilder = AlertDialog.Builder(this@ActivityReportCardEntry)
        val dialogView = View.inflate(this@ActivityReportCardEntry, R.layout.dialog_sorting, null)
        dialogView.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
        val radiogroup: RadioGroup = dialogView.findViewById(R.id.radio_group)
        radiogroup.showDividers = RadioGroup.SHOW_DIVIDER_MIDDLE
        radiogroup.dividerDrawable = ContextCompat.getDrawable(
            this@ActivityReportCardEntry,
            android.R.drawable.divider_horizontal_textfield
        )
        // resultSortType 1 to 3 pre-checks the name, roll or admission button in semibold. Any
        // other value, including its starting 0, leaves none checked.
        when (resultSortType) {
            1 -> (dialogView.findViewById(R.id.rb_name) as RadioButton).apply {
                isChecked = true
                typeface = proximaNovaSemiBold
            }
            2 -> (dialogView.findViewById(R.id.rb_roll) as RadioButton).apply {
                isChecked = true
                typeface = proximaNovaSemiBold
            }
            3 -> (dialogView.findViewById(R.id.rb_adm) as RadioButton).apply {
                isChecked = true
                typeface = proximaNovaSemiBold
            }
        }
        (dialogView.findViewById(R.id.rb_name) as RadioButton).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                // The name button sends sort key 1 to whichever adapter typeFlag selects. The
                // checked button turns semibold and the other two turn regular.
                when(typeFlag){
                    1 -> adapterReportCardStudent.sortAdapter(1, applicationContext)
                    else -> adapterReportCardStudentExam.sortAdapter(1, applicationContext)
                }
                compoundButton.typeface = proximaNovaSemiBold
                (dialogView.findViewById(R.id.rb_roll) as RadioButton).typeface =
                    proximaNovaRegular
                (dialogView.findViewById(R.id.rb_adm) as RadioButton).typeface =
                    proximaNovaRegular
            }
        }
        (dialogView.findViewById(R.id.rb_roll) as RadioButton).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                // The roll button sends sort key 2 to the adapter typeFlag selects.
                when(typeFlag){
                    1 -> adapterReportCardStudent.sortAdapter(2, applicationContext)
                    else -> adapterReportCardStudentExam.sortAdapter(2, applicationContext)
                }
                compoundButton.typeface = proximaNovaSemiBold
                (dialogView.findViewById(R.id.rb_name) as RadioButton).typeface =
                    proximaNovaRegular
                (dialogView.findViewById(R.id.rb_adm) as RadioButton).typeface =
                    proximaNovaRegular
            }
        }
        (dialogView.findViewById(R.id.rb_adm) as RadioButton).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                // The admission button sends sort key 3 to the adapter typeFlag selects.
                when (typeFlag) {
                    1 -> adapterReportCardStudent.sortAdapter(3, applicationContext)
                    else -> adapterReportCardStudentExam.sortAdapter(3, applicationContext)
                }
                compoundButton.typeface = proximaNovaSemiBold
                (dialogView.findViewById(R.id.rb_roll) as RadioButton).typeface =
                    proximaNovaRegular
                (dialogView.findViewById(R.id.rb_name) as RadioButton).typeface =
                    proximaNovaRegular
            }
        }
        // The dialog is created but not shown here; the sort menu item shows it.
        dialogBuilder.setView(dialogView)
        return dialogBuilder.create()
    }
}
