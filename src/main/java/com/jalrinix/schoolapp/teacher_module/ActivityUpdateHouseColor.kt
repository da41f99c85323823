/*
 * Lets a teacher pick a class, see its students with their house colour choices, change them and
 * send all changes to the server in one request. Class and section names come from the first
 * request when the screen opens. Choosing a class loads its students and colour codes into the
 * list adapter, and each pick is stored in a map keyed by student id. Section taps, the search box
 * and the sort dialog all work on the loaded student list. A second flow posts performance
 * comments and a student notification, then reloads the class. Every request goes through
 * VolleyHandler with a numeric code, and the two response overloads branch on that code.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.LinearLayout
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
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.PerformanceDialogModel
import com.jalrinix.schoolapp.model.StudentPerformanceModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterHouseColorStudentList
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.PerformanceEditAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.PerformanceSectionAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogPerformanceView
import com.jalrinix.schoolapp.test.HouseColorCodeModel
import com.jalrinix.schoolapp.test.StudentClassModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_STUDENT_CLASSWISE
import com.jalrinix.schoolapp.utils.POST_PERFORMANCE_INSERT
import com.jalrinix.schoolapp.utils.POST_UPDATE_STUDENT_HOUSE_COLOR
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_STUDENT_WISE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Two response callbacks share one set of codes: the String overload handles 400 and 900, and the
 * JSONObject overload handles 100, 200 and 800. Code 600 has no branch, so its response is only
 * logged and closes the progress dialog.
 */
