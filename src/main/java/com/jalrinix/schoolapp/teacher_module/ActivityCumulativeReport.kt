/*
 * Lets a teacher choose a class, term and section, then opens a cumulative term-wise report in a
 * web view activity. In onCreate the screen styles its toolbar in the app color, fills the term
 * spinner from resources and starts a class-and-section fetch off the main thread. parseResponse
 * then fills the class spinner and the section grid on the main thread. Tapping a section stores
 * it in the section field. The search button reads both spinners and that field, adds the session
 * and teacher id saved at login, and starts ActivityGenericWebView with the resulting URL.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.utils.ActivityGenericWebView
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_CUMULATIVE_REPORT_WEB_VIEW
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityCumulativeReport : AppCompatActivity() {

    /**
     * Tinted chip background handed to SectionAdapter; it stays null below Lollipop because it is
     * only built inside the version check.
     */
    private var appColorDrawable: Drawable? = null
    /**
     * Last section tapped in the grid; the search URL sends whatever this holds at click time,
     * including its initial value if no section was tapped.
     */
    private var section: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cumulative_report)
        // Set up the toolbar
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Apply app color to the toolbar and status bar
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            // The same app color tints this drawable, so section chips match the toolbar.
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)?.apply {
                setTint(appColor)
            }
        }
        findViewById<TextView>(R.id.tv_cumulative_report_search).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.app_title).text = "Cummulative Term Wise Report"
        findViewById<RecyclerView>(R.id.grid_rec).setHasFixedSize(true)
        // The section grid shows four items per row.
        findViewById<RecyclerView>(R.id.grid_rec).layoutManager = GridLayoutManager(this,4)
        val prefs = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // Session and teacher id are read once here, defaulting to empty strings, and captured by
        // the click listener below.
        val sessions = prefs?.getString("session", "") ?: ""
        val teacher_id = prefs?.getString("idno", "") ?: ""
        val spinnerTerm = findViewById<Spinner>(R.id.spinner_term_cumulative_report)
        val gradeTerm = resources.getStringArray(R.array.grade_term)
        val spinnerAdapterTerm = BookTypeSpinnerAdapter(this, gradeTerm)
        spinnerTerm.adapter = spinnerAdapterTerm
        getClassAndSection()
        findViewById<TextView>(R.id.tv_cumulative_report_search).setOnClickListener {
            // Both spinners must pass isSelectionNotEmpty before the report opens; otherwise a
            // toast asks for class and term.
            if(findViewById<Spinner>(R.id.class_spinner).isSelectionNotEmpty() && findViewById<Spinner>(R.id.spinner_term_cumulative_report).isSelectionNotEmpty()){
                val cls = findViewById<Spinner>(R.id.class_spinner).getSelectedItem()
                val term = findViewById<Spinner>(R.id.spinner_term_cumulative_report).getSelectedItem()
                val intent = Intent(this, ActivityGenericWebView::class.java)
                // The query is built by plain string interpolation, so for class 5 and section A
                // it gives "?class=5&section=A&term=<term>&session=<session>&teacher_id=<id>"
                // appended to the report URL.
                intent.putExtra("web_url", GET_CUMULATIVE_REPORT_WEB_VIEW+ "?class=$cls&section=$section&term=$term&session=$sessions&teacher_id=$teacher_id")
                startActivity(intent)
            }else{
                showShortToast(this, "Please select class and term")
            }

        }
    }

    private fun getClassAndSection() {
        // With no connection nothing is requested, so the class spinner and section grid stay
        // unfilled.
        if (hasInternet(this)) {
            // The network call runs on the IO dispatcher, and the result is switched to Main
            // before views are touched.
            CoroutineScope(Dispatchers.IO).launch {
                val result =  VolleyHandler.fetchDataInJSON(
                    this@ActivityCumulativeReport.applicationContext,
                    CLASS_SECTION)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        parseResponse(result.result)
                    } else {
                        showLog(this@ActivityCumulativeReport, result.error ?: "NULL")
                        showServerError(this@ActivityCumulativeReport)
                    }
                }
            }
        }
    }
    internal fun parseResponse(response: JSONObject) {
        showLog(this,"student_list" + response.toString())
        try {
            if (isRequestSuccessful(response)) {
                val classList = mutableListOf<String>()
                val sectionList = mutableListOf<String>()

                response.optJSONObject("data")?.let { data ->
                    data.optJSONArray("class")?.toMutableList()?.let { classes ->
                        classList.clear()
                        // The prompt sits at index 0, so classes ["1","2"] become ["Please select
                        // class","1","2"] in the spinner.
                        classList.add(0,"Please select class")
                        classList.addAll(classes)
                    }
                    // Sections are copied without a prompt entry, so every grid item is a real
                    // section.
                    data.optJSONArray("section")?.toMutableList()?.let { sections ->
                        sectionList.clear()
                        sectionList.addAll(sections)
                    }
                }

                findViewById<Spinner>(R.id.class_spinner).adapter = BookTypeSpinnerAdapter(this,classList.toTypedArray())

                // If the response has no sections, both the section label and the grid are hidden.
                if (sectionList.isEmpty()) {
                    findViewById<TextView>(R.id.section_text).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.grid_rec).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.section_text).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.grid_rec).visibility = View.VISIBLE
                    // Each tap overwrites section, so only the latest choice reaches the search
                    // URL.
                    val adapter = SectionAdapter(sectionList, appColorDrawable)
                    adapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                        override fun onTap(selectedItem: String) {
                            section = selectedItem
                        }
                    })

                    findViewById<RecyclerView>(R.id.grid_rec).adapter = adapter
                }
            } else {
                // Handle error response
                val errorMsg = response.optString("msg", "Unknown error occurred")
                showShortToast(this, errorMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    // Handle the toolbar's up button
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // Other menu items are not handled here and are not passed to the superclass.
        return false
    }


}
