/*
 * Lets a teacher fetch class students and enter report-card values, either per student or per exam
 * or term. onCreate reads the teacher's id, session and school id from the "teacher_login"
 * preferences, then asks the server for classes, sections, exams and remarks (request code 300),
 * which fills the spinners and builds the exam adapter. The view buttons load a student list (code
 * 200 or 400) into one of two adapters. Edits from the adapters go into markMap or markMapExam,
 * which the save button serialises and posts (code 500 or 600). typeFlag records which view was
 * loaded last, and save, search and sort all follow it.
 */
package com.jalrinix.schoolapp.teacher_module

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.app.ProgressDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterReportCardStudent
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterReportCardStudentExamCustom
import com.jalrinix.schoolapp.test.ReportCardModel
import com.jalrinix.schoolapp.utils.GET_REPORT_CARD_CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_REPORT_CARD_STUDENT
import com.jalrinix.schoolapp.utils.GET_REPORT_CARD_STUDENT_EXAM
import com.jalrinix.schoolapp.utils.POST_REPORT_CARD_STUDENT_ENTRY
import com.jalrinix.schoolapp.utils.POST_REPORT_CARD_STUDENT_ENTRY_EXAM
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_report_card_entry.*
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Responses arrive through the ResponseCallback overloads, keyed by request code: 300 is the
 * initial setup, 200 the plain student list, 400 the exam or term list, and 500 and 600 the two
 * saves. typeFlag is 0 until a view button is tapped. It is then 1 for the plain view, 2 for the
 * exam view and 3 for the term view, and it decides which map is saved and which adapter gets
 * search and sort calls.
 */
class ActivityReportCardEntryCustom : AppCompatActivity(), ResponseCallback {

    //key is studentId, value maps entry key to entered value
    private val markMap = HashMap<String, HashMap<String, String>>()
    /**
     * Maps each class name to its sections, and each list already starts with the "Select section"
     * placeholder at index 0. It is filled only from the 300 response and is used only when
     * remarkControlFlag is 2.
     */
    private val classSectionMap = HashMap<String, ArrayList<String>>()
    /**
     * Shown before each list load and each save, and dismissed by whichever response or error
     * handler runs next.
     */
    private var progress: ProgressDialog? = null
    /**
     * Built once in onCreate and reused on every tap of the sort menu item.
     */
    private var sortDialog: AlertDialog? = null

    private val adapterReportCardStudent = AdapterReportCardStudent()
    /**
     * Stays null until the 300 response succeeds, because its constructor needs the remark_list
     * sent by the server.
     */
    private var adapterReportCardStudentExam: AdapterReportCardStudentExamCustom? = null
    /**
     * Read once, when the sort dialog is built, to pre-check a radio button: 1 is name, 2 is roll
     * and 3 is admission number.
     */
    private var resultSortType = 0
    /**
     * Taken from remarks_ctrl in the 300 response. Only the value 2 changes behaviour: it makes
     * the section spinner follow the chosen class and makes a section mandatory before the plain
     * view loads.
     */
    private var remarkControlFlag: Int = 0 /*1 only class dropdown, 2 class and section dropdown*/