class ActivityUpdateHouseColor : AppCompatActivity(), ResponseCallback, DialogPerformanceView.OnHeavyRefresh {
    /**
     * Adapter for the section chips shown in section_grid; a tap filters the house colour list by
     * section.
     */
    private var ad: PerformanceSectionAdapter? = null
    private var adapterHouseColorStudentList: AdapterHouseColorStudentList? = null
    /**
     * Adapter for the performance rows; it gets its list from code 200 responses, filtered by the
     * current section.
     */
    private var adapterPerform: PerformanceEditAdapter? = null
    private var appColor = 0
    /**
     * Tinted chip background handed to the section adapter; it stays null below Lollipop, because
     * it is only built inside that version check.
     */
    private var appColorDrawable: Drawable? = null
    /**
     * Stays 0 because nothing in this class assigns it, so the sort dialog starts with no button
     * checked and sortAdapter on the performance list gets 0.
     */
    private var performanceSortType = 0
    private var progress: ProgressDialog? = null
    private var sortDialog: AlertDialog? = null
    private var sp: SharedPreferences? = null
    /**
     * The selected section; an empty string means no section filter is applied.
     */
    private var section = ""
    private val mainList = ArrayList<StudentPerformanceModel>()
    /**
     * Holds the last performance comment sent from a row tap.
     */
    private var commentStr = ""
    private var session = ""
    /**
     * The full, unfiltered student list from the last 800 response; section and search filters
     * always start from this list.
     */
    private val studentList = ArrayList<StudentClassModel>()
    /**
     * Pending house colour picks keyed by student id. A repeat pick for the same id replaces the
     * earlier one, so only the latest choice per student is sent.
     */
    private val houseValues = SparseArray<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_house_color)
        val toolbar: Toolbar? = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // One colour read here tints the toolbar, status bar, chip drawable, submit button and
        // sort header.
        appColor = getAppColor(this)
        toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        (findViewById<View>(R.id.app_title) as TextView).text = "Update House Color"
        (findViewById<TextView>(R.id.submit_house_color)).setBackgroundColor(appColor)
        // The teacher's id, session and school id are read once here and then captured by the tap
        // listeners below.
        sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        val idno = sp?.getString("idno", "")
        session = sp?.getString("session", "") ?: ""
        val schoolId = sp?.getString("school_id", "")
        createProgressDialog()
        // The sort dialog is built once, so its starting checked state depends on
        // performanceSortType at this point.
        sortDialog = createSortDialogInstance()
        (findViewById<Spinner>(R.id.class_spin)).adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))

        // Without internet no class list is requested and the progress dialog is never shown.
        if (hasInternet(this)) {
            progress?.show()
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        }
        (findViewById<RecyclerView>(R.id.section_grid)).setHasFixedSize(true)
        (findViewById<RecyclerView>(R.id.rec_student_update_house_color)).setHasFixedSize(true)
        adapterPerform = PerformanceEditAdapter(supportFragmentManager, appColor)
        if (adapterPerform != null)
            adapterPerform?.let {
                // A tap sends two requests at once: the insert (400) and a student notification
                // (600). The notification goes out whatever the insert returns, and the first
                // response closes the progress dialog.
                it.setOnItemTapListener(object : PerformanceEditAdapter.OnItemTapListener {
                    override fun onTap(id: String, comment: String, section: String) {
                        if (hasInternet(this@ActivityUpdateHouseColor)) {
                            progress?.show()
                            commentStr = comment
                            val json = JSONObject()
                            json.put("id", id)
                            json.put("session", session)
                            json.put("school_id", schoolId)
                            json.put("comment", comment)
                            // The class is whatever the spinner shows now, so it can be the
                            // placeholder text if no class is chosen.
                            json.put("class", (findViewById<Spinner>(R.id.class_spin)).getSelectedItem().toString())
                            json.put("Added_by", idno)
                            json.put("section", section)
                            showLog(this@ActivityUpdateHouseColor, json)
                            VolleyHandler.addRequestWithPostParam(this@ActivityUpdateHouseColor, POST_PERFORMANCE_INSERT, 400, mutableMapOf("json" to json.toString()))
                            VolleyHandler.addRequestWithPostParam(this@ActivityUpdateHouseColor, PUSH_NOTIFICATION_STUDENT_WISE, 600, mutableMapOf("msg" to comment, "session" to session, "title" to "Performance", "id" to id))
                        } else showInternetUnavailable(this@ActivityUpdateHouseColor)
                    }
                })
            }
        ad = PerformanceSectionAdapter(appColorDrawable)
        if (ad != null)
            ad?.let {
                it.setOnItemTapListener(object : PerformanceSectionAdapter.OnItemTapListener {
                    // Stores the section for later filtering. A non-blank section keeps only
                    // students whose section matches exactly (case-sensitive), and a blank one
                    // shows the whole studentList again.
                    override fun onTap(section: String) {
                        this@ActivityUpdateHouseColor.section = section
                        if (isLegitString(section)) {
                            val updateStudent = ArrayList<StudentClassModel>()
                            for (studentClassModel in studentList) if (studentClassModel.section == section) updateStudent.add(studentClassModel)
                            adapterHouseColorStudentList?.updateList(updateStudent)
                        } else {
                            adapterHouseColorStudentList?.updateList(studentList)
                        }
                    }
                })
            }
        (findViewById<RecyclerView>(R.id.section_grid)).adapter = ad
        (findViewById<Spinner>(R.id.class_spin)).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the placeholder, so it is skipped; this also covers the callback
                // that fires when a new adapter is set on the spinner.
                if (position != 0) {
                    // Clears the chosen section chip, because a new class reloads the list
                    // unfiltered.
                    ad?.resetSelection()
                    if (view != null) {
                        // The class name comes from the text of the selected row view, not from
                        // the adapter data.
                        val className = (view as? TextView)?.text.toString()
                        if (hasInternet(this@ActivityUpdateHouseColor)) loadStudent(className)
                        else showInternetUnavailable(this@ActivityUpdateHouseColor)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        findViewById<TextView>(R.id.submit_house_color).setOnClickListener {
            // Sends only the students found in houseValues, which means those whose colour was
            // picked since the last load. Because SparseArray keeps its keys in ascending order,
            // picks for ids 15, 12 and then 12 again give [{idno:12,…},{idno:15,…}], with the
            // later 12 pick in place.
            if (hasInternetWithAlert(this)) {
                progress?.show()
                val array = JSONArray()
                (0.until(houseValues.size())).forEach {
                    val key = houseValues.keyAt(it)
                    val value = houseValues.valueAt(it)
                    array.put(jsonObjectOf("idno" to key, "selection" to value))
                }
                // Code 900's response closes the screen on success.
                VolleyHandler.addRequestWithPostParam(this, POST_UPDATE_STUDENT_HOUSE_COLOR, 900, mutableMapOf("json" to array.toString()))
            }
        }
    }

    /**
     * Class and session are URL-encoded before being appended to the query string.
     */
    private fun loadStudent(className: String) =
            VolleyHandler.addRequestWithoutPostParam(this, GET_STUDENT_CLASSWISE + "?class=${URLEncoder.encode(className, "UTF-8")}&session=${URLEncoder.encode(session, "UTF-8")}", 800, 2)

    override fun onLegitResponse(response: String, requestCode: Int) {
        // Every response closes the progress dialog, including for codes this method has no branch
        // for.
        showLog(this, "$requestCode->$response")
        dismissProgressDialog()
        try {
            when (requestCode) {
                400 -> {
                    val json = JSONObject(response)
                    // On success the current class is reloaded through loadStudent, so the list
                    // shows fresh data.
                    if (json.optInt("status") == 1) {
                        showShortToast(this, "Performance added successfully")
                        if (hasInternet(this)) {
                            val className = (findViewById<View>(R.id.class_spin) as Spinner).selectedItem.toString()
                            loadStudent(className)
                        }
                    } else showShortToast(this, "Unable to add performance! Please try again later")
                }

                900 -> {
                    val json = JSONObject(response)
                    showShortToast(this, json.optString("msg"))
                    // The server message is shown whatever the outcome, and the screen only
                    // finishes when isRequestSuccessful holds.
                    if (json.isRequestSuccessful()) {
                        finish()
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        dismissProgressDialog()
        showServerError(this)
    }

    override fun onLegitResponse(response: JSONObject, requestCodes: Int) {
        showLog(this, response)
        dismissProgressDialog()
        try {
            when (requestCodes) {
                // Builds the class spinner and section chips. The placeholder is put at index 0,
                // which is why onItemSelected skips position 0. With no sections, the chip grid is
                // hidden.
                100 -> if (response.optInt("status") == 1) {
                    val classList = ArrayList<String>()
                    val sectionList = ArrayList<String>()
                    val data = response.getJSONObject("data")
                    val classArr = data.getJSONArray("class")
                    val sectionArr = data.getJSONArray("section")
                    for (i in 0 until classArr.length()) classList.add(classArr.getString(i))
                    for (i in 0 until sectionArr.length()) sectionList.add(sectionArr.getString(i))
                    classList.add(0, "Please select class")
                    (findViewById<View>(R.id.class_spin) as Spinner).adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
                    if (sectionList.isEmpty()) {
                        (findViewById<View>(R.id.section_grid) as RecyclerView).visibility = View.GONE
                    } else {
                        (findViewById<View>(R.id.section_grid) as RecyclerView).visibility = View.VISIBLE
                        ad?.updateList(sectionList)
                    }
                } else {
                    // getString throws if "msg" is missing, which the catch below turns into a
                    // JSON error.
                    val status = response.getString("msg")
                    showShortToast(this, status)
                }

                // Rebuilds mainList from the response. The section filter and sort run inside the
                // loop, so the adapter is refreshed once per student, and the final pass holds the
                // full filtered list.
                200 -> if (response.optInt("status") == 1) {
                    mainList.clear()
                    val data1 = response.getJSONArray("data")
                    (0 until data1.length()).forEach { index ->
                        val item = data1.getJSONObject(index)
                        val studentInfo = item.getJSONObject("student")
                        val perfrm_detail = item.getJSONArray("perfrm_detail")
                        val pdm = ArrayList<PerformanceDialogModel>()
                        // Each student's perfrm_detail entries become PerformanceDialogModel items
                        // from their "id" and "details" fields; an empty array gives an empty
                        // list.
                        if (perfrm_detail.length() > 0) for (j in 0 until perfrm_detail.length()) {
                            val k = perfrm_detail.getJSONObject(j)
                            val dd = k.getString("id")
                            val dr = k.getString("details")
                            pdm.add(PerformanceDialogModel(dd, dr))
                        }
                        val idno = studentInfo.getString("idno")
                        val ano = studentInfo.getString("admission")
                        val name = studentInfo.getString("name")
                        val section = studentInfo.getString("section")
                        mainList.add(StudentPerformanceModel(idno, ano, name, section, pdm))
                        if (adapterPerform != null) {
                            // Filter by the currently selected section, if any
                            val selectedSection = this@ActivityUpdateHouseColor.section
                            val filteredList = ArrayList<StudentPerformanceModel>()
                            // Unlike the house colour section filter, this match ignores case, and
                            // an empty selected section keeps every student.
                            for (studentPerformanceModel in mainList) if (selectedSection.isEmpty()) filteredList.add(studentPerformanceModel) else if (studentPerformanceModel.section.equals(selectedSection, ignoreCase = true)) filteredList.add(studentPerformanceModel)
                            adapterPerform?.updateList(filteredList)
                        }
                        adapterPerform?.sortAdapter(performanceSortType)
                    }
                } else {
                    // On failure the performance list is emptied before the message is shown.
                    adapterPerform?.updateList(ArrayList())
                    val status = response.getString("msg")
                    showShortToast(this, status)
                }

                800 -> {
                    // Both lists are cleared before the success check, so a failed reload also
                    // drops the previous class and any unsent picks.
                    studentList.clear()
                    houseValues.clear()
                    if (response.isRequestSuccessful()) {
                        val data = response.optJSONObject("data") ?: JSONObject()
                        // house_color_code and students arrive as JSON text, which Gson parses
                        // into arrays of models.
                        val code = Gson().fromJson(data.optString("house_color_code"), Array<HouseColorCodeModel>::class.java)
                        val student = Gson().fromJson(data.optString("students"), Array<StudentClassModel>::class.java).toList()
                        studentList.addAll(student)
                        // The adapter gets its own copy of studentList, and each pick it reports
                        // is written into houseValues.
                        adapterHouseColorStudentList = AdapterHouseColorStudentList(studentList.toMutableList(), code) { idNo, selection ->
                            houseValues.put(idNo, selection)
                        }
                        (findViewById<RecyclerView>(R.id.rec_student_update_house_color)).adapter = adapterHouseColorStudentList
                    } else (findViewById<RecyclerView>(R.id.rec_student_update_house_color)).adapter = null
                    // The submit button is shown only when students were loaded, so it is hidden
                    // after a failed reload.
                    findViewById<TextView>(R.id.submit_house_color)?.visibility = if (studentList.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Not cancelable, so the dialog closes only through dismissProgressDialog, which every
     * response path calls.
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.let {
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setMessage("Please wait...")
            it.setTitle("Loading Data")
        }
    }

    private fun dismissProgressDialog() {
        if (progress != null && progress!!.isShowing) progress!!.dismiss()
    }

    /**
     * Builds the sort dialog once; each radio button sorts the house colour list with its own code
     * (rb_name 1, rb_roll 2, rb_adm 3).
     */
    private fun createSortDialogInstance(): AlertDialog {
        val proximaBold = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proximaRegular = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val adb = AlertDialog.Builder(this)
        val v = View.inflate(this, R.layout.dialog_sorting, null)
        (v.findViewById<View>(R.id.tv_header_sort) as TextView).setBackgroundColor(appColor)
        val group = v.findViewById<RadioGroup>(R.id.radio_group)
        group.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        group.dividerDrawable = ContextCompat.getDrawable(this, android.R.drawable.divider_horizontal_textfield)
        (v.findViewById<View>(R.id.rb_name) as RadioButton).text = "Admission Number"
        (v.findViewById<View>(R.id.rb_roll) as RadioButton).text = "Name"
        (v.findViewById<View>(R.id.rb_adm) as RadioButton).text = "Roll Number"
        // Checks and bolds the button matching the current sort code; code 0 matches no branch.
        when (performanceSortType) {
            1 -> {
                val name = v.findViewById<View>(R.id.rb_name) as RadioButton
                name.isChecked = true
                name.typeface = proximaBold
            }

            2 -> {
                val roll = v.findViewById<View>(R.id.rb_roll) as RadioButton
                roll.isChecked = true
                roll.typeface = proximaBold
            }

            3 -> {
                val adm = v.findViewById<View>(R.id.rb_adm) as RadioButton
                adm.isChecked = true
                adm.typeface = proximaBold
            }
        }
        (v.findViewById<View>(R.id.rb_name) as RadioButton).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Checking a button bolds it and sets the other two back to the regular font, so
                // only one label is bold.
                adapterHouseColorStudentList?.sortAdapter(1)
                buttonView.typeface = proximaBold
                val roll = v.findViewById<View>(R.id.rb_roll) as RadioButton
                roll.typeface = proximaRegular
                val adm = v.findViewById<View>(R.id.rb_adm) as RadioButton
                adm.typeface = proximaRegular
            }
        })
        (v.findViewById<View>(R.id.rb_roll) as RadioButton).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapterHouseColorStudentList?.sortAdapter(2)
                buttonView.typeface = proximaBold
                val name = v.findViewById<View>(R.id.rb_name) as RadioButton
                name.typeface = proximaRegular
                val adm = v.findViewById<View>(R.id.rb_adm) as RadioButton
                adm.typeface = proximaRegular
            }
        })
        (v.findViewById<View>(R.id.rb_adm) as RadioButton).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                adapterHouseColorStudentList?.sortAdapter(3)
                buttonView.typeface = proximaBold
                val roll = v.findViewById<View>(R.id.rb_roll) as RadioButton
                roll.typeface = proximaRegular
                val name = v.findViewById<View>(R.id.rb_name) as RadioButton
                name.typeface = proximaRegular
            }
        })
        adb.setView(v)
        return adb.create()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        if (menu != null) {
            val item = menu.findItem(R.id.search)
            val sv = item.actionView as SearchView
            val searchBox = sv.findViewById<View>(R.id.search_src_text) as TextView
            searchBox.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            sv.queryHint = "Search"
            sv.setBackgroundResource(R.drawable.search_view_bg_slim)
            sv.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves the submit to the SearchView's default handling;
                // filtering happens as the text changes.
                override fun onQueryTextSubmit(query: String?): Boolean = false
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText == null) return true
                    // Blank text shows the whole studentList again. Other text keeps students
                    // whose admNo, name or fname contains it, ignoring case. The search always
                    // starts from the full list, so it drops any section filter.
                    if (!isLegitString(newText)) adapterHouseColorStudentList?.updateList(studentList) else {
                        val list = studentList.filter {
                            checkString(it.admNo, newText) || checkString(it.name, newText) || checkString(it.fname, newText)
                        }
                        adapterHouseColorStudentList?.updateList(list)
                    }
                    return true
                }
            })
        }
        return true
    }

    /**
     * A null or non-legit field never matches, so students missing a field can still match on the
     * others.
     */
    private fun checkString(string: String?, searchString: String) = string?.let { str -> isLegitString(str) && str.contains(searchString, true) } ?: false

    /**
     * Home acts as back, and the sort item shows the dialog built in onCreate; any other item
     * returns false so the framework can handle it.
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
     * Reloads the students of the currently selected class.
     */
    override fun onDataRefresh() {
        // The spinner's selected text is sent as is, so with no class chosen the placeholder text
        // is what gets requested.
        if (hasInternet(this)) {
            val className = (findViewById<View>(R.id.class_spin) as Spinner).selectedItem.toString()
            loadStudent(className)
        }
    }
}
