/*
 * Admin screen that lets the user pick a report date and, optionally, a teacher, then opens a web
 * report for that choice. onCreate styles the toolbar and calls dateSetup, which sets the date to
 * today. It then asks the server for the teacher list under request code 100, and onLegitResponse
 * fills the spinner from that reply. The date picker callbacks keep fromDateObj and the day, month
 * and year fields in step with the label. The view button reads fromDateObj and the spinner's
 * selection to build the report URL.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.spinner.AttTeacherSpinnerAdapter
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TEACHER_LIST_ADMIN
import com.jalrinix.schoolapp.utils.WEB_DAILY_ACTIVITY_REPORT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isSelectionEmpty
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActivityDailyActivityReportAdmin : AppCompatActivity(), ResponseCallback, OnDateSelectedListener {

    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""

    /**
     * Holds the date shown in the label. It is null until dateSetup runs, and the view button
     * formats it for the server.
     */
    private var fromDateObj: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_activity_report_admin)

        val toolbar: Toolbar? = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val mainColor = getAppColor(this)
        toolbar?.setBackgroundColor(mainColor)
        this.window?.statusBarColor = mainColor
        findViewById<TextView>(R.id.tv_view_data_daily_activity)
            .setBackgroundColor(mainColor)
        findViewById<TextView>(R.id.app_title).text = "Daily Activity Report"
        // Must run before the view button can be tapped, because it is what first sets
        // fromDateObj.
        dateSetup()

        findViewById<TextView>(R.id.tv_view_data_daily_activity).setOnClickListener {
            // For example, if the teacher with id 12 is selected, the extra becomes the report URL
            // with "?date=<server-formatted date>&teacher=12".
            val selectedDate = SERVER_DATE_FORMAT.format(fromDateObj)
            // An empty spinner sends an empty teacher. The "All Teacher" entry at index 0 also has
            // an empty id, so it has the same effect.
            val teacher = if (findViewById<Spinner>(R.id.spinner_class_hw_teacher_wise).isSelectionEmpty()) ""
            else (findViewById<Spinner>(R.id.spinner_class_hw_teacher_wise).selectedItem as? TeacherModel)?.id
            val i = Intent(this, ActivityAttendanceReportView::class.java)
            i.putExtra("web_url", WEB_DAILY_ACTIVITY_REPORT + "?date=$selectedDate&teacher=$teacher")
            startActivity(i)
        }

        // When offline no request is made, so the spinner gets no teacher list.
        if (this.hasInternet()) {
            val adminPrefs = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
            val session = adminPrefs.getString("session", "")
            // The session comes from the "admin_login" preferences and defaults to an empty
            // string. Code 100 is what onLegitResponse matches to route the reply.
            VolleyHandler.addRequestWithoutPostParam(this, "$TEACHER_LIST_ADMIN?session=$session", 100, 2)
        }
    }

    private fun dateSetup() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        fromDate = calendar[Calendar.DAY_OF_MONTH].toString()
        // Calendar.MONTH counts from zero, so March gives 2 and is stored as "3".
        fromMonth = (calendar[Calendar.MONTH] + 1).toString()
        fromYear = calendar[Calendar.YEAR].toString()

        findViewById<TextView>(R.id.from_date_att_teacher).text = GENERIC_DATE_FORMAT.format(Date())

        val dateSelector = DateSelector(this)

        findViewById<TextView>(R.id.from_date_att_teacher).setOnClickListener {
            // Code 100 ties this dialog to the checks in onDateSelected and onRawDateSet.
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
        }

        // Parses the label back so fromDateObj matches what is shown. This relies on
        // GENERIC_DATE_FORMAT reading its own output.
        fromDateObj = GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.from_date_att_teacher).text.toString())
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        safeDebugLog(response)
        // Only the teacher list request is handled, and other codes are ignored.
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    val arrayList = ArrayList<TeacherModel>()
                    // This placeholder with an empty id sits first, so the default selection
                    // requests every teacher.
                    val model = TeacherModel("", "All Teacher", "", "", "")
                    arrayList.add(0, model)
                    // A missing "data" key or any missing field throws. The catch below then shows
                    // a JSON error and leaves the spinner unchanged.
                    val jsonArray = response.getJSONArray("data")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val cls = TeacherModel(
                            jsonObject.getString("id"), jsonObject.getString("name"),
                            jsonObject.getString("fname"), jsonObject.getString("subject"),
                            jsonObject.getString("mobile")
                        )
                        arrayList.add(cls)
                    }
                    findViewById<Spinner>(R.id.spinner_class_hw_teacher_wise)
                        .adapter = AttTeacherSpinnerAdapter(this, arrayList)
                } else {
                    // A status other than 1 shows the server's "msg". If "msg" is absent, the
                    // exception falls to the JSON error toast.
                    val msg = response.getString("msg")
                    this.showShortToast(msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this.showJSONError()
            }

        }
    }

    /**
     * Every network failure, whatever its request code, shows the same server error and logs the
     * code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError()
        safeDebugLog("$error/-----$requestCode")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Makes the toolbar's up arrow act like the back button.
                onBackPressed()
                true
            }

            else ->
                false
        }
    }

    override fun onDateSelected(date: String, requestCode: Int) {
        if (requestCode == 100) {
            findViewById<TextView>(R.id.from_date_att_teacher).text = date
            // Parsing assumes the picker's "dd-MM-yyyy" text can be read by GENERIC_DATE_FORMAT. A
            // mismatch throws here.
            fromDateObj = GENERIC_DATE_FORMAT.parse(date)
        }
    }

    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        if (requestCode == 100) {
            fromDate = dayOfMonth.toString()
            // The month arrives zero-based, like Calendar.MONTH, so 1 is added to match dateSetup.
            fromMonth = (month + 1).toString()
            fromYear = year.toString()
        }
    }

}
