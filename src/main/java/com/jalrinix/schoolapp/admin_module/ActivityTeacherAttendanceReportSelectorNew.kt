/*
 * Lets an admin choose a date range, a month and optionally one teacher, then opens teacher
 * attendance reports or leave details in other screens. onCreate reads session and school_id from
 * the "admin_login" preferences, seeds the date fields through dateSetup, asks the server for the
 * teacher list, and wires one click handler per report button. Most report handlers build a query
 * URL from the stored date strings and spinner positions and pass it as "web_url" to
 * ActivityAttendanceReportView. Date pickers report back through onDateSelected and onRawDateSet,
 * and server replies through onLegitResponse and onErrorResponse, all keyed by request codes.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.spinner.AttTeacherSpinnerAdapter
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_MONTHLY
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_MONTHLY_TEACHER_WISE
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_YEARLY
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_YEARLY_TEACHER_WISE
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATT_DETAIL
import com.jalrinix.schoolapp.utils.GET_TOTAL_ATTENDANCE_REPORT_TEACHER
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TEACHER_LIST_ADMIN
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActivityTeacherAttendanceReportSelectorNew : AppCompatActivity(),
    ResponseCallback, OnDateSelectedListener {

    /**
     * Parsed from the picked date text in onDateSelected, 100 filling the from value and 200 the
     * to value.
     */
    private var fromDateObj: Date? = null
    private var toDateObj: Date? = null
    /**
     * Day, month and year kept as plain strings for URL queries, with no zero padding, so the
     * fifth day is "5". Months are one-based because dateSetup and onRawDateSet add 1 to
     * Calendar's zero-based month, turning 2 into "3".
     */
    internal var fromDate = ""
    internal var fromMonth = ""
    internal var fromYear = ""
    internal var toDate = ""
    internal var toMonth = ""
    internal var toYear = ""

    /**
     * Fixed first entry of the teacher spinner with an empty id; the monthly and yearly handlers
     * read position 0 as no teacher chosen and build the all-teachers URL.
     */
    private val indexZeroModel =
        TeacherModel("", "Select Teacher", "", "", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_attendance_report_selector_new)

        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)

        // statusBarColor can only be set from Lollipop on, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        findViewById<TextView>(R.id.tv_att_detail_teacher).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_att_calendar_teacher).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_monthly_teacher).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_yearly_teacher).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_total_att_report_teacher).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_leave_detail_teacher).setBackgroundColor(appColor)

        findViewById<TextView>(R.id.app_title).text = "Teacher Attendance Report"

        // The handlers send the selected position itself as attendancemonth, so position 0 is
        // rejected with a toast and the entry after it is sent as 1.
        findViewById<Spinner>(R.id.spinner_month_teacher)
            .adapter = BookTypeSpinnerAdapter(
            this@ActivityTeacherAttendanceReportSelectorNew,
            resources.getStringArray(R.array.month_name)
        )

        // Holds only the placeholder until the request 100 reply replaces this adapter.
        findViewById<Spinner>(R.id.spinner_teacher_list)
            .adapter = AttTeacherSpinnerAdapter(
            this@ActivityTeacherAttendanceReportSelectorNew,
            arrayListOf(indexZeroModel)
        )

        // Both values fall back to an empty string when absent and are put into every report URL
        // unencoded.
        val preferences = getSharedPreferences("admin_login", MODE_PRIVATE)
        val session = preferences.getString("session", "")
        val schoolId = preferences.getString("school_id", "")

        // Must run before any report click, since it fills the from and to strings that the URLs
        // read.
        dateSetup()

        // request code 100: teacher list
        if (hasInternet(this)) {
            // Request code 100 is the one onLegitResponse handles; with no connection no request
            // is sent and the spinner keeps only the placeholder.
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "$TEACHER_LIST_ADMIN?session=$session",
                100, 2
            )
        }

        findViewById<TextView>(R.id.tv_att_detail_teacher).setOnClickListener {
            if (hasInternet(this)) {
                // Built from the stored day, month and year strings, not from the text shown in
                // the date fields.
                val url = "$GET_TEACHER_ATT_DETAIL?fdate=$fromDate&fmonth=$fromMonth" +
                        "&fyear=$fromYear&tdate=$toDate&tmonth=$toMonth&tyear=$toYear" +
                        "&session=$session&school_id=$schoolId"
                val intent = Intent(
                    this,
                    ActivityAttendanceReportView::class.java
                )
                addActivityFlag(intent)
                intent.putExtra("web_url", url)
                startActivity(intent)
            } else showInternetUnavailable(this)
        }

        findViewById<TextView>(R.id.tv_monthly_teacher).setOnClickListener {
            if (hasInternet(this)) {
                // Checked before the teacher spinner, so a missing month stops the report even
                // when a teacher is chosen.
                if (findViewById<Spinner>(R.id.spinner_month_teacher).selectedItemPosition == 0) {
                    showShortToast(this, "Please select month")
                } else {
                    // The teacher-wise URL adds the selected model's id; position 0 uses the plain
                    // monthly URL for all teachers.
                    val url =
                        if (findViewById<Spinner>(R.id.spinner_teacher_list).selectedItemPosition == 0) {
                            "$GET_TEACHER_ATTENDANCE_MONTHLY?attendancemonth=${findViewById<Spinner>(
                                R.id.spinner_month_teacher
                            ).selectedItemPosition}&session=$session&school_id=$schoolId"
                        } else {
                            val teacherId =
                                (findViewById<Spinner>(R.id.spinner_teacher_list).selectedItem as? TeacherModel)?.id
                            "$GET_TEACHER_ATTENDANCE_MONTHLY_TEACHER_WISE?attendancemonth" +
                                    "=${
                                        findViewById<Spinner>(R.id.spinner_month_teacher)
                                            .selectedItemPosition
                                    }&session=$session&school_id=$schoolId" +
                                    "&id=$teacherId"
                        }
                    val intent = Intent(
                        this,
                        ActivityAttendanceReportView::class.java
                    )
                    addActivityFlag(intent)
                    intent.putExtra("web_url", url)
                    startActivity(intent)
                }
            } else showInternetUnavailable(this)
        }

        findViewById<TextView>(R.id.tv_yearly_teacher).setOnClickListener {
            if (hasInternet(this)) {
                // Unlike the monthly report, no month is required; only the teacher spinner picks
                // between the two URLs.
                val url: String =
                    if (findViewById<Spinner>(R.id.spinner_teacher_list).selectedItemPosition == 0) {
                        "$GET_TEACHER_ATTENDANCE_YEARLY?session=" +
                                "$session&school_id=$schoolId"
                    } else {
                        val teacherId =
                            (findViewById<Spinner>(R.id.spinner_teacher_list).selectedItem as? TeacherModel)?.id
                        "$GET_TEACHER_ATTENDANCE_YEARLY_TEACHER_WISE?session=$session&school_id=$schoolId" +
                                "&id=$teacherId"
                    }
                val intent = Intent(
                    this,
                    ActivityAttendanceReportView::class.java
                )
                addActivityFlag(intent)
                intent.putExtra("web_url", url)
                startActivity(intent)
            } else showInternetUnavailable(this)
        }

        // The dialog is built by the factory on the first access of value and then reused on later
        // clicks.
        val yearList = lazy(
            ActivityTeacherAttendanceReportSelectorNewYearListDialogFactory(this, session, schoolId)
        )

        // A month must be selected before the year dialog is shown.
        findViewById<TextView>(R.id.tv_att_calendar_teacher).setOnClickListener {
            if (hasInternet(this)) {
                if (findViewById<Spinner>(R.id.spinner_month_teacher)
                        .selectedItemPosition == 0
                ) showShortToast(this, "Please select month") else yearList.value.show()
            } else showInternetUnavailable(this)
        }

        findViewById<TextView>(R.id.tv_total_att_report_teacher).setOnClickListener {
            // hasInternetWithAlert handles the offline case itself, so this handler has no else
            // branch.
            if (hasInternetWithAlert(this)) {
                val url = GET_TOTAL_ATTENDANCE_REPORT_TEACHER +
                        "?fdate=$fromDate&fmonth=$fromMonth&fyear=$fromYear&tdate=$toDate" +
                        "&tmonth=$toMonth&tyear=$toYear&session=$session&school_id=$schoolId"
                val intent = Intent(
                    this,
                    ActivityAttendanceReportView::class.java
                )
                addActivityFlag(intent)
                intent.putExtra("web_url", url)
                startActivity(intent)
            }
        }

        // No connection check here; the displayed from and to text is parsed with
        // GENERIC_DATE_FORMAT and rewritten in SERVER_DATE_FORMAT, which needs that text to match
        // the format dateSetup and onDateSelected write.
        findViewById<TextView>(R.id.tv_leave_detail_teacher).setOnClickListener {
            val intent = Intent(
                this,
                ActivityTeacherLeaveDetail::class.java
            )
            intent.putExtra(
                "from_date",
                SERVER_DATE_FORMAT
                    .format(GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.from_date_att_teacher).text.toString()))
            )
            intent.putExtra(
                "to_date",
                SERVER_DATE_FORMAT
                    .format(GENERIC_DATE_FORMAT.parse(findViewById<TextView>(R.id.to_date_att_teacher).text.toString()))
            )
            startActivity(intent)
        }
    }

    /**
     * Only request code 100 is handled. On status 1 the placeholder goes in at index 0, so the
     * n-th server teacher sits at spinner position n. A missing key throws, is caught, shows the
     * JSON error and leaves the old adapter; any other status shows the server's msg text.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            100 -> try {
                if (response.optInt("status") == 1) {
                    val teacherList = ArrayList<TeacherModel>()
                    teacherList.add(0, indexZeroModel)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)
                        val id = obj.getString("id")
                        val name = obj.getString("name")
                        val fname = obj.getString("fname")
                        val subject = obj.getString("subject")
                        val mobile = obj.getString("mobile")
                        teacherList.add(
                            TeacherModel(
                                id, name, fname, subject, mobile
                            )
                        )
                    }
                    findViewById<Spinner>(R.id.spinner_teacher_list).adapter = AttTeacherSpinnerAdapter(
                        this@ActivityTeacherAttendanceReportSelectorNew, teacherList
                    )
                } else showShortToast(this, response.getString("msg"))
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Shared by every request code, so a failed teacher list request shows the same server error
     * as any other.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error.toString() + "/-----" + requestCode)
    }

    // request code 100: from date, 200: to date
    override fun onDateSelected(date: String?, requestCode: Int) {
        // Shows the picked text in the matching field and keeps it parsed; other request codes are
        // ignored.
        when (requestCode) {
            100 -> {
                findViewById<TextView>(R.id.from_date_att_teacher).text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                findViewById<TextView>(R.id.to_date_att_teacher).text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * The picker month is zero-based, so month 0 with day 7 stores "7" and "1" for the from date.
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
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
        }
    }

    /**
     * Sets the from values to today and the to values to tomorrow, filling both the URL strings
     * and the shown text.
     */
    private fun dateSetup() {
        val today = Calendar.getInstance()
        today.time = Date()
        fromDate = today.get(Calendar.DATE).toString()
        fromMonth = (today.get(Calendar.MONTH) + 1).toString()
        fromYear = today.get(Calendar.YEAR).toString()

        // Calendar.add rolls over month and year, so on the last day of December the to values
        // become day 1, month 1 of the next year.
        today.add(Calendar.DATE, 1)
        toDate = today.get(Calendar.DATE).toString()
        toMonth = (today.get(Calendar.MONTH) + 1).toString()
        toYear = today.get(Calendar.YEAR).toString()

        // Uses a fresh Date for the from text because today has already moved one day ahead.
        findViewById<TextView>(R.id.from_date_att_teacher).text = GENERIC_DATE_FORMAT.format(Date())
        findViewById<TextView>(R.id.to_date_att_teacher).text =
            GENERIC_DATE_FORMAT.format(today.time)

        // The from field opens the picker with request code 100 and the "dd-MM-yyyy" pattern; the
        // to field's listener gets the same selector.
        val dateSelector = DateSelector(this)
        findViewById<TextView>(R.id.from_date_att_teacher).setOnClickListener {
            dateSelector.chooseDate(
                "dd-MM-yyyy", Locale.getDefault(), 100, false
            )
        }
        findViewById<TextView>(R.id.to_date_att_teacher).setOnClickListener(
            ActivityTeacherAttendanceReportSelectorNewToDateClickListener(dateSelector)
        )
    }
    /**
     * Every report intent sent to ActivityAttendanceReportView carries parent_activity 3.
     */
    fun addActivityFlag(intent : Intent) {
        intent.putExtra("parent_activity", 3)
    }
}
