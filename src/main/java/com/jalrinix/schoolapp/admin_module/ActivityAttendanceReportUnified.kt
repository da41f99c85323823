/*
 * Opens teacher attendance reports for an admin by building a report URL with query parameters and
 * handing it to ActivityAttendanceReportView through openWebView. Each URL ends with the session
 * read from the "admin_login" preferences. On creation the screen fills three month spinners and
 * sets default dates, then fetches the teacher list to fill the teacher spinner. Date labels open
 * a shared DateSelector, and its callbacks use request codes 100, 200 and 300 to update the
 * matching label and Date field. dateSetup must run before any date-based button is tapped,
 * because the lateinit Date fields are first assigned there.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.spinner.AttTeacherSpinnerAdapter
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TEACHER_LIST_ADMIN
import com.jalrinix.schoolapp.utils.WEB_TEACHER_ATTENDANCE_REPORT_DATEWISE
import com.jalrinix.schoolapp.utils.WEB_TEACHER_ATTENDANCE_REPORT_MONTHLY
import com.jalrinix.schoolapp.utils.WEB_TEACHER_ATTENDANCE_REPORT_SINGLE
import com.jalrinix.schoolapp.utils.WEB_TEACHER_ATTENDANCE_REPORT_TEACHERWISE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class ActivityAttendanceReportUnified : AppCompatActivity(), ResponseCallback,
    OnDateSelectedListener{

    /**
     * Set in dateSetup and replaced in onDateSelected; the report click handlers format these with
     * SERVER_DATE_FORMAT, so reading them before dateSetup runs would throw.
     */
    private lateinit var fromDateObj: Date
    private lateinit var toDateObj: Date
    private lateinit var singleDayReportDateObj: Date
    /**
     * Day, month and year text set by dateSetup and onRawDateSet, with the month stored 1-based
     * (Calendar month plus one).
     */
    private var fromDate: String = ""
    private var fromMonth: String = ""
    private var fromYear: String = ""
    private var toDate: String = ""
    private var toMonth: String = ""
    private var toYear: String = ""
    private var sdrDate: String = ""
    private var sdrMonth: String = ""
    private var sdrYear: String = ""
    /**
     * Placed at index 0 of the teacher list with an empty id, so real teachers start at index 1.
     */
    private val indexZeroModel = TeacherModel("", "Select Teacher", "", "", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_report_unified)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)

        val toolbarColor: Int = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(toolbarColor)
        window?.statusBarColor = toolbarColor

        val tvHeading = findViewById<TextView>(R.id.app_title)
        tvHeading.text = "Attendance Report"

        val monthArray = resources.getStringArray(R.array.month_name)

        // One adapter instance backs all three month spinners, so they share the same month_name
        // items.
        val adapter = BookTypeSpinnerAdapter(this, monthArray)
        findViewById<Spinner>(R.id.spinner_monthly_report_month).adapter = adapter
        findViewById<Spinner>(R.id.spinner_teacher_report_month).adapter = adapter
        findViewById<Spinner>(R.id.spinner_leave_report_month).adapter = adapter

        // Falls back to an empty string when no session is stored; the value is appended to every
        // report URL built below.
        val session: String? = getSharedPreferences("admin_login", MODE_PRIVATE)
            .getString("session", "")

        val singleDayTV = findViewById<TextView>(R.id.tv_single_day_report_view)
        singleDayTV.setBackgroundColor(toolbarColor)
        singleDayTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends the date held in singleDayReportDateObj, which is today until the user
                // picks another date with request code 300.
                val selectedDate = SERVER_DATE_FORMAT.format(singleDayReportDateObj)

                openWebView(
                    WEB_TEACHER_ATTENDANCE_REPORT_SINGLE + "?date=" + selectedDate + "&session=" + session
                )
            }
        })

        val monthlyReportTV = findViewById<TextView>(R.id.tv_monthly_report_view)
        monthlyReportTV.setBackgroundColor(toolbarColor)
        monthlyReportTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val spinner = findViewById<Spinner>(R.id.spinner_monthly_report_month)
                // The spinner position is sent unchanged as the month parameter, so position 3
                // produces "?month=3".
                val monthNumber = spinner.selectedItemPosition
                if (isSelectionNotEmpty(spinner)) {
                    openWebView(
                        WEB_TEACHER_ATTENDANCE_REPORT_MONTHLY + "?month=" + monthNumber + "&session=" + session
                    )

                } else {
                    showShortToast(
                        monthlyReportTV,
                        "Please select month to view report..!"
                    )
                }
            }
        })

        val dateWiseReportTV = findViewById<TextView>(R.id.tv_date_wise_report)
        dateWiseReportTV.setBackgroundColor(toolbarColor)
        dateWiseReportTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both dates come from the Date fields kept in step with the labels; the order of
                // the two dates is not checked before the URL is built.
                val fromDatePassed = SERVER_DATE_FORMAT.format(fromDateObj)
                val toDatePassed = SERVER_DATE_FORMAT.format(toDateObj)

                openWebView(
                    WEB_TEACHER_ATTENDANCE_REPORT_DATEWISE +
                            "?fdate=" + fromDatePassed + "&tdate=" + toDatePassed + "&session=" + session
                )
            }
        })

        val teacherWiseReportTV = findViewById<TextView>(R.id.tv_teacher_wise_report)
        teacherWiseReportTV.setBackgroundColor(toolbarColor)
        teacherWiseReportTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val monthSpinner = findViewById<Spinner>(R.id.spinner_teacher_report_month)
                val teacherSpinner = findViewById<Spinner>(R.id.spinner_teacher_report)
                if (isSelectionNotEmpty(monthSpinner) &&
                    isSelectionNotEmpty(teacherSpinner)
                ) {
                    val monthNumber = monthSpinner.selectedItemPosition
                    // A safe cast, so a selected item that is not a TeacherModel yields a null
                    // model and a null id.
                    val model: TeacherModel? = teacherSpinner.selectedItem as? TeacherModel
                    val idNo: String? = model?.id
                    openWebView(
                        WEB_TEACHER_ATTENDANCE_REPORT_TEACHERWISE + "?month=" + monthNumber +
                                "&idno=" + idNo + "&session=" + session
                    )

                } else {
                    showShortToast(
                        teacherWiseReportTV,
                        "Please select month and staff to view report..!"
                    )
                }
            }
        })

        val leaveReportTV = findViewById<TextView>(R.id.tv_leave_report)
        leaveReportTV.setBackgroundColor(toolbarColor)
        // The leave report click is handled by a separate listener that gets the view, this
        // activity, the toolbar color and the session, with null turned into an empty string.
        leaveReportTV.setOnClickListener(
            ActivityAttendanceReportUnifiedLeaveReportClickListener(
                leaveReportTV, this,
                toolbarColor, session.orEmpty()
            )
        )

        // Runs before the teacher request so the lateinit Date fields exist before the user can
        // tap a date-based report.
        dateSetup()

        // With no connection the request is skipped and the teacher spinner gets no adapter.
        if (hasInternet(this)){
            // Request code 100 routes the reply to the matching branch in onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(
                this,
                TEACHER_LIST_ADMIN+"?session="+session,
                100, 2
            )
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        // Only request code 100 is handled; replies carrying any other code are logged and
        // ignored.
        when(requestCode)    {
            100 -> run {
                try {
                    // optInt returns 0 when "status" is missing, so such a reply takes the error
                    // branch. There getString("msg") throws if "msg" is also missing, and the
                    // catch then shows the JSON error.
                    val status: Int = response.optInt("status")
                    if (status == 1)    {

                        val teacherList = ArrayList<TeacherModel>()
                        teacherList.add(0, indexZeroModel)

                        val data = response.getJSONArray("data")
                        for (pos in 0 until data.length())   {
                            val dataObj = data.getJSONObject(pos)
                            // getString throws when a field is missing, which drops the whole list
                            // and shows the JSON error instead of a partial spinner.
                            val id = dataObj.getString("id")
                            val name = dataObj.getString("name")
                            val fname = dataObj.getString("fname")
                            val subjectTeach = dataObj.getString("subject")
                            val mobileNo = dataObj.getString("mobile")
                            val model = TeacherModel(id, name, fname, subjectTeach, mobileNo)
                            // Each teacher is stored one slot after its array position, behind the
                            // placeholder. For a data array of 3, the teachers fill indices 1 to 3
                            // and the list size is 4.
                            teacherList.add(pos+1, model)
                        }

                        val spinner = findViewById<Spinner>(R.id.spinner_teacher_report)
                        spinner.adapter = AttTeacherSpinnerAdapter(this, teacherList)

                    } else {
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Every network failure shows the same generic server error; the log records the error
        // together with the request code.
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Makes the toolbar's up arrow act like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    private fun dateSetup(){

        // Defaults the range to today through tomorrow. The Calendar starts at the current time
        // before one day is added.
        val c = Calendar.getInstance()
        c.time = Date()
        fromDate = c.get(Calendar.DAY_OF_MONTH).toString()
        fromMonth = (c.get(Calendar.MONTH) + 1).toString()
        fromYear = c.get(Calendar.YEAR).toString()

        // Calendar.add rolls over month and year. On 31 December, for example, toDate becomes "1",
        // toMonth "1" and toYear the next year.
        c.add(Calendar.DATE, 1) // number of days to add
        toDate = c.get(Calendar.DAY_OF_MONTH).toString()
        toMonth = (c.get(Calendar.MONTH) + 1).toString()
        toYear = c.get(Calendar.YEAR).toString()

        findViewById<TextView>(R.id.tv_date_single_day_report).text = GENERIC_DATE_FORMAT.format(Date())

        findViewById<TextView>(R.id.from_date_att_teacher).text =
            GENERIC_DATE_FORMAT.format(Date())
        findViewById<TextView>(R.id.to_date_att_teacher).text =
            GENERIC_DATE_FORMAT.format(c.time)

        // One selector serves all three labels. The request code tells onDateSelected and
        // onRawDateSet which label and fields to update. The result string is parsed with
        // GENERIC_DATE_FORMAT, so the "dd-MM-yyyy" pattern passed here must produce text that
        // format can parse.
        val dateSelector = DateSelector(this)
        findViewById<TextView>(R.id.from_date_att_teacher).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
            }
        })

        findViewById<TextView>(R.id.to_date_att_teacher).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
            }
        })

        findViewById<TextView>(R.id.tv_date_single_day_report).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 300, false)
            }
        })

        // The Date fields are parsed back from the label text instead of taken from the Calendar.
        // That way they hold exactly what the labels show, at the precision of
        // GENERIC_DATE_FORMAT.
        singleDayReportDateObj = GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.tv_date_single_day_report).text.toString())
        fromDateObj = GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.from_date_att_teacher).text.toString())
        toDateObj = GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.to_date_att_teacher).text.toString())
    }

    // Request codes: 100 = from date, 200 = to date, 300 = single day report date
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        // The month arrives zero-based and is stored plus one, so a March pick (2) is stored as
        // "3"; unknown codes change nothing.
        when (requestCode) {
            100 -> {
                fromDate = dayOfMonth.toString()
                fromMonth = (month + 1).toString()
                fromYear = year.toString()
            }
            200 -> {
                toDate = dayOfMonth.toString()
                toMonth = (month + 1).toString()
                toYear = year.toString()
            }
            300 -> {
                sdrDate = dayOfMonth.toString()
                sdrMonth = (month + 1).toString()
                sdrYear = year.toString()
            }

        }
    }

    override fun onDateSelected(date: String, requestCode: Int) {
        // Each branch updates the label and its Date field together, so the report URLs always use
        // the date the user sees; codes other than 100, 200 and 300 are ignored.
        when (requestCode) {
            100 -> {
                findViewById<TextView>(R.id.from_date_att_teacher).text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                findViewById<TextView>(R.id.to_date_att_teacher).text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            300 -> {
                findViewById<TextView>(R.id.tv_date_single_day_report).text = date
                singleDayReportDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * The single exit point for the report buttons here: the built URL travels to the report
     * screen in the "web_url" extra.
     */
    fun openWebView(webURL: String)  {
        startActivity(Intent(this, ActivityAttendanceReportView::class.java)
            .putExtra("web_url", webURL))
    }
}
