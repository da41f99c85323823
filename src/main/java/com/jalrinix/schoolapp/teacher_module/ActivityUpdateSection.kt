/*
 * Lets a teacher choose a class and, optionally, one of its sections, list that class's students,
 * pick a new section for any of them and submit all picks together. onCreate requests the class
 * and section lists (code 100), and their response fills the class spinner and the section grid.
 * Choosing a class requests its students (code 200) into mainList, and a section tap then narrows
 * what the recycler shows. Picks gather in saveMap until the submit button posts them (code 1548),
 * after which the map is cleared and the class reloads. The JSONObject overload of onLegitResponse
 * handles codes 100 and 200, and the String overload handles 400 and 1548.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.PerformanceDialogModel
import com.jalrinix.schoolapp.model.StudentSectionModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterSectionUpdateRecent
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.PerformanceSectionAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogPerformanceView
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_PERFORMANCE
import com.jalrinix.schoolapp.utils.POST_UPDATE_STUDENT_SECTION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.jsonArrayOf
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_update_section.*
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

class ActivityUpdateSection : AppCompatActivity(),
    ResponseCallback,
    DialogPerformanceView.OnHeavyRefresh {
    
    private var appColor = 0
    /**
     * Stored sort choice, read from preferences: 1, 2 or 3 checks one radio button in the sort
     * dialog, and 0 or any other value checks none.
     */
    private var performanceSortType = 0
    private var progress: ProgressDialog? = null
    private var sp: SharedPreferences? = null
    /**
     * Adapter for the section grid; its taps set section, and it is reset whenever a new class is
     * loaded or a submit succeeds.
     */
    private var ad: PerformanceSectionAdapter? = null
    private var recAdapter: AdapterSectionUpdateRecent? = null
    /**
     * Section used to filter mainList; the empty string means no filter, so every student of the
     * class is shown.
     */
    private var section: String = ""
    /**
     * Students of the currently loaded class, cleared and rebuilt on each successful code 200
     * response.
     */
    private val mainList: ArrayList<StudentSectionModel> = ArrayList()
    private var sortDialog: AlertDialog? = null
    private var appColorDrawable: Drawable? = null
    /**
     * Session read from the teacher_login preferences (empty if absent) and sent with every
     * student request.
     */
    private var session: String = ""
    /**
     * Sections from the code 100 response, used both as the grid items and as the options offered
     * for each student.
     */
    private val sectionList:MutableList<String> = ArrayList()
    /**
     * Pending changes keyed by student id, with the chosen section as the value; a second pick for
     * the same student overwrites the first, and only a code 1548 response clears the map.
     */
    private val saveMap:HashMap<String,String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_section)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            // The tinted chip drawable exists only on Lollipop and later; on older versions
            // appColorDrawable stays null and is passed to the section adapter as such.
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        } 

        app_title.text = "Section Update"

        sp = getSharedPreferences("teacher_login", MODE_PRIVATE)
        sp?.getString("idno", "")
        session = sp?.getString("session","") ?: ""
        sp?.getString("school_id", "")

        performanceSortType = sp?.getInt("performance_sort_type", 0) ?: 0

        createProgressDialog()
        // Must run after appColor is set, because the dialog header is coloured with it when the
        // dialog is built.
        sortDialog = createSortDialogInstance()

        // Placeholder adapter so the spinner has a valid entry at position 0 before the class list
        // arrives.
        class_spin.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        if (hasInternet(this)) {
            progress?.show()
            // Request code 100 is handled in the JSONObject overload of onLegitResponse, which
            // also dismisses the progress dialog shown just above.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        }

        section_grid.setHasFixedSize(true)
        section_grid.layoutManager = GridLayoutManager(this, 4)

        rec_edit_performance_teacher.setHasFixedSize(true)
        rec_edit_performance_teacher.layoutManager = LinearLayoutManager(this)

        ad = PerformanceSectionAdapter(appColorDrawable)
        // A grid tap stores the tapped section and rebuilds the student list filtered to it,
        // without a new network request.
        ad?.setOnItemTapListener(object : PerformanceSectionAdapter.OnItemTapListener {
            override fun onTap(s: String) {
                section = s
                setupRecyclerAdapter()
            }
        })
        section_grid.adapter = ad

        class_spin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the "Please select class" placeholder, so it triggers no load.
                if(position != 0){
                    // Clearing the grid selection and the section filter lets the new class first
                    // show all its students.
                    ad?.resetSelection()
                    section = ""
                    view?.let {
                        // The class name is read from the selected row's text, so what is
                        // displayed is exactly what is sent to the server.
                        val className = (view as? TextView)?.text.toString()
                        if (hasInternet(this@ActivityUpdateSection)) {
                            loadPerformance(className)
                        } else {
                            showInternetUnavailable(this@ActivityUpdateSection)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        submit_updated_section.setBackgroundColor(appColor)
        // Builds one JSON object per saveMap entry, with the keys student_id and new_section, and
        // posts the array as a string under the form key "json".
        submit_updated_section.setOnClickListener{
            if (hasInternetWithAlert(this)) {
                progress?.show()
                val jsonArray = jsonArrayOf()
                saveMap.forEach { entry ->
                    val obj = jsonObjectOf("student_id" to entry.key, "new_section" to entry.value)
                    jsonArray.put(obj)
                }
                // Code 1548 is answered in the String overload of onLegitResponse.
                VolleyHandler.addRequestWithPostParam(this, POST_UPDATE_STUDENT_SECTION, 1548, mutableMapOf("json" to jsonArray.toString()))
            }
        }
    }

    private fun loadPerformance(className:String){
        // The class and session are URL-encoded, so a class name containing spaces or "&" reaches
        // the server intact.
        val encClass = URLEncoder.encode(className, "UTF-8")
        val encSession = URLEncoder.encode(session, "UTF-8")
        // Code 200 is answered in the JSONObject overload, which replaces mainList.
        VolleyHandler.addRequestWithoutPostParam(this, "$GET_PERFORMANCE?class=$encClass&session=$encSession", 200, 2)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        val context = this
        showLog(context, "$requestCode->$response")
        // The progress dialog is dismissed before any parsing, so a malformed response still
        // closes it.
        dismissProgressDialog()

        try {
            when(requestCode){
                400 -> {
                    val res = JSONObject(response)
                    // Only status 1 counts as success; a missing status reads as 0 and shows the
                    // failure toast.
                    if(res.optInt("status") == 1){
                        showShortToast(context,"Performance added successfully")
                        if (hasInternet(context)) {
                            // Reloads whatever class the spinner currently shows, so the list
                            // reflects the server's data.
                            loadPerformance(class_spin.selectedItem.toString())
                        }
                    }else{
                        showShortToast(context,"Unable to add performance! Please try again later")
                    }
                }
                1548 -> {
                    // Pending picks are dropped before the response is parsed, so they are gone
                    // even if parsing then fails.
                    saveMap.clear()
                    val res = JSONObject(response)
                    val msg = res.optString("msg")
                    showShortToast(context,msg)

                    if (hasInternet(context)) {
                        // Same reset as choosing a class: the grid selection and the filter are
                        // cleared before reloading, so every student of the class is listed again.
                        ad?.resetSelection()
                        section = ""
                        loadPerformance(class_spin.selectedItem.toString())
                    }
                }
            }

        }catch (e: Exception){
            // Any parse failure in either branch ends here and shows the generic JSON error.
            e.printStackTrace()
            showJSONError(context)
        }

    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        val context = this
        showLog(context, response)
        dismissProgressDialog()
        
        when(requestCode){
            100 -> {
                try {
                    // Expects data.class and data.section as arrays of strings; a missing key
                    // throws and shows the JSON error.
                    if(response.optInt("status")==1){
                        val classList = ArrayList<String>()
                        sectionList.clear()
                        val dataObj = response.getJSONObject("data")
                        val jsonClassArray = dataObj.getJSONArray("class")
                        val jsonSectionArray = dataObj.getJSONArray("section")
                        for(i in 0 until jsonClassArray.length()){
                            val className = jsonClassArray.getString(i)
                            classList.add(className)
                        }
                        for(i in 0 until jsonSectionArray.length()){
                            val sectionT = jsonSectionArray.getString(i)
                            sectionList.add(sectionT)
                        }

                        // The placeholder is put at index 0 so the spinner's position-0 check
                        // keeps ignoring it; for example, classes [X, Y] become spinner items
                        // [Please select class, X, Y].
                        classList.add(0,"Please select class")
                        class_spin.adapter = BookTypeSpinnerAdapter(context, classList.toTypedArray())

                        // With no sections, the section header and grid are hidden, and the
                        // per-student options hold only "Assign Section".
                        if(sectionList.isEmpty()){
                            section_txt.visibility = View.GONE
                            section_grid.visibility = View.GONE
                        }else{
                            section_txt.visibility = View.VISIBLE
                            section_grid.visibility = View.VISIBLE
                            ad?.updateList(sectionList)
                        }
                    }else{
                        val errMsg = response.getString("msg")
                        showShortToast(context, errMsg)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    showJSONError(context)
                }
            }
            200 -> {
                try {
                    val outWork = response.optInt("status")
                    if(outWork==1){
                        // The old list is cleared first, so a class with an empty data array shows
                        // no students.
                        mainList.clear()
                        val dataArr = response.getJSONArray("data")
                        for(j in 0 until dataArr.length()) {
                            val dataObj = dataArr.getJSONObject(j)
                            val studentObj = dataObj.getJSONObject("student")
                            // Every student entry must carry a perfrm_detail array; getJSONArray
                            // throws if it is missing, which aborts the whole list and shows the
                            // JSON error.
                            val performanceArr = dataObj.getJSONArray("perfrm_detail")

                            val list = ArrayList<PerformanceDialogModel>()
                            if (performanceArr is JSONArray) {
                                if (performanceArr.length() > 0) {
                                    for (i in 0 until performanceArr.length()) {
                                        val perfObj = performanceArr.getJSONObject(i)
                                        val pid = perfObj.getString("id")
                                        val details = perfObj.getString("details")
                                        val model = PerformanceDialogModel(pid, details)
                                        list.add(model)
                                    }
                                }
                            }

                            // Arguments are idno (0 if missing or not a number), admission, name,
                            // section, father name and rollno; each string field is required, so
                            // one missing field fails the whole parse.
                            mainList.add(
                                StudentSectionModel(
                                    studentObj.optInt("idno"),
                                    studentObj.getString("admission"),
                                    studentObj.getString("name"),
                                    studentObj.getString("section"),
                                    studentObj.getString("father name"),
                                    studentObj.getString("rollno")
                                ))
                        }
                        // Rebuilds with the current section filter, which the spinner handler has
                        // just cleared.
                        setupRecyclerAdapter()
                    }else{
                        val errMsg = response.getString("msg")
                        showShortToast(context, errMsg)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    showJSONError(context)
                }
            }
        }

    }

    /**
     * Any network or server error for any request code closes the progress dialog and shows the
     * generic server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        val context = this
        showLog(context, error)
        dismissProgressDialog()
        showServerError(context)
    }

    private fun setupRecyclerAdapter(){
        // Matching ignores case, so a filter of "a" keeps students whose section is "A"; an empty
        // filter keeps everyone.
        val filteredBySection = mainList.filter { if(section.isNotEmpty())it.section.equals(section,true) else true }
        // The first option is a fixed "Assign Section" entry, and the sections from sectionList
        // follow in server order.
        val sections = mutableListOf<String>("Assign Section")

        for(s in sectionList){
            sections.add(s)
        }

        // Remember each student's newly chosen section until it is submitted
        recAdapter = AdapterSectionUpdateRecent(filteredBySection,sections.toTypedArray()){studentId, newSection ->
            saveMap[studentId] = newSection
        }
        // A new adapter is made on every rebuild, but saveMap is kept, so picks made under one
        // section or class stay pending through later filters and class changes until a submit
        // succeeds.
        rec_edit_performance_teacher.adapter = recAdapter
    }

    /**
     * Not cancelable, so the user cannot close it; only dismissProgressDialog does.
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    /**
     * Safe to call when no dialog is showing, which happens when a response arrives for a request
     * made without one, such as a class load.
     */
    private fun dismissProgressDialog() {
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
    }

    /**
     * The labels do not follow the view ids: rb_name reads "Admission Number" and saves 1, rb_roll
     * reads "Name" and saves 2, and rb_adm reads "Section" and saves 3. The checked button is bold
     * and the other two use the regular font.
     */
    private fun createSortDialogInstance(): AlertDialog {
        val context = this
        val proximaBold = ResourcesCompat.getFont(context, R.font.proxima_nova_semibold)
        val proximaRegular = ResourcesCompat.getFont(context, R.font.proxima_nova_regular)

        val builder = AlertDialog.Builder(context)
        val v: View = View.inflate(context, R.layout.dialog_sorting, null)
        v.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
        v.findViewById<RadioGroup>(R.id.radio_group).showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        v.findViewById<RadioGroup>(R.id.radio_group).dividerDrawable = ContextCompat.getDrawable(context, android.R.drawable.divider_horizontal_textfield)

        v.findViewById<RadioButton>(R.id.rb_name).text = "Admission Number"
        v.findViewById<RadioButton>(R.id.rb_roll).text = "Name"
        v.findViewById<RadioButton>(R.id.rb_adm).text = "Section"

        // The stored choice is applied before any listener is attached, so restoring it writes
        // nothing back to preferences.
        when(performanceSortType){
            1 -> v.findViewById<RadioButton>(R.id.rb_name).apply {
                isChecked = true
                typeface = proximaBold
            }
            2 -> v.findViewById<RadioButton>(R.id.rb_roll).apply {
                isChecked = true
                typeface = proximaBold
            }
            3 -> v.findViewById<RadioButton>(R.id.rb_adm).apply {
                isChecked = true
                typeface = proximaBold
            }
        }
        v.findViewById<RadioButton>(R.id.rb_name)
            .setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    button.typeface = proximaBold
                    v.findViewById<RadioButton>(R.id.rb_roll).typeface = proximaRegular
                    v.findViewById<RadioButton>(R.id.rb_adm).typeface = proximaRegular
                    // The choice is saved as soon as it is checked, with no confirm button; apply
                    // writes it asynchronously.
                    sp?.edit()?.putInt("performance_sort_type", 1)?.apply()

                }
            }
        v.findViewById<RadioButton>(R.id.rb_roll)
            .setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    button.typeface = proximaBold
                    v.findViewById<RadioButton>(R.id.rb_name).typeface = proximaRegular
                    v.findViewById<RadioButton>(R.id.rb_adm).typeface = proximaRegular
                    sp?.edit()?.putInt("performance_sort_type", 2)?.apply()
                }
            }
        v.findViewById<RadioButton>(R.id.rb_adm)
            .setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    button.typeface = proximaBold
                    v.findViewById<RadioButton>(R.id.rb_roll).typeface = proximaRegular
                    v.findViewById<RadioButton>(R.id.rb_name).typeface = proximaRegular
                    sp?.edit()?.putInt("performance_sort_type", 3)?.apply()
                }
            }
        builder.setView(v)
        return builder.create()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        menu?.let { m ->
            val searchItem = m.findItem(R.id.search)
            // The search listeners return false and do nothing else, so typing a query does not
            // filter the student list.
            val searchView = searchItem.actionView as SearchView
            val id = searchView.findViewById<View>(R.id.search_src_text) as TextView
            id.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }
            })
            // The sort item is hidden, so the action_sort branch in onOptionsItemSelected runs
            // only if the item is made visible again.
            m.findItem(R.id.action_sort).isVisible = false
        }
        return true
    }

    
    /**
     * Home goes back, sort opens the prebuilt dialog, and any other item returns false so the
     * default handling applies.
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

    /**
     * Refresh callback from DialogPerformanceView; it reloads the class currently shown in the
     * spinner, but only when a connection is available, and it fails silently otherwise.
     */
    override fun onDataRefresh() {
        if (hasInternet(this)) {
            loadPerformance(class_spin.selectedItem.toString())
        }
    }
}
