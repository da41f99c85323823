/*
 * Lets a teacher pick a class, optional section, criteria and term, load each student's grades for
 * that choice, change them in a list and post them back. onCreate asks for the class, section and
 * criteria lists (request code 100), and the JSON callback turns the reply into spinner entries.
 * The add button asks for grades (code 200), whose reply fills criteriaMap and the adapter and
 * writes defaults into saveMap for students with no assigned grades. Taps in the adapter update
 * saveMap, and the save button turns saveMap, with the term and criteria captured at load time,
 * into one JSON post (code 500). The String callback then shows the reply and closes the screen on
 * status 1.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_grade.AdapterResultGrade
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_grade.OnGradeChangeListener
import com.jalrinix.schoolapp.test.CriteriaModel
import com.jalrinix.schoolapp.test.CriteriaViewModel
import com.jalrinix.schoolapp.test.GradeModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_CRITERIA_GRADE
import com.jalrinix.schoolapp.utils.POST_CRITERIA_GRADE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_add_result_grade.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so VolleyHandler replies come back through the onLegitResponse
 * overloads and onErrorResponse, told apart by the request codes 100, 200 and 500.
 */
class ActivityAddResultGrade : AppCompatActivity(), ResponseCallback {

    /**
     * Keyed by cr_id and insertion-ordered, so criteria keep the server's order when defaults are
     * built and when the map is handed to the adapter.
     */
    private val criteriaMap = linkedMapOf<String, CriteriaModel>()
    /**
     * Outer key is the student idno and inner key the cr_id. Only what sits here is posted on
     * save: defaults for students without grades, plus every value the teacher taps.
     */
    private val saveMap = hashMapOf<String, HashMap<String, CriteriaViewModel>>()
    private val adapterResultGrade = AdapterResultGrade()
    /**
     * The term and criteria chosen when grades were last requested, so changing the spinners after
     * loading does not change what save sends with those grades.
     */
    private var loadedTerm: Any? = null
    private var loadedCriteria: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_result_grade)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // One colour is fetched and applied to the toolbar, status bar and both action buttons.
        val mAppColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(mAppColor)
        window?.statusBarColor = mAppColor
        tv_add_grade.setBackgroundColor(mAppColor)
        tv_save_grade.setBackgroundColor(mAppColor)

        app_title.text = "Add Result Grade"

        rec_grade_student_list.setHasFixedSize(true)
        rec_grade_student_list.layoutManager = LinearLayoutManager(this)

        // Fills the spinners with placeholder rows before any network reply, so position 0 always
        // exists for the checks in the add button.
        initiateSpinner()

        // Read once here and captured by the click lambdas below, so a missing key gives the empty
        // default for the whole life of this screen.
        val sharedPreferences = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        val mIdNo = sharedPreferences?.getString("idno", "")
        val mSession = sharedPreferences?.getString("session", "")
        val mSchoolId = sharedPreferences?.getString("school_id", "")

        // Each tap overwrites the entry for that student and criterion, so the last choice wins;
        // the inner map is created on a student's first tap.
        adapterResultGrade.setOnGradeChangeListener(object : OnGradeChangeListener {
            override fun onTap(
                studentId: String,
                crId: String,
                obtainedGrade: String,
                subCriteriaName: String
            ) {
                // Save reads only the name and the grade from this model, writing them as
                // subcriteria and obtain.
                val criteriaViewModel = CriteriaViewModel("", subCriteriaName, obtainedGrade)
                var hashModel = saveMap[studentId]
                if (hashModel == null) {
                    hashModel = hashMapOf(Pair(crId, criteriaViewModel))
                    saveMap[studentId] = hashModel
                }
                val pair = Pair(crId, criteriaViewModel)
                hashModel[pair.first] = pair.second
            }
        })

        // The list request is sent only if there is a connection when the screen opens; otherwise
        // the spinners keep their placeholder rows.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                CLASS_SECTION,
                100,
                2
            )
        }

        tv_add_grade.setOnClickListener {
            if (hasInternet(this)) {

                // Position 0 counts as no choice in each spinner, so all three must be past it
                // before grades can be requested; section is not checked.
                when {
                    spinner_class_grade.selectedItemPosition == 0 -> {
                        showShortToast(
                            this,
                            "Class, criteria and term is required to add grade"
                        )
                    }
                    spinner_criteria_grade.selectedItemPosition == 0 -> {
                        showShortToast(
                            this,
                            "Class, criteria and term is required to add grade"
                        )
                    }
                    spinner_term_grade.selectedItemPosition == 0 -> {
                        showShortToast(
                            this,
                            "Class, criteria and term is required to add grade"
                        )
                    }
                    else -> {
                        val mType = spinner_term_grade?.selectedItem
                        // Section is optional: at position 0 it is left out of the query. For
                        // example, class 5, no section, term T1 and criteria C give
                        // "?class=5&session=<session>&term=T1&criteria=C".
                        val finalUrl = if (spinner_section_grade.selectedItemPosition == 0) {
                            "?class=${spinner_class_grade?.selectedItem}&session=$mSession&term=$mType&criteria=${spinner_criteria_grade?.selectedItem}"
                        } else {
                            "?class=${spinner_class_grade?.selectedItem}&section=${spinner_section_grade?.selectedItem}&session=$mSession&term=$mType&criteria=${spinner_criteria_grade?.selectedItem}"
                        }
                        // Code 200 sends the reply to the grade branch of the JSON callback.
                        VolleyHandler.addRequestWithoutPostParam(
                            this,
                            "$GET_CRITERIA_GRADE$finalUrl",
                            200,
                            2
                        )
                        // Both maps are emptied so criteria and edits from an earlier load do not
                        // mix with the new one.
                        criteriaMap.clear()
                        saveMap.clear()
                        // Captured along with the request, so save sends the pair the shown grades
                        // were loaded for.
                        loadedTerm = mType
                        loadedCriteria = spinner_criteria_grade?.selectedItem
                        showLog(this, "GRADE_API->$GET_CRITERIA_GRADE$finalUrl")
                    }
                }
            } else {
                showInternetUnavailable(this)
            }
        }

        tv_save_grade.setOnClickListener {
            if (hasInternet(this)) {
                // An empty saveMap means nothing was defaulted or tapped; students who already had
                // grades only get in here once a grade is tapped.
                if (saveMap.isNotEmpty()) {
                    // Posted shape: session, school_id, added_by, type, criteria, and
                    // student_grade as an array of {id_no, sub_mark: [{subcriteria, obtain}]}.
                    val rootObject = JSONObject()
                    rootObject.put("session", mSession)
                    rootObject.put("school_id", mSchoolId)
                    rootObject.put("added_by", mIdNo)
                    // "type" carries the term that was sent as "term" when these grades were
                    // loaded.
                    rootObject.put("type", loadedTerm)
                    rootObject.put("criteria", loadedCriteria)
                    val gradeAsignArray = JSONArray()
                    // saveMap and its inner maps are hash maps, so the order of students and
                    // sub-criteria in the arrays is not fixed.
                    for (eachElement in saveMap) {
                        val studentId = eachElement.key
                        val criteriaModelMap = eachElement.value
                        val eachStudentObject = JSONObject()
                        eachStudentObject.put("id_no", studentId)
                        val subCriteriaArray = JSONArray()
                        for (eachSubCriteria in criteriaModelMap) {
                            val eachCriteria = eachSubCriteria.value
                            val eachCriteriaModelObject = JSONObject()
                            eachCriteriaModelObject.put("subcriteria", eachCriteria.crName)
                            eachCriteriaModelObject.put("obtain", eachCriteria.grade)
                            subCriteriaArray.put(eachCriteriaModelObject)
                        }
                        eachStudentObject.put("sub_mark", subCriteriaArray)
                        gradeAsignArray.put(eachStudentObject)
                    }
                    rootObject.put("student_grade", gradeAsignArray)

                    val paramMap = hashMapOf<String, String>()
                    // The whole document travels as one form field named json; code 500 picks out
                    // its reply in the String callback.
                    paramMap["json"] = rootObject.toString()

                    VolleyHandler.addRequestWithPostParam(
                        this,
                        POST_CRITERIA_GRADE,
                        500,
                        paramMap
                    )
                } else {
                    showShortToast(this, "Please fill at least one data to save")
                }
            } else {
                showInternetUnavailable(this)
            }
        }
    }

    /**
     * The term spinner gets its full list from resources at once; the other three hold only a
     * placeholder until the code 100 reply replaces them.
     */
    private fun initiateSpinner() {
        spinner_class_grade.adapter = BookTypeSpinnerAdapter(this, arrayOf("Select Class"))
        spinner_section_grade.adapter = BookTypeSpinnerAdapter(this, arrayOf("Select Section"))
        spinner_criteria_grade.adapter = BookTypeSpinnerAdapter(this, arrayOf("Select Criteria"))
        spinner_term_grade.adapter = BookTypeSpinnerAdapter(
            this,
            resources.getStringArray(R.array.grade_term)
        )
    }

    /**
     * Status 1 is dispatched on the request code; any other status shows the server's msg. Any
     * exception while reading, such as a missing key, ends in the JSON error toast. Code 500 is
     * not handled here.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            val statusCode = response.optInt("status")
            when (statusCode) {
                1 -> {
                    when (requestCode) {
                        100 -> {
                            val classList = arrayListOf<String>()
                            val sectionList = arrayListOf<String>()
                            val criteriaList = arrayListOf<String>()
                            // Each list gets its placeholder at index 0 first, keeping the
                            // position-0 checks in the add button correct.
                            classList.add(0, "Select Class")
                            sectionList.add(0, "Select Section")
                            criteriaList.add(0, "Select Criteria")
                            val data = response.getJSONObject("data")
                            val classArr = data.getJSONArray("class")
                            val sectionArr = data.getJSONArray("section")
                            val criteriaArr = data.getJSONArray("criteria")
                            for (eachClass in 0 until classArr.length()) {
                                classList.add(classArr.getString(eachClass))
                            }
                            for (eachSection in 0 until sectionArr.length()) {
                                sectionList.add(sectionArr.getString(eachSection))
                            }
                            for (eachCr in 0 until criteriaArr.length()) {
                                criteriaList.add(criteriaArr.getString(eachCr))
                            }
                            // New adapters replace the old ones, so each spinner goes back to its
                            // first row.
                            spinner_class_grade.adapter =
                                BookTypeSpinnerAdapter(this, classList.toTypedArray())
                            spinner_section_grade.adapter =
                                BookTypeSpinnerAdapter(this, sectionList.toTypedArray())
                            spinner_criteria_grade.adapter =
                                BookTypeSpinnerAdapter(this, criteriaList.toTypedArray())
                        }
                        // Criteria are read first, because the student pass below uses criteriaMap
                        // to build defaults.
                        200 -> {
                            val data = response.getJSONObject("data")
                            val criteriaArray = data.getJSONArray("criteria")
                            for (eachPosition in 0 until criteriaArray.length()) {
                                val eachCriteria = criteriaArray.getJSONObject(eachPosition)
                                val indicatorList = arrayListOf<String>()
                                val indicatorArr = eachCriteria.getJSONArray("grade_indicator")
                                for (eachIndicator in 0 until indicatorArr.length()) {
                                    indicatorList.add(indicatorArr.getString(eachIndicator))
                                }
                                // A repeated cr_id replaces the earlier model but keeps its first
                                // position, as a linked map does on re-insert.
                                criteriaMap[eachCriteria.getString("cr_id")] =
                                    CriteriaModel(
                                        "",
                                        eachCriteria.getString("name"),
                                        indicatorList
                                    )
                            }
                            val studentList = arrayListOf<GradeModel>()
                            val studentArr = data.getJSONArray("student_grade")
                            for (eachIndexStudent in 0 until studentArr.length()) {
                                val eachStudent = studentArr.getJSONObject(eachIndexStudent)
                                val gradeAssignedArr = eachStudent.getJSONArray("grade_asign")
                                val criteriaViewList = arrayListOf<CriteriaViewModel>()
                                // In this branch the student's grade_asign entries become the
                                // row's values as they are; in the else branch every loaded
                                // criterion gets a default instead.
                                if (isNotEmpty(gradeAssignedArr)) {
                                    for (eachGradePosition in 0 until gradeAssignedArr.length()) {
                                        val eachGrade =
                                            gradeAssignedArr.getJSONObject(eachGradePosition)
                                        // Compared without case, so the text "null" is skipped,
                                        // and so is a JSON null, which getString turns into that
                                        // text.
                                        if (!eachGrade.getString("id").equals("null", true)) {
                                            criteriaViewList.add(
                                                CriteriaViewModel(
                                                    eachGrade.getString("id"),
                                                    eachGrade.getString("gradename"),
                                                    eachGrade.getString("grade")
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    for (eachElement in criteriaMap) {
                                        val crId = eachElement.key
                                        val criteriaModel = eachElement.value
                                        // The default is the first grade indicator, or "NA" when
                                        // the list is empty (lastIndex is -1). For example,
                                        // indicators [A, B] give A.
                                        criteriaViewList.add(
                                            CriteriaViewModel(
                                                crId,
                                                criteriaModel.crName,
                                                if (criteriaModel.gradeIndicatorList.lastIndex >= 0) criteriaModel.gradeIndicatorList[0] else "NA"
                                            )
                                        )
                                        // The same default is also written into saveMap, so saving
                                        // without any taps still posts these students.
                                        if (saveMap.containsKey(eachStudent.getString("idno"))) {
                                            saveMap[eachStudent.getString("idno")]!![crId] =
                                                CriteriaViewModel(
                                                    "",
                                                    criteriaModel.crName,
                                                    if (criteriaModel.gradeIndicatorList.lastIndex >= 0) criteriaModel.gradeIndicatorList[0] else "NA"
                                                )
                                        } else {
                                            saveMap[eachStudent.getString("idno")] =
                                                hashMapOf(
                                                    Pair(
                                                        crId, CriteriaViewModel(
                                                            "",
                                                            criteriaModel.crName,
                                                            if (criteriaModel.gradeIndicatorList.lastIndex >= 0) criteriaModel.gradeIndicatorList[0] else "NA"
                                                        )
                                                    )
                                                )
                                        }
                                    }
                                }
                                // Any missing student field throws, which drops the whole reply to
                                // the JSON error toast.
                                studentList.add(
                                    GradeModel(
                                        eachStudent.getString("idno"),
                                        eachStudent.getString("name"),
                                        eachStudent.getString("rollno"),
                                        eachStudent.getString("fname"),
                                        eachStudent.getString("admissionno"),
                                        criteriaViewList
                                    )
                                )
                            }
                            // The adapter gets criteriaMap itself, the same map the next load
                            // clears and refills.
                            adapterResultGrade.setData(studentList, criteriaMap)
                            // The adapter is attached only after the first grade reply, so the
                            // list stays empty until then.
                            rec_grade_student_list.adapter = adapterResultGrade
                        }
                    }
                }
                else -> {
                    // getString throws if msg is missing, which ends in the JSON error toast
                    // instead.
                    showShortToast(this, response.getString("msg"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }


    /**
     * Every failed request, whatever its code, ends here with one generic server error and no
     * retry.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error)
    }

    /**
     * Only the save reply (code 500) is read; any other code reaching this overload is just
     * logged.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        // This parse sits inside the try, so a body that is not a JSON object shows the JSON
        // error.
        when (requestCode) {
            500 -> {
                try {
                    val responseObject = JSONObject(response)
                    showShortToast(this, responseObject.getString("msg"))
                    // Status 1 closes the screen. Any other status keeps it open with saveMap as
                    // it was, so the teacher can save again.
                    if (responseObject.optInt("status") == 1) {
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * The toolbar's up arrow acts as back; any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_option, menu)
        if (menu != null) {
            val menuItem = menu.findItem(R.id.search_data)
            // The search item's action view must be an AppCompat SearchView, or this cast throws.
            val searchView = menuItem.actionView as SearchView
            val menuTextView =
                searchView.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
            menuTextView.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // Every text change, including an empty one, filters the list through the adapter;
                // submit returns false and is left to the default handling.
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText != null) {
                        adapterResultGrade.searchStudent(newText)
                    }
                    return true
                }
            })
        }
        return true
    }
}
