/*
 * Lets a teacher pick a class, view each student's performance entries, filter them by section,
 * search and sort them, and add a new performance comment for a student. onCreate requests the
 * class and section lists (request code 100), which fill the class spinner and the section grid;
 * choosing a class requests that class's records for the stored session (code 200), which are
 * parsed into mainList and shown through PerformanceEditAdapter, filtered by the chosen section.
 * Tapping a student posts the comment (code 400) together with a student push notification (code
 * 600), and a successful insert reloads the class. Volley results come back through the
 * ResponseCallback overloads, which branch on the request code. Shared preferences supply the
 * teacher id, school id, session and saved sort choice, and the sort dialog writes that choice
 * back.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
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
import com.jalrinix.schoolapp.model.StudentPerformanceModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.PerformanceEditAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.PerformanceSectionAdapter
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogPerformanceView
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_PERFORMANCE
import com.jalrinix.schoolapp.utils.POST_PERFORMANCE_INSERT
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_STUDENT_WISE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_edit_performance.*
import org.json.JSONArray
import org.json.JSONObject

class ActivityEditPerformance : AppCompatActivity(), ResponseCallback, DialogPerformanceView.OnHeavyRefresh {

    /**
     * Shows the student rows; it only ever receives filtered copies of mainList, never mainList
     * itself.
     */
    private var adapterPerform: PerformanceEditAdapter? = null
    /**
     * Section chips; a tap stores the chosen section and re-filters the student list.
     */
    private var ad: PerformanceSectionAdapter? = null
    /**
     * Assigned only on API 21 and up, so on older devices the section adapter receives null.
     */
    private var appColorDrawable: Drawable? = null
    private var appColor: Int = 0
    private var progress: ProgressDialog? = null
    private var sp: SharedPreferences? = null
    /**
     * Sort mode 0 to 3 read from preferences in onCreate; 1, 2 and 3 map to the three radio
     * buttons of the sort dialog, and 0 leaves none checked.
     */
    private var performanceSortType = 0
    private var sortDialog: AlertDialog? = null
    /**
     * Empty means no section filter, so every loaded student is shown; applied both on a chip tap
     * and after each load.
     */
    private var section = ""
    /**
     * All records of the last loaded class, kept unfiltered so that switching sections can restore
     * students hidden earlier.
     */
    private val mainList = ArrayList<StudentPerformanceModel>()
    private var commentStr = ""
    /**
     * Read from preferences and sent with every performance load and insert.
     */
    private var session = ""

    /**
     * Only delegates to the interface default; unlike the other handlers it does not dismiss the
     * progress dialog.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_performance)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // The status bar colour and the tinted chip drawable are only set on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        val teacher_title = findViewById<TextView>(R.id.app_title)
        teacher_title!!.text = "Performance"

        sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        val teacher_id = sp?.getString("idno", "")
        session = sp?.getString("session","")?:""
        val schoolId = sp?.getString("school_id", "")

        // Must be read before createSortDialogInstance, because the dialog sets its initial
        // checked button from this value.
        performanceSortType = sp?.getInt("performance_sort_type", 0)?:0
        // The progress dialog must exist before the class request below calls show on it; the sort
        // dialog also relies on appColor, which is set above.
        createProgressDialog()
        sortDialog  = createSortDialogInstance()
        /***************************** Loading Class Spinner********************************************************************/

        class_spin.adapter =
            BookTypeSpinnerAdapter(this, arrayOf("Please select class"))

        // The spinner starts with only the placeholder at position 0, which the selection listener
        // ignores. Without internet the class request is skipped silently and the placeholder
        // stays.
        if (hasInternet(this)) {
            progress?.show()
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        }

        section_grid.setHasFixedSize(true)
        // Section chips are laid out four per row.
        section_grid.layoutManager = GridLayoutManager(this, 4)
        rec_edit_performance_teacher.setHasFixedSize(true)
        rec_edit_performance_teacher.layoutManager = LinearLayoutManager(this)

        adapterPerform = PerformanceEditAdapter(supportFragmentManager, appColor)
        adapterPerform?.setOnItemTapListener(object: PerformanceEditAdapter.OnItemTapListener {
            // The third argument is the student's own section, sent as "section", while "class"
            // comes from the spinner's current item.
            override fun onTap(STUDENT_ID: String, COMMENT_ID: String, STUDENT_CLASS: String) {
                if (hasInternet(this@ActivityEditPerformance)) {
                    progress?.show()
                    commentStr = COMMENT_ID
                    val jObj = JSONObject()
                    jObj.put("id", STUDENT_ID)
                    jObj.put("session", session)
                    jObj.put("school_id", schoolId)
                    jObj.put("comment", COMMENT_ID)
                    jObj.put("class", class_spin.selectedItem.toString())
                    jObj.put("Added_by", teacher_id)
                    jObj.put("section", STUDENT_CLASS)
                    showLog(this@ActivityEditPerformance,jObj)
                    // The whole insert body goes as a single form field named "json" holding the
                    // serialized object; its result arrives in the String handler under code 400.
                    VolleyHandler.addRequestWithPostParam(this@ActivityEditPerformance, POST_PERFORMANCE_INSERT, 400, mutableMapOf("json" to jObj.toString()))

                    // The push is sent right away, not after the insert succeeds, so the student
                    // is notified with the comment text whatever the insert result. Any response
                    // handler that runs first dismisses the single progress dialog shown above.
                    val pushParam = mutableMapOf(
                        "msg" to COMMENT_ID,
                        "session" to session,
                        "title" to "Performance",
                        "id" to STUDENT_ID
                    )
                    VolleyHandler.addRequestWithPostParam(this@ActivityEditPerformance, PUSH_NOTIFICATION_STUDENT_WISE
                        , 600, pushParam)
                } else {
                    showInternetUnavailable(this@ActivityEditPerformance)
                }
            }
        })
        rec_edit_performance_teacher.adapter = adapterPerform


        ad = PerformanceSectionAdapter(appColorDrawable)
        ad?.setOnItemTapListener(object : PerformanceSectionAdapter.OnItemTapListener {
            override fun onTap(selection: String) {
                section = selection
                // Filters mainList with a case-insensitive match, so selection "b" keeps students
                // whose section is "B"; an empty selection keeps everyone.
                adapterPerform?.updateList(mainList.filter { selection.isEmpty() || it.section.equals(selection, true) })
            }
        })
        section_grid.adapter = ad

        class_spin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the "Please select class" placeholder and triggers no load.
                if (position != 0) {
                    // The chip highlight is reset before each new class is loaded.
                    ad?.resetSelection()
                    if (view != null) {
                        // The class name is read from the displayed row's text; when view is null
                        // no load happens.
                        val text = (view as? TextView)?.text.toString()
                        if (hasInternet(this@ActivityEditPerformance)) {
                            loadPerformance(text)
                        } else {
                            showInternetUnavailable(this@ActivityEditPerformance)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    /**
     * The response comes back to the JSONObject handler under code 200. Callers are the spinner, a
     * successful insert and onDataRefresh; none of them shows the progress dialog for this
     * request.
     */
    private fun loadPerformance(className: String) {
        VolleyHandler.addRequestWithoutPostParam(this, "${GET_PERFORMANCE}?class=${className}&session=${session}"
            , 200, 2)
    }

    /**
     * Only code 400 is acted on; every other code is just logged and closes the progress dialog.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        dismissProgressDialog()
        if(requestCode == 400){
            try {
                val json = JSONObject(response)
                // optInt gives 0 when "status" is missing, so a missing status counts as a
                // failure.
                if (json.optInt("status") == 1) {
                    showShortToast(this, "Performance added successfully")
                    if(hasInternet(this)) {
                        // Reloads the current class so the new comment shows up in its student's
                        // row.
                        loadPerformance(class_spin.selectedItem.toString())
                    }
                } else {
                    showShortToast(this, "Unable to add performance! Please try again later")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        dismissProgressDialog()

        try {
            // The code 100 response lists class names under data.class and section names under
            // data.section.
            if (requestCode == 100) {
                if (response.optInt("status") == 1) {

                    val class_arr = ArrayList<String>()
                    val sec_arr = ArrayList<String>()
                    val cls: JSONObject = response.getJSONObject("data")
                    val classA: JSONArray = cls.getJSONArray("class")
                    val secA: JSONArray = cls.getJSONArray("section")
                    var i = 0
                    while (i < classA.length()) {
                        class_arr.add(classA.getString(i))
                        i++
                    }
                    i = 0
                    while (i < secA.length()) {
                        sec_arr.add(secA.getString(i))
                        i++
                    }
                    // The placeholder is inserted at index 0 after parsing, so real classes start
                    // at position 1. Setting a new adapter returns the spinner to that
                    // placeholder.
                    class_arr.add(0, "Please select class")
                    class_spin.adapter = BookTypeSpinnerAdapter(this, class_arr.toTypedArray())

                    // With no sections at all, the section label and grid are hidden, and the
                    // filter stays empty unless a section was chosen earlier.
                    if (sec_arr.isEmpty()) {
                        section_txt.visibility = View.GONE
                        section_grid.visibility = View.GONE
                    } else {
                        section_txt.visibility = View.VISIBLE
                        section_grid.visibility = View.VISIBLE
                        ad?.updateList(sec_arr)
                    }

                } else {
                    // getString throws when "msg" is missing, and the outer catch then shows the
                    // JSON error.
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } else if (requestCode == 200) {
                if (response.optInt("status") == 1) {
                    // Cleared before the new records are added, so only the loaded class stays in
                    // mainList.
                    mainList.clear()
                    val data = response.getJSONArray("data")
                    for (i in 0 until data.length()) {
                        val item = data.getJSONObject(i)
                        val studentDetails = item.getJSONObject("student")
                        val performance = item.getJSONArray("perfrm_detail")
                        val dialog = ArrayList<PerformanceDialogModel>()
                        // Each perfrm_detail entry becomes a PerformanceDialogModel of its id and
                        // details; an empty array gives the student an empty list.
                        if (performance.length() > 0) {
                            for (k in 0 until performance.length()) {
                                val perfomanceDetail = performance.getJSONObject(k)
                                val id = perfomanceDetail.getString("id")
                                val details = perfomanceDetail.getString("details")
                                dialog.add(
                                    PerformanceDialogModel(
                                        id,
                                        details
                                    )
                                )
                            }
                        }

                        val id = studentDetails.getString("idno")
                        val adm = studentDetails.getString("admission")
                        val name = studentDetails.getString("name")
                        val studentSection = studentDetails.getString("section")
                        val model = StudentPerformanceModel(
                            id, adm, name,
                            studentSection, dialog
                        )
                        mainList.add(model)
                        // This runs inside the loop, once per student, so 30 students mean 30
                        // updates and sorts. The final state is the full section-filtered list
                        // sorted by performanceSortType. With an empty data array the adapter is
                        // not touched at all.
                        adapterPerform?.updateList(mainList.filter { section.isEmpty() || it.section.equals(section, true) })
                        adapterPerform?.sortAdapter(performanceSortType)
                    }
                } else {
                    // On failure both the display and mainList are emptied.
                    mainList.clear()
                    adapterPerform?.updateList(ArrayList())
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Every failed request ends here, whatever its code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        dismissProgressDialog()
        showServerError(this)
    }

    /**
     * Not cancelable, so once shown only a response handler can close it.
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    /**
     * Can be called on every response, because a dialog that is not showing is left alone.
     */
    private fun dismissProgressDialog() {
        progress?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Built once in onCreate and reused each time the sort menu item is tapped.
     */
    private fun createSortDialogInstance(): AlertDialog {
        val proximaBold =
            ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        val proximaRegular =
            ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val v = View.inflate(this, R.layout.dialog_sorting, null)
        v.findViewById<TextView>(R.id.tv_header_sort).setBackgroundColor(appColor)
        val rg = v.findViewById<RadioGroup>(R.id.radio_group)

        rg.showDividers = RadioGroup.SHOW_DIVIDER_MIDDLE
        rg.dividerDrawable = ContextCompat.getDrawable(this, android.R.drawable.divider_horizontal_textfield)

        val rName: RadioButton = v.findViewById(R.id.rb_name)
        val rRoll: RadioButton = v.findViewById(R.id.rb_roll)
        val rAdm: RadioButton = v.findViewById(R.id.rb_adm)
        // The labels do not follow the view ids: rb_name reads "Admission Number" (mode 1),
        // rb_roll "Name" (mode 2) and rb_adm "Section" (mode 3).
        rName.text = "Admission Number"
        rRoll.text = "Name"
        rAdm.text = "Section"
        // The initial check is set before the listeners below are attached, so opening the screen
        // neither re-sorts nor writes the preference.
        when(performanceSortType){
            1 -> {
                rName.isChecked = true
                rName.typeface = proximaBold
            }
            2 -> {
                rRoll.isChecked = true
                rRoll.typeface = proximaBold
            }
            3 -> {
                rAdm.isChecked = true
                rAdm.typeface = proximaBold
            }
        }

        // The RadioGroup unchecks the previous button, which calls its listener with false, and
        // that call is ignored. The checked button sorts the adapter, becomes bold, sets the other
        // two regular and saves its mode.
        v.findViewById<RadioButton>(R.id.rb_name)?.setOnCheckedChangeListener { button, b ->
            if (b) {
                adapterPerform?.sortAdapter(1)
                (button as RadioButton).typeface = proximaBold
                v.findViewById<RadioButton>(R.id.rb_roll)!!.typeface = proximaRegular
                v.findViewById<RadioButton>(R.id.rb_adm)!!.typeface = proximaRegular
                val editor = sp?.edit()
                editor?.putInt("performance_sort_type", 1)?.apply()
            }
        }
        v.findViewById<RadioButton>(R.id.rb_roll)?.setOnCheckedChangeListener { button, b ->
            if (b) {
                adapterPerform?.sortAdapter(2)
                (button as RadioButton).typeface = proximaBold
                v.findViewById<RadioButton>(R.id.rb_name)!!.typeface = proximaRegular
                v.findViewById<RadioButton>(R.id.rb_adm)!!.typeface = proximaRegular
                val editor = sp?.edit()
                editor?.putInt("performance_sort_type", 2)?.apply()
            }
        }
        v.findViewById<RadioButton>(R.id.rb_adm)?.setOnCheckedChangeListener { button, b ->
            if (b) {
                adapterPerform?.sortAdapter(3)
                (button as RadioButton).typeface = proximaBold
                v.findViewById<RadioButton>(R.id.rb_roll)!!.typeface = proximaRegular
                v.findViewById<RadioButton>(R.id.rb_name)!!.typeface = proximaRegular
                val editor = sp?.edit()
                editor?.putInt("performance_sort_type", 3)?.apply()
            }
        }
        builder.setView(v)
        val alertDialog = builder.create()
        return alertDialog
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Each change of the search text is passed to the adapter's filter.
        menuInflater.inflate(R.menu.options_menu, menu)
        menu?.findItem(R.id.search)?.let {
            val searchView = it.actionView as SearchView
            val textView = searchView.findViewById<TextView>(R.id.search_src_text)
            textView.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit to the SearchView's default handling, because
                    // filtering already happens as the text changes.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let { adapterPerform?.filter(it) }
                    return true
                }

            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_sort -> {
                // Shows the dialog built in onCreate, which keeps the last checked button between
                // openings.
                sortDialog?.show()
                return true
            }
        }
        // Other menu items are not handled here.
        return false
    }

    /**
     * Called through DialogPerformanceView.OnHeavyRefresh; reloads the class now selected in the
     * spinner, and does nothing without internet.
     */
    override fun onDataRefresh() {
        if(hasInternet(this)){
            loadPerformance(class_spin.selectedItem.toString())
        }
    }
}
