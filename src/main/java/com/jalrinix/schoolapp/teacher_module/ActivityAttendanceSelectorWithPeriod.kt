/*
 * Lets a teacher pick class, section, date and period before opening
 * ActivitySubmitAttendanceWithPeriod. onCreate wires the views and, when online, sends one request
 * for the teacher's classes and sections. The activity is its own ResponseCallback, so
 * onLegitResponse fills the class spinner, the class-to-section map and attendanceControlFlag.
 * Section taps and date changes write section and selectedDate. The proceed button validates these
 * choices and passes them as extras.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION_ATTENDANCE
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.vvrs.R
import kotlinx.android.synthetic.main.activity_mark_attendance_with_period.*
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

/**
 * Class, section, date and period for the period-wise attendance screen
 * (ActivitySubmitAttendanceWithPeriod), loaded as ActivityAttendanceSelector loads them.
 */
class ActivityAttendanceSelectorWithPeriod : AppCompatActivity(), ResponseCallback {
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * The section tapped in the grid. It stays empty until a tap and is cleared whenever the class
     * changes under flag 2.
     */
    private var section: String = ""
    /**
     * Server-format date sent onward; it stays today's date if the calendar is never touched.
     */
    private var selectedDate: String = SERVER_DATE_FORMAT.format(Date().time)
    private var progress: ProgressDialog? = null
    private val classSectionMap: HashMap<String, ArrayList<String>> = HashMap()
    /**
     * att_cl_ctr from the server. Only the value 2 makes the sections follow the class, and only
     * then is a section required while the grid shows.
     */
    private var attendanceControlFlag: Int = 0
    private var appColorDrawable: Drawable? = null
    /**
     * The position doubles as the period number: index 3 holds "3", which is sent as Int 3, and
     * index 0 is the prompt.
     */
    private val periods = arrayOf("Please select period", "1", "2", "3", "4", "5", "6", "7", "8")
    private val onSectionTapListener = object : SectionAdapter.OnItemTapListener {
        override fun onTap(data: String) {
            section = data
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mark_attendance_with_period)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            // Set only on Lollipop and later; below that, SectionAdapter receives null.
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        proceed_button.setBackgroundColor(appColor)
        app_title.text = "Mark Attendance"
        val localData = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // Read once and used as the id query parameter; a missing key yields an empty id.
        val idno = localData.getString("idno", "")
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Data")
        }
        class_spinner.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        spinner_period.adapter = BookTypeSpinnerAdapter(this, periods)
        date.text = GENERIC_DATE_FORMAT.format(Date().time)
        cal.setOnDateChangeListener { _, year, month, day ->
            calendar.set(year, month, day)
            selectedDate = SERVER_DATE_FORMAT.format(calendar.time)
            date.text = GENERIC_DATE_FORMAT.format(calendar.time)
        }
        grid.layoutManager = GridLayoutManager(this, 4)
        class_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Under any other flag the grid keeps the full section list from the response.
                if (attendanceControlFlag != 2) return
                section = ""
                // The prompt row, or a class absent from the map, yields null, which hides the
                // grid.
                val list = if (position != 0) classSectionMap[class_spinner.selectedItem.toString()] else null
                showSections(list)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
        proceed_button.setOnClickListener {
            // Checks run in order, and the first failure only shows a toast. With flag 0 and no
            // tap, section goes out as an empty string.
            when {
                class_spinner.selectedItemPosition == 0 -> showShortToast(this, "Please select class to proceed")
                grid.visibility == View.VISIBLE && attendanceControlFlag == 2 && !isLegitString(section) ->
                    showShortToast(this, "Please select section to proceed")
                spinner_period.selectedItemPosition == 0 -> showShortToast(this, "Please select period to proceed")
                else -> startActivity(Intent(this, ActivitySubmitAttendanceWithPeriod::class.java).apply {
                    putExtra("class", class_spinner.selectedItem.toString())
                    putExtra("section", section)
                    putExtra("date", selectedDate)
                    putExtra("period", periods[spinner_period.selectedItemPosition].toInt())
                })
            }
        }
        if (hasInternet(this)) {
            progress?.show()
            VolleyHandler.addRequestWithoutPostParam(this, "${CLASS_SECTION_ATTENDANCE}?id=$idno", 100, 2)
        }
    }

    /**
     * A null or empty list hides both the label and the grid; otherwise a new SectionAdapter over
     * the list is attached with the tap listener.
     */
    private fun showSections(list: ArrayList<String>?) {
        if (list.isNullOrEmpty()) {
            section_text.visibility = View.GONE
            grid.visibility = View.GONE
        } else {
            section_text.visibility = View.VISIBLE
            grid.visibility = View.VISIBLE
            grid.adapter = SectionAdapter(list, appColorDrawable).apply { setOnItemTapListener(onSectionTapListener) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * requestCode is not checked, so every response is read as the class and section payload.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if (progress?.isShowing == true) progress?.dismiss()
        try {
            // Any status other than 1 shows msg, or "Data not available" when msg is absent.
            if (response.optInt("status") == 1) {
                val data = response.getJSONObject("data")
                val classArr = data.getJSONArray("class")
                val sectionArr = data.getJSONArray("section")
                // Read from the response root, not from data; when it is absent, the map stays
                // empty.
                val mapping = response.optJSONArray("class_sec_mapping")
                attendanceControlFlag = data.optInt("att_cl_ctr")
                val classNames = arrayListOf("Please select class")
                for (i in 0 until classArr.length()) classNames.add(classArr.getString(i))
                val sectionNames = arrayListOf<String>()
                for (i in 0 until sectionArr.length()) sectionNames.add(sectionArr.getString(i))
                classSectionMap.clear()
                // With a null mapping the bound is 0, so the !! below is reached only for a
                // non-null array.
                for (i in 0 until (mapping?.length() ?: 0)) {
                    val obj = mapping!!.getJSONObject(i)
                    // Sections group by class in arrival order. A repeated pair, say class "5"
                    // with section "A" twice, gives ["A","A"].
                    classSectionMap.getOrPut(obj.getString("class")) { arrayListOf() }.add(obj.getString("section"))
                }
                class_spinner.adapter = BookTypeSpinnerAdapter(this, classNames.toTypedArray())
                showSections(sectionNames)
            } else showShortToast(this, response.optString("msg", "Data not available"))
        } catch (e: Exception) {
            // A missing data object or array throws above and ends in the generic JSON error.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * The progress dialog closes and the server error shows, while the class spinner keeps only
     * its prompt.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        if (progress?.isShowing == true) progress?.dismiss()
        showServerError(this)
    }
}