    //for viewing and saving data
    private var typeFlag = 0

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_card_entry)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // The same app colour is applied to the toolbar, the status bar and all four action
        // buttons, so they match.
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window?.statusBarColor = appColor
        tv_save_entry.setBackgroundColor(appColor)
        tv_view_data_report_entry.setBackgroundColor(appColor)
        tv_view_data_report_entry_by_term.setBackgroundColor(appColor)
        tv_view_data_report_entry_by_term_name.setBackgroundColor(appColor)
        app_title.text = "Report Card Entry"

        val context : Context = this
        progress = ProgressDialog(context).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
        }

        // Any missing preference comes back as an empty string and is still placed into the URLs
        // and the save JSON as is.
        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        val userid = sp.getString("idno", "")
        val session = sp.getString("session", "")
        val schoolId = sp.getString("school_id", "")

        // The dialog is built here, while resultSortType is still 0, so no radio button starts
        // checked.
        sortDialog = createSortDialogInstance(appColor)

        // This request shows no progress dialog, and without internet nothing is requested, so the
        // spinners keep their placeholders and the exam adapter stays null.
        if(hasInternet(this)){
            //load classes, sections, exams and remarks
            VolleyHandler.addRequestWithoutPostParam(this, GET_REPORT_CARD_CLASS_SECTION+"?teacher_id=$userid", 300, 2)
        }

        // Switches the list to the plain student adapter before validating, so the adapter changes
        // even when a toast blocks the load.
        tv_view_data_report_entry.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                typeFlag = 1
                rec_report_entry.adapter = adapterReportCardStudent
                // Position 0 is always the "Select class" placeholder added by the 300 handler.
                if(spinner_class_report_entry.selectedItemPosition == 0) {
                    showShortToast(this@ActivityReportCardEntryCustom, "Please select class to proceed")
                }
                else{
                    // A section is required only when remarks_ctrl is 2. Otherwise the load may
                    // run with no section, which asks for the whole class.
                    if(remarkControlFlag == 2){
                        if(spinner_section_report_entry.selectedItemPosition == 0)
                            showShortToast(this@ActivityReportCardEntryCustom, "Please select section to proceed")
                        else
                            loadDataToView(session)
                    }
                    else{
                        loadDataToView(session)
                    }
                }
            }

        })

        // The save posts whichever map matches the last loaded view. When typeFlag is still 0,
        // nothing happens and no message is shown.
        tv_save_entry.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(hasInternet(this@ActivityReportCardEntryCustom)){
                    if(typeFlag == 1){
                        // Because erased values are pruned, this blocks a save when every field
                        // has been cleared back to empty.
                        if(markMap.isEmpty()){
                            showShortToast(this@ActivityReportCardEntryCustom, "Please fill any data to save entry")
                        }
                        else{
                            progress?.show()
                            // The teacher id from the preferences is sent as added_by.
                            val mainJSON = JSONObject().apply {
                                put("session", session)
                                put("school_id", schoolId)
                                put("added_by", userid)
                            }
                            val jsonarray = JSONArray()
                            // Each student's value map becomes one JSON object with stu_id added.
                            // For example, markMap {"17": {"rem": "Good"}} yields student_data
                            // [{"rem": "Good", "stu_id": "17"}].
                            for(item in markMap.entries){
                                val mJSON2 = JSONObject(item.value as Map<*, *>)
                                mJSON2.put("stu_id", item.key)
                                jsonarray.put(mJSON2)
                            }
                            mainJSON.put("student_data", jsonarray)
                            showLog(this@ActivityReportCardEntryCustom, mainJSON.toString())
                            // The whole payload travels as a single form field named "json". Its
                            // reply is handled by the String overload of onLegitResponse.
                            val map = mutableMapOf<String, String>().apply {
                                put("json", mainJSON.toString())
                            }
                            VolleyHandler.addRequestWithPostParam(this@ActivityReportCardEntryCustom, POST_REPORT_CARD_STUDENT_ENTRY, 500, map)
                        }
                    }
                    else if(typeFlag == 2 || typeFlag == 3){
                        // The type is read from the spinner at save time, not at load time. If the
                        // spinner changes after loading, the entries are saved under the new name:
                        // the exam spinner is used for typeFlag 2 and the term spinner for
                        // typeFlag 3.
                        val examName = if(typeFlag == 2) spinner_exam_report_entry.selectedItem else spinner_term_report_entry.selectedItem
                        // markMapExam is emptied each time the exam or term view is loaded, so
                        // this checks only edits made since then.
                        if(markMapExam.isEmpty()){
                            showShortToast(this@ActivityReportCardEntryCustom, "Please fill any data to save entry")
                        }
                        else{
                            progress?.show()
                            val mainJSON = JSONObject().apply {
                                put("session", session)
                                put("school_id", schoolId)
                                put("added_by", userid)
                                put("type", examName)
                            }
                            val jsonarray = JSONArray()
                            for(item in markMapExam.entries){
                                val mJSON2 = JSONObject(item.value as Map<*, *>)
                                mJSON2.put("stu_id", item.key)
                                // The class and section come from the last 400 response. A student
                                // id missing from studentClassSecMap is posted without class and
                                // section fields.
                                val classSection = studentClassSecMap.get(item.key)
                                classSection?.let {
                                    mJSON2.put("class", it.first)
                                    mJSON2.put("section", it.second)
                                }
                                jsonarray.put(mJSON2)
                            }
                            mainJSON.put("student_data", jsonarray)
                            showLog(this@ActivityReportCardEntryCustom, mainJSON.toString())
                            val map = mutableMapOf<String, String>().apply {
                                put("json", mainJSON.toString())
                            }
                            // Reuses the same "json" form field as the plain save, with request
                            // code 600.
                            VolleyHandler.addRequestWithPostParam(this@ActivityReportCardEntryCustom, POST_REPORT_CARD_STUDENT_ENTRY_EXAM, 600, map)
                        }
                    }
                }
                else{
                    showInternetUnavailable(this@ActivityReportCardEntryCustom)
                }
            }

        })

        // The section spinner holds only the placeholder until the 300 response replaces it.
        var arr = arrayOf("Select section")
        spinner_section_report_entry.adapter = BookTypeSpinnerAdapter(context, arr)

        spinner_class_report_entry.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
                //DO NOTHING
            }

            // When remarks_ctrl is not 2, this listener leaves the section spinner untouched, so
            // it keeps the full section list from the 300 response.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if(remarkControlFlag == 2) {
                    if (position == 0) {
                        // Choosing the class placeholder resets the sections to the placeholder
                        // alone.
                        spinner_section_report_entry.adapter = BookTypeSpinnerAdapter(this@ActivityReportCardEntryCustom, arrayOf("Select section"))
                    } else {
                        val str = spinner_class_report_entry.selectedItem.toString()
                        if (classSectionMap.containsKey(str)) {
                            // The list stored in classSectionMap already begins with "Select
                            // section", so index 0 stays the placeholder here too. A class with no
                            // class_section rows gets only the placeholder.
                            spinner_section_report_entry.adapter = BookTypeSpinnerAdapter(this@ActivityReportCardEntryCustom, classSectionMap.get(str)?.toTypedArray() ?: arrayListOf("Select section").toTypedArray() )
                        } else {
                            spinner_section_report_entry.adapter = BookTypeSpinnerAdapter(this@ActivityReportCardEntryCustom, arrayOf("Select section"))
                        }
                    }
                }
            }

        })

        // The list reuses one RecyclerView, and the view buttons swap its adapter between the
        // plain and exam adapters.
        rec_report_entry.setHasFixedSize(true)
        rec_report_entry.layoutManager = LinearLayoutManager(context)

        adapterReportCardStudent.setOnItemTapListener(object :AdapterReportCardStudent.OnItemTapListener{
            override fun onTextUpdateListener(editTextTag: String, newText: String) {
                // The adapter tags each field as studentId_key, split at the first underscore. For
                // example, the tag "17_rem" stores "rem" -> text under student "17". If the tag
                // has no underscore, both halves are the whole tag. getOrPut seeds a new student's
                // map, and the put then overwrites the entry for an existing one.
                val innerStuMap = markMap.getOrPut(editTextTag.substringBefore("_"), { hashMapOf(editTextTag.substringAfter("_") to newText) })
                innerStuMap.put(editTextTag.substringAfter("_"), newText)
            }

            // Erasing removes only an existing key and leaves the map alone for unknown students
            // or keys.
            override fun eraseValue(editTextTag: String) {
                if(markMap.containsKey(editTextTag.substringBefore("_"))){
                    if(markMap.get(editTextTag.substringBefore("_"))!!.containsKey(editTextTag.substringAfter("_"))){
                        markMap.get(editTextTag.substringBefore("_"))?.let {
                            it.remove(editTextTag.substringAfter("_"))
                            // Removing an empty student keeps markMap.isEmpty() meaningful for the
                            // save check.
                            if(it.isEmpty())
                                markMap.remove(editTextTag.substringBefore("_"))
                        }

                    }
                }
            }
        })

        // Loads by the exam spinner, and clears earlier exam or term edits so they cannot be
        // posted under the new exam name.
        tv_view_data_report_entry_by_term.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                markMapExam.clear()
                typeFlag = 2
                // Assigns null when the 300 response has not yet succeeded, so the list then shows
                // nothing.
                rec_report_entry.adapter = adapterReportCardStudentExam
                loadDataToViewExam(session)
            }

        })

        // The term choices come from the grade_term string array resource rather than from the
        // server.
        val arrTerm = resources.getStringArray(R.array.grade_term)
        spinner_term_report_entry.adapter = BookTypeSpinnerAdapter(context, arrTerm)

        // Loads by the term spinner through the same endpoint and request code as the exam view,
        // so both views share the 400 handler and markMapExam.
        tv_view_data_report_entry_by_term_name.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                markMapExam.clear()
                typeFlag = 3
                rec_report_entry.adapter = adapterReportCardStudentExam
                loadDataByTerm(session)
            }

        })
    }

    /**
     * The value's toString() is form-encoded as UTF-8, so the class "Class 10" becomes "Class+10".
     * A null selection would be sent as "null".
     */
    private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    /**
     * Requests the plain student list with request code 200. The session value is added to the URL
     * without encoding.
     */
    private fun loadDataToView(session: String?){
        if(hasInternet(this@ActivityReportCardEntryCustom)){

            if(spinner_class_report_entry.selectedItemPosition > 0){
                progress?.show()
                // Clears earlier edits before the new list arrives, so values typed for another
                // class cannot be posted with this one.
                markMap.clear()
                // Section position 0 means that no section parameter is sent at all.
                val section = if(spinner_section_report_entry.selectedItemPosition == 0) "" else "&section=${encodeParam(spinner_section_report_entry.selectedItem)}"
                VolleyHandler.addRequestWithoutPostParam(this@ActivityReportCardEntryCustom,
                    GET_REPORT_CARD_STUDENT+"?session=$session&class=${encodeParam(spinner_class_report_entry.selectedItem)}$section", 200, 2)
            }
            else{
                showShortToast(this@ActivityReportCardEntryCustom, "Please select class")
            }
        }
        else{
            showInternetUnavailable(this@ActivityReportCardEntryCustom)
        }
    }

    /**
     * Requests the exam-wise list with request code 400, sending the exam spinner's item as type.
     * The section rule is the same as in loadDataToView.
     */
    private fun loadDataToViewExam(session: String?){
        if(hasInternet(this@ActivityReportCardEntryCustom)){

            if(spinner_class_report_entry.selectedItemPosition > 0){
                // isSelectionNotEmpty is checked on the exam spinner. When it fails, a toast is
                // shown and no request is made.
                if(spinner_exam_report_entry.isSelectionNotEmpty()){
                    progress?.show()
                    // Only markMap is cleared here. markMapExam was already cleared by the click
                    // handler before this call.
                    markMap.clear()
                    val section = if(spinner_section_report_entry.selectedItemPosition == 0) "" else "&section=${encodeParam(spinner_section_report_entry.selectedItem)}"
                    VolleyHandler.addRequestWithoutPostParam(this@ActivityReportCardEntryCustom,
                        GET_REPORT_CARD_STUDENT_EXAM+"?session=$session&class=${encodeParam(spinner_class_report_entry.selectedItem)}$section&type=${encodeParam(spinner_exam_report_entry.selectedItem)}", 400, 2)
                }
                else{
                    showShortToast(this@ActivityReportCardEntryCustom, "Please select exam")
                }
            }
            else{
                showShortToast(this@ActivityReportCardEntryCustom, "Please select class")
            }
        }
        else{
            showInternetUnavailable(this@ActivityReportCardEntryCustom)
        }
    }

    /**
     * This matches loadDataToViewExam except that type comes from the term spinner, so its
     * response also lands in the 400 branch.
     */
    private fun loadDataByTerm(session: String?){
        if(hasInternet(this@ActivityReportCardEntryCustom)){

            if(spinner_class_report_entry.selectedItemPosition > 0){
                if(spinner_term_report_entry.isSelectionNotEmpty()){
                    progress?.show()
                    markMap.clear()
                    val section = if(spinner_section_report_entry.selectedItemPosition == 0) "" else "&section=${encodeParam(spinner_section_report_entry.selectedItem)}"
                    VolleyHandler.addRequestWithoutPostParam(this@ActivityReportCardEntryCustom,
                        GET_REPORT_CARD_STUDENT_EXAM+"?session=$session&class=${encodeParam(spinner_class_report_entry.selectedItem)}$section&type=${encodeParam(spinner_term_report_entry.selectedItem)}", 400, 2)
                }
                else{
                    showShortToast(this@ActivityReportCardEntryCustom, "Please select term")
                }
            }
            else{
                showShortToast(this@ActivityReportCardEntryCustom, "Please select class")
            }
        }
        else{
            showInternetUnavailable(this@ActivityReportCardEntryCustom)
        }
    }

    /**
     * Every JSON-object response dismisses the progress dialog first and then dispatches on the
     * request code. Any parsing exception inside a branch is caught, shown as a JSON error, and
     * leaves the adapters as they were.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if(progress?.isShowing == true)
            progress?.dismiss()
        when(requestCode){
            100 -> {
                try {
                    if(response.optInt("status") == 1){
                        val classArr = arrayListOf<String>()
                        val sectionArr = arrayListOf<String>()
                        classArr.add(0, "Select Class")
                        sectionArr.add(0, "Select Section")
                        val jsonObject = response.getJSONObject("data")
                        val classArray = jsonObject.getJSONArray("class")
                        val sectionArray = jsonObject.getJSONArray("section")
                        for(i in 0 until classArray.length()){
                            classArr.add(classArray.getString(i))
                        }
                        for(i in 0 until sectionArray.length()){
                            sectionArr.add(sectionArray.getString(i))
                        }
                        spinner_class_report_entry.adapter = BookTypeSpinnerAdapter(this@ActivityReportCardEntryCustom, classArr.toTypedArray())
                        spinner_section_report_entry.adapter = BookTypeSpinnerAdapter(this@ActivityReportCardEntryCustom, sectionArr.toTypedArray())
                    }
                    else{
                        showShortToast(this, "Class section not available")
                    }
                }
                catch (e: Exception){
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            // Setup response. It fills the exam, class and section spinners, records remarks_ctrl,
            // groups sections by class, and builds the exam adapter from remark_list.
            300 -> {
                try {
                    if(response.optInt("status") == 1){
                        val jsonObject = response.getJSONObject("data")
                        val classArray = jsonObject.getJSONArray("class")
                        val sectionArray = jsonObject.getJSONArray("section")
                        val classSectionArray = jsonObject.getJSONArray("class_section")

                        val g = Gson()
                        // exam_name holds a JSON array encoded as a string, so it is parsed a
                        // second time with Gson. Then "Select Exam" is placed at index 0.
                        val examList = g.fromJson(jsonObject.optString("exam_name"), Array<String>::class.java).toMutableList()
                        examList.add(0, "Select Exam")
                        spinner_exam_report_entry.adapter = BookTypeSpinnerAdapter(this@ActivityReportCardEntryCustom, examList.toTypedArray())

                        // remarks_ctrl is read from the top-level response, not from data. If it
                        // is missing, the flag is 0.
                        remarkControlFlag = response.optInt("remarks_ctrl")

                        val classArr = arrayListOf<String>("Select class")
                        val sectionArr = arrayListOf<String>("Select section")
                        for(i in 0 until classArray.length()){
                            classArr.add(classArray.getString(i))
                        }
                        for(i in 0 until sectionArray.length()){
                            sectionArr.add(sectionArray.getString(i))
                        }
                        // Rows are grouped by class in arrival order. For example, {class:"5",
                        // section:"A"} followed by {class:"5", section:"B"} gives "5" -> ["Select
                        // section", "A", "B"]. The map is never cleared, so a second 300 response
                        // would append duplicates.
                        for(i in 0 until classSectionArray.length()){
                            val json = classSectionArray.getJSONObject(i)
                            val klass = json.getString("class")
                            val section = json.getString("section")
                            if(classSectionMap.containsKey(klass)){
                                classSectionMap.get(klass)?.add(section)
                            }
                            else{
                                classSectionMap.put(klass, arrayListOf<String>("Select section", section))
                            }
                        }

                        spinner_class_report_entry.adapter = BookTypeSpinnerAdapter(this@ActivityReportCardEntryCustom, classArr.toTypedArray())
                        spinner_section_report_entry.adapter = BookTypeSpinnerAdapter(this@ActivityReportCardEntryCustom, sectionArr.toTypedArray())

                        // This is the only place where the exam adapter is created. Until it runs,
                        // the exam and term views have no adapter.
                        setRecyclerExamAndTermAdapter(jsonObject.getJSONArray("remark_list").toMutableList().toTypedArray())
                    }
                    else{
                        val msg = response.optString("msg", "Data not available")
                        showShortToast(this, msg)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            // Plain list response. Every field except roll_no is read with getString, so a single
            // student missing a field throws, and the whole list is rejected with a JSON error.
            200 -> {
                try {
                    if(response.optInt("status") == 1){
                        val list = arrayListOf<ReportCardModel>()
                        val jsonArray = response.getJSONArray("data")
                        for(i in 0 until jsonArray.length()){
                            val it = jsonArray.getJSONObject(i)
                            list.add(ReportCardModel(
                                it.getString("idno"),
                                it.getString("name"),
                                it.optString("roll_no"),
                                it.getString("admissionno"),
                                it.getString("father"),
                                it.getString("term1_att"),
                                it.getString("term2_att"),
                                it.getString("teacher_rem_term_1"),
                                it.getString("teacher_rem_term_2"),
                                it.getString("spec_part_term_1"),
                                it.getString("spec_part_term_2")))
                        }

                        adapterReportCardStudent.setData(list)
                    }
                    else{
                        // A status other than 1 empties the list, so rows from an earlier class
                        // are not left on screen.
                        adapterReportCardStudent.clearData()
                        showShortToast(this, "Data not Found!")
                    }
                }
                catch (e: Exception){
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            // Exam or term list response. Every field uses optString, so missing values become
            // empty strings instead of failing the load.
            400 -> {
                try {
                    if(response.optInt("status") == 1){
                        val list = arrayListOf<ReportCardModel>()
                        val jsonArray = response.getJSONArray("data")
                        for(i in 0 until jsonArray.length()){
                            val it = jsonArray.getJSONObject(i)
                            //for store student class and section value when save exam wise
                            studentClassSecMap.put(it.optString("idno"), Pair(it.optString("class"), it.optString("section")))
                            list.add(ReportCardModel(
                                it.optString("idno"),
                                it.optString("name"),
                                it.optString("roll_no"),
                                it.optString("admissionno"),
                                it.optString("father"),
                                it.optString("term1_att"),
                                it.optString("term2_att"),
                                it.optString("teacher_rem_term_1"),
                                it.optString("teacher_rem_term_2"),
                                it.optString("spec_part_term_1"),
                                it.optString("spec_part_term_2")))
                        }

                        adapterReportCardStudentExam?.setData(list)
                    }
                    else{
                        adapterReportCardStudentExam?.clearData()
                        showShortToast(this, "Data not Found!")
                    }
                }
                catch (e: Exception){
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
            else -> {//do nothing
            }
        }
    }

    /**
     * All string responses are treated as save results, whatever the request code. Status 1 shows
     * success, and any other status shows the server's msg or a default text.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        if(progress?.isShowing == true)
            progress?.dismiss()
        try{
            val res = JSONObject(response)
            if(res.optInt("status") == 1){
                showShortToast(this, "Data saved successfully")
            }
            else{
                val msg = res.optString("msg", "Unable to updated data")
                showShortToast(this, msg)
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * A network or server failure only shows a message and dismisses the progress dialog. Entered
     * values stay in the maps, so the save can be retried.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error)
        if(progress?.isShowing == true)
            progress?.dismiss()
    }

    /**
     * The home arrow acts as back, the sort item opens the prebuilt dialog, and any other item is
     * left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }
        else if(item.itemId == R.id.action_sort){
            sortDialog?.show()
            return true
        }
        else
            return false
    }

    /**
     * The search field filters the currently loaded list on every keystroke.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        menu?.let{
            val searchItem = it.findItem(R.id.search)
            val searchView = searchItem.actionView as SearchView
            val searchText = searchView.findViewById<View>(R.id.search_src_text) as TextView
            searchText.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)

            searchView.setOnQueryTextListener(object :SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    if(newText != null){
                        // Any typeFlag other than 1, including 0, sends the query to the exam
                        // adapter, which may still be null.
                        if(typeFlag == 1){
                            adapterReportCardStudent.searchStudent(newText)
                        }
                        else{
                            adapterReportCardStudentExam?.searchStudent(newText)
                        }
                    }
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit to the SearchView default, because filtering
                    // already happened on each change.
                    return false
                }

            })
        }
        return true
    }

    /**
     * Builds the sort dialog. Each radio button re-sorts the adapter for the current typeFlag and
     * bolds itself while the other two go back to regular.
     */
    private fun createSortDialogInstance(appColor: Int): AlertDialog {
        val context = this
        val fontBold = ResourcesCompat.getFont(context, R.font.proxima_nova_semibold)
        val fontRegular = ResourcesCompat.getFont(context, R.font.proxima_nova_regular)
        return AlertDialog.Builder(context).run {
            val view = View.inflate(context, R.layout.dialog_sorting, null)
            view.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
            view.findViewById<RadioGroup>(R.id.radio_group).apply {
                showDividers = RadioGroup.SHOW_DIVIDER_MIDDLE
                dividerDrawable = ContextCompat.getDrawable(context, android.R.drawable.divider_horizontal_textfield)
            }

            //mark the current sort type
            when(resultSortType){
                // resultSortType codes match the codes passed to sortAdapter: 1 for rb_name, 2 for
                // rb_roll and 3 for rb_adm.
                1 -> view.findViewById<RadioButton>(R.id.rb_name).apply {
                    isChecked = true
                    typeface = fontBold
                }
                2 -> view.findViewById<RadioButton>(R.id.rb_roll).apply {
                    isChecked = true
                    typeface = fontBold
                }
                3 -> view.findViewById<RadioButton>(R.id.rb_adm).apply {
                    isChecked = true
                    typeface = fontBold
                }
            }


            // This listener asks the current adapter to sort with code 1.
            view.findViewById<RadioButton>(R.id.rb_name).setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // The RadioGroup also fires this listener with false on the button being
                    // unchecked, and that call is ignored.
                    if(isChecked){
                        if(typeFlag == 1)
                            adapterReportCardStudent.sortAdapter(1, applicationContext)
                        else
                            adapterReportCardStudentExam?.sortAdapter(1, applicationContext)
                        buttonView!!.typeface = fontBold
                        view.findViewById<RadioButton>(R.id.rb_roll).typeface = fontRegular
                        view.findViewById<RadioButton>(R.id.rb_adm).typeface = fontRegular
                    }
                }

            })

            // This listener asks the current adapter to sort with code 2.
            view.findViewById<RadioButton>(R.id.rb_roll).setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if(isChecked){
                        if(typeFlag == 1)
                            adapterReportCardStudent.sortAdapter(2, applicationContext)
                        else
                            adapterReportCardStudentExam?.sortAdapter(2, applicationContext)
                        buttonView!!.typeface = fontBold
                        view.findViewById<RadioButton>(R.id.rb_name).typeface = fontRegular
                        view.findViewById<RadioButton>(R.id.rb_adm).typeface = fontRegular
                    }
                }

            })

            // This listener asks the current adapter to sort with code 3.
            view.findViewById<RadioButton>(R.id.rb_adm).setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if(isChecked){
                        if(typeFlag == 1)
                            adapterReportCardStudent.sortAdapter(3, applicationContext)
                        else
                            adapterReportCardStudentExam?.sortAdapter(3, applicationContext)
                        buttonView!!.typeface = fontBold
                        view.findViewById<RadioButton>(R.id.rb_roll).typeface = fontRegular
                        view.findViewById<RadioButton>(R.id.rb_name).typeface = fontRegular
                    }
                }

            })
            // The dialog is created here but not shown. onOptionsItemSelected shows it on demand.
            setView(view)
            create()

        }
    }

    //used for remark for term 1 and 2
    private val markMapExam = HashMap<String, HashMap<String, String>>()
    /**
     * Replaces the exam adapter with one built from the server's remark list and wires its edits
     * into markMapExam. markMapExam uses the same studentId_key layout and pruning rules as
     * markMap. Although it is declared below the methods, it is initialised during construction,
     * before onCreate runs.
     */
    private fun setRecyclerExamAndTermAdapter(remarkList: Array<String>) {
         adapterReportCardStudentExam = AdapterReportCardStudentExamCustom(remarkList).apply {
            setOnItemTapListener(object :AdapterReportCardStudentExamCustom.OnItemTapListener{
                override fun onTextUpdateListener(editTextTag: String, newText: String) {
                    // The tag is split at the first underscore, exactly as in the plain adapter's
                    // listener.
                    val innerStuMap = markMapExam.getOrPut(editTextTag.substringBefore("_"), { hashMapOf(editTextTag.substringAfter("_") to newText) })
                    innerStuMap.put(editTextTag.substringAfter("_"), newText)
                }

                // Erasing the last value removes the student, so the exam save's isEmpty check
                // reflects only real entries.
                override fun eraseValue(editTextTag: String) {
                    if(markMapExam.containsKey(editTextTag.substringBefore("_"))){
                        if(markMapExam.get(editTextTag.substringBefore("_"))!!.containsKey(editTextTag.substringAfter("_"))){
                            markMapExam.get(editTextTag.substringBefore("_"))?.let {
                                it.remove(editTextTag.substringAfter("_"))
                                if(it.isEmpty())
                                    markMapExam.remove(editTextTag.substringBefore("_"))
                            }

                        }
                    }
                }
            })
        }
    }

    //use for get class and section by student id
    private val studentClassSecMap = HashMap<String, Pair<String, String>>()//key student id, class, section
}
