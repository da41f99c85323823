/*
 * Lets a teacher pick a class, an optional section and a date, then opens one of three
 * attendance-submission screens with those choices. onCreate reads the id from the "teacher_login"
 * preferences, sets up the views and, when online, requests the class and section lists with
 * request code 100. onLegitResponse fills the class spinner, groups sections per class into
 * classSectionMap and stores attendanceControlFlag. When that flag is 2, choosing a class rebuilds
 * the section grid from the map and a section must be tapped before proceeding.
 * proceedSubmitAttendance reads the spinner text plus the shared section and selectedDate fields
 * into the intent.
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
import com.jalrinix.schoolapp.utils.isAppJDS
import com.jalrinix.schoolapp.utils.isAppMillia
import com.jalrinix.schoolapp.utils.isAppSSD
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.vvrs.R
import kotlinx.android.synthetic.main.activity_mark_attendance.*
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Implements View.OnClickListener for the four sec_* chips and ResponseCallback to receive the
 * Volley results.
 */
class ActivityAttendanceSelector : AppCompatActivity(), View.OnClickListener, ResponseCallback {
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Holds which chip is highlighted; after onClick at most one entry is true.
     * proceedSubmitAttendance does not read it, because the section extra comes from grid taps.
     */
    private val sectionMap: MutableMap<Int, Boolean> = mutableMapOf(
            R.id.sec_0 to false,
            R.id.sec_1 to false,
            R.id.sec_2 to false,
            R.id.sec_3 to false
    )
    private var session: String = ""
    private var section: String = ""
    /**
     * Defaults to today in server format, so proceeding without touching the calendar sends
     * today's date.
     */
    private var selectedDate: String = SERVER_DATE_FORMAT.format(Date().time)
    private var progress: ProgressDialog? = null
    private val classSectionMap: HashMap<String, ArrayList<String>> = HashMap()
    /**
     * Stays 0 until a successful response; only the value 2 turns on per-class section grids and
     * the section check.
     */
    private var attendanceControlFlag: Int = 0
    /**
     * Stays null below Lollipop and is handed to SectionAdapter as it is.
     */
    private var appColorDrawable: Drawable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mark_attendance)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        proceed_button.setBackgroundColor(appColor)
        app_title.text = "Mark Attendance"
        val localData = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        session = localData.getString("session", "") ?: ""
        // Falls back to an empty string, which is then placed in the request query as it is.
        val idFromLocalStorage: String? = localData.getString("idno", "")
        createProgressDialog()
        // Placeholder at position 0; both the proceed check and the spinner listener treat
        // position 0 as no class chosen.
        class_spinner.adapter = BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        date.text = GENERIC_DATE_FORMAT.format(Date().time)
        // Calendar.set uses the same zero-based month the listener supplies; the shared calendar
        // field keeps the last picked day.
        cal.setOnDateChangeListener { _, year, month, day ->
            calendar.set(year, month, day)
            selectedDate = SERVER_DATE_FORMAT.format(calendar.time)
            date.text = GENERIC_DATE_FORMAT.format(calendar.time)
        }
        sec_0.setOnClickListener(this)
        sec_1.setOnClickListener(this)
        sec_2.setOnClickListener(this)
        sec_3.setOnClickListener(this)

        proceed_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (class_spinner.selectedItemPosition != 0) {
                    // A hidden grid means no section is required; a visible grid outside flag-2
                    // mode proceeds even with an empty section.
                    if (grid.visibility == View.GONE) {
                        proceedSubmitAttendance()
                    } else {
                        if (attendanceControlFlag == 2 && !isLegitString(section)) {
                            showShortToast(this@ActivityAttendanceSelector, "Please select section to proceed")
                        } else {
                            proceedSubmitAttendance()
                        }
                    }

                } else {
                    showShortToast(this@ActivityAttendanceSelector, "Please select class to proceed")
                }
            }

        })
        // Offline, nothing is requested, so the spinner keeps only its placeholder and proceeding
        // always shows the class toast.
        if (hasInternet(this)) {
            progress?.show()
            // Request code 100 is the only code onLegitResponse handles.
            VolleyHandler.addRequestWithoutPostParam(this, "${CLASS_SECTION_ATTENDANCE}?id=$idFromLocalStorage", 100, 2)
        }
        grid.setHasFixedSize(true)
        grid.layoutManager = GridLayoutManager(this, 4)
        // One listener shared by every per-class adapter built in the spinner listener below.
        val onSectionTapListener = object : SectionAdapter.OnItemTapListener {
            override fun onTap(data: String) {
                section = data
            }
        }
        class_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Outside flag-2 mode, changing class neither touches the grid nor clears a
                // section tapped earlier.
                if (attendanceControlFlag != 2)
                    return
                // Cleared so a section tapped for the previous class is not sent with the new one.
                section = ""
                if (position != 0) {
                    val key = class_spinner.selectedItem.toString()
                    if (classSectionMap.containsKey(key)) {
                        section_text.visibility = View.VISIBLE
                        grid.visibility = View.VISIBLE
                        // Example: with a mapping of class "5" to ["A", "B"], picking "5" shows a
                        // grid of A and B.
                        val list = classSectionMap[key] ?: arrayListOf()
                        val adapter = SectionAdapter(list, appColorDrawable)
                        adapter.setOnItemTapListener(onSectionTapListener)
                        grid.adapter = adapter

                    } else {
                        section_text.visibility = View.GONE
                        grid.visibility = View.GONE
                    }
                } else {
                    section_text.visibility = View.GONE
                    grid.visibility = View.GONE
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        tv_date_title.text = "Selected Date"
    }

    override fun onClick(v: View?) {

        // Every chip is reset to the blue background first, so only the tapped one can end up
        // orange.
        for (index in 0 until section_host.childCount) {
            section_host.getChildAt(index).setBackgroundResource(R.drawable.chip_blue_slim)
        }
        v?.let {
            // Falls back to 0 when nothing is selected; generated resource ids are non-zero, so 0
            // matches no chip.
            val currentlySelectedId = sectionMap.entries.firstOrNull { it.value }?.key
                    ?: 0
            // Tapping the selected chip again deselects it, leaving every map entry false.
            if (v.id == currentlySelectedId) {
                v.setBackgroundResource(R.drawable.chip_blue_slim)
                sectionMap[currentlySelectedId] = false
                return
            } else {
                v.setBackgroundResource(R.drawable.chip_orange_slim)
            }
            // Marks only the tapped chip as selected.
            sectionMap.forEach { entry -> sectionMap[entry.key] = entry.key == v.id }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }


    /**
     * The progress dialog is dismissed for every response, whatever its request code.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        dismissProgressDialog()
        if (requestCode == 100) {
            try {
                // Any other status shows the server's "msg", or "Data not available" when it is
                // absent.
                if (response.optInt("status") == 1) {
                    val classNames = arrayListOf<String>()
                    val sectionNames = arrayListOf<String>()
                    val data = response.getJSONObject("data")
                    val jsonArrayClass = data.getJSONArray("class")
                    val jsonArraySection = data.getJSONArray("section")
                    // This mapping is read from the top-level response, not from "data".
                    val classSectionMapping = response.getJSONArray("class_sec_mapping")
                    attendanceControlFlag = data.optInt("att_cl_ctr")
                    for (index in 0 until jsonArrayClass.length())
                        classNames.add(jsonArrayClass.getString(index))
                    for (index in 0 until jsonArraySection.length())
                        sectionNames.add(jsonArraySection.getString(index))
                    // Rows are appended as they come, so a repeated class/section pair is listed
                    // twice; the map is never cleared between responses.
                    for (index in 0 until classSectionMapping.length()) {
                        val obj = classSectionMapping.getJSONObject(index)
                        val clas = obj.getString("class")
                        val sec = obj.getString("section")
                        if (classSectionMap.containsKey(clas)) {
                            classSectionMap[clas]?.add(sec)
                        } else {
                            classSectionMap[clas] = arrayListOf(sec)
                        }
                    }
                    // The placeholder is inserted after filling, so server classes start at
                    // position 1.
                    classNames.add(0, "Please select class")
                    class_spinner.adapter = BookTypeSpinnerAdapter(this, classNames.toTypedArray())
                    // The first grid shows the flat section list whatever the flag; in flag-2 mode
                    // it is replaced once a class is chosen.
                    if (sectionNames.isEmpty()) {
                        section_text.visibility = View.GONE
                        grid.visibility = View.GONE
                    } else {
                        section_text.visibility = View.VISIBLE
                        grid.visibility = View.VISIBLE
                        val adapter = SectionAdapter(sectionNames, appColorDrawable)
                        adapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                            override fun onTap(data: String) {
                                section = data
                            }
                        })
                        grid.adapter = adapter
                    }

                } else
                    showShortToast(this, response.optString("msg", "Data not available"))
            } catch (e: Exception) {
                // A missing key or a wrong JSON type anywhere above ends here and shows a generic
                // JSON error.
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Dismisses only a showing dialog, so calling it from both callbacks or more than once does
     * nothing extra.
     */
    private fun dismissProgressDialog() {
        progress?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }

    /**
     * Any network failure leaves the spinner with only its placeholder.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        dismissProgressDialog()
        showServerError(this)
    }

    private fun createProgressDialog() {
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        // Not cancellable, so the user waits until a response or an error dismisses it.
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Data")
    }

    private fun proceedSubmitAttendance() {
        // The SSD and JDS checks come first, so they win over the Millia check if both hold.
        val target = if (isAppSSD() || isAppJDS())
            ActivitySubmitAttendanceLate::class.java
        else
            if (isAppMillia())
                ActivitySubmitAttendanceColored::class.java
            else
                ActivitySubmitAttendanceNewCommon::class.java
        val intent = Intent(this, target)
        // The class is the spinner's display text; the section may be empty when none was tapped.
        intent.putExtra("class", class_spinner.selectedItem.toString())
        intent.putExtra("section", section)
        intent.putExtra("date", selectedDate)
        startActivity(intent)
    }
}
