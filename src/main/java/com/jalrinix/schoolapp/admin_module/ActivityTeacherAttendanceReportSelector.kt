/*
 * Lets an admin choose a date range, a month and a teacher, then opens attendance reports in
 * ActivityAttendanceReportView by passing a built URL as the "web_url" extra. On creation it reads
 * the session and school id from preferences, fills the date fields with defaults and requests the
 * teacher list, whose response refills the teacher spinner. The date pickers report back through
 * onRawDateSet and onDateSelected with request code 100 for the start date and 200 for the end
 * date. Those callbacks update the fields that the detail-report click handler reads when it
 * builds its URL. The monthly, yearly and calendar buttons switch to a teacher-wise URL whenever
 * the teacher spinner is off its placeholder row.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.spinner.AttTeacherSpinnerAdapter
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_MONTHLY
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_MONTHLY_TEACHER_WISE
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_YEARLY
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_YEARLY_TEACHER_WISE
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATT_DETAIL
import com.jalrinix.schoolapp.utils.TEACHER_LIST_ADMIN
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_teacher_attendance_report_selector.*
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own network callback, receiving the teacher-list response, and as its own
 * date-picker listener.
 */
class ActivityTeacherAttendanceReportSelector : AppCompatActivity(), ResponseCallback,
    OnDateSelectedListener {

    /**
     * The from parts are unpadded numbers with a 1-based month, written by dateSetup and
     * onRawDateSet and read by the detail-report URL.
     */
    private var fromDate: String = ""
    private var fromMonth: String = ""
    private var fromYear: String = ""
    /**
     * Set only in onDateSelected, by parsing the label text the picker returns.
     */
    private var fromDateObj: Date? = null

    /**
     * The to parts follow the same format as the from parts and start one day after them.
     */
    private var toDate: String = ""
    private var toMonth: String = ""
    private var toYear: String = ""
    private var toDateObj: Date? = null
    /**
     * Placeholder kept at spinner position 0; the click handlers treat position 0 as "no teacher
     * chosen" and build the school-wide URL.
     */
    private val indexZeroModel = TeacherModel(
        id = "",
        name = "Select Teacher",
        fname = "",
        subject = "",
        mobile = ""
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_attendance_report_selector)

        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= 21)
            window?.statusBarColor = appColor
        tv_att_detail_teacher.setBackgroundColor(appColor)
        tv_att_calendar_teacher.setBackgroundColor(appColor)
        tv_monthly_teacher.setBackgroundColor(appColor)
        tv_yearly_teacher.setBackgroundColor(appColor)

        app_title.text = "Teacher Attendance Report"

        // The month's selected position is sent directly as attendancemonth, so the handlers below
        // reject position 0.
        spinner_month_teacher.adapter = BookTypeSpinnerAdapter(this, resources.getStringArray(R.array.month_name))

        // Holds only the placeholder until the teacher-list response replaces this adapter.
        spinner_teacher_list.adapter = AttTeacherSpinnerAdapter(this, arrayListOf(indexZeroModel))


        // Both values fall back to an empty string if missing, and they are then sent as empty
        // query parameters.
        val preference = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        val session = preference.getString("session", "")
        val schoolId = preference.getString("school_id", "")

        // Must run before any click handler fires, because the detail URL reads the from and to
        // fields that it sets.
        dateSetup()

        // Request code 100 is the value onLegitResponse checks to recognise the teacher list; with
        // no connection the spinner keeps only the placeholder.
        if (hasInternet(this))
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "$TEACHER_LIST_ADMIN?session=$session",
                100,
                2
            )

        tv_att_detail_teacher.setOnClickListener {
            if (hasInternet(this)) {
                // Uses the raw numeric parts, not the label text, so only dates set through
                // dateSetup or onRawDateSet reach the server.
                var url = "$GET_TEACHER_ATT_DETAIL?fdate=$fromDate&fmonth=$fromMonth&fyear=$fromYear&"
                url += "tdate=$toDate&tmonth=$toMonth&tyear=$toYear&session=$session&school_id=$schoolId"
                val intent = Intent(this, ActivityAttendanceReportView::class.java)
                addActivityFlag(intent)
                intent.putExtra("web_url", url)
                startActivity(intent)
            } else
                showInternetUnavailable(this)
        }

        tv_monthly_teacher.setOnClickListener {
            if (hasInternet(this)) {

                if (spinner_month_teacher.selectedItemPosition == 0)
                    showShortToast(this, "Please select month")
                else {
                    // Position 0 gives the school-wide monthly report; any other row adds the
                    // chosen teacher's id as the id parameter.
                    val url = if (spinner_teacher_list.selectedItemPosition == 0)
                        "$GET_TEACHER_ATTENDANCE_MONTHLY?attendancemonth=${spinner_month_teacher.selectedItemPosition}&session=$session&school_id=$schoolId"
                    else {
                        val tid = (spinner_teacher_list.selectedItem as? TeacherModel)?.id
                        "$GET_TEACHER_ATTENDANCE_MONTHLY_TEACHER_WISE?attendancemonth=${spinner_month_teacher.selectedItemPosition}&session=$session&school_id=$schoolId&id=$tid"
                    }

                    val intent = Intent(this, ActivityAttendanceReportView::class.java)
                    addActivityFlag(intent)
                    intent.putExtra("web_url", url)
                    startActivity(intent)
                }

            } else
                showInternetUnavailable(this)
        }

        tv_yearly_teacher.setOnClickListener {
            if (hasInternet(this)) {
                // Needs no month, so this button works even when the month spinner is on position
                // 0.
                val url = if (spinner_teacher_list.selectedItemPosition == 0)
                    "$GET_TEACHER_ATTENDANCE_YEARLY?session=$session&school_id=$schoolId"
                else {
                    val tid = (spinner_teacher_list.selectedItem as? TeacherModel)?.id
                    "$GET_TEACHER_ATTENDANCE_YEARLY_TEACHER_WISE?session=$session&school_id=$schoolId&id=$tid"
                }
                val intent = Intent(this, ActivityAttendanceReportView::class.java)
                addActivityFlag(intent)
                intent.putExtra("web_url", url)
                startActivity(intent)
            } else
                showInternetUnavailable(this)
        }

        // year picker dialog, built on first use
        val yearList = lazy(ActivityTeacherAttendanceReportSelectorYearListDialogFactory(this, session, schoolId))
        // Requires a month like the monthly report; the dialog is created by the lazy factory on
        // the first valid click and the same instance is shown on later clicks.
        tv_att_calendar_teacher.setOnClickListener {
            if (hasInternet(this)) {
                if (spinner_month_teacher.selectedItemPosition == 0)
                    showShortToast(this, "Please select month")
                else {
                    yearList.value.show()
                }
            } else
                showInternetUnavailable(this)
        }
    }

    /**
     * Only request code 100 is handled, so other codes are logged and otherwise ignored.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if (requestCode == 100) {
            try {
                // Any status other than 1 shows the server's msg; a missing key in either branch
                // throws and ends in showJSONError.
                if (response.optInt("status") == 1) {
                    val teacherList = ArrayList<TeacherModel>()
                    // Putting the placeholder first keeps position 0 meaning "all teachers" after
                    // the list is rebuilt.
                    teacherList.add(0, indexZeroModel)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val teacherObj = array.getJSONObject(i)
                        val id = teacherObj.getString("id")
                        val name = teacherObj.getString("name")
                        val f_name = teacherObj.getString("fname")
                        val teacherSubject = teacherObj.getString("subject")
                        val teacherMobile = teacherObj.getString("mobile")
                        teacherList.add(
                            TeacherModel(
                                id,
                                name,
                                f_name,
                                teacherSubject,
                                teacherMobile
                            )
                        )
                    }
                    // A fresh adapter is set rather than updating the old one, so the spinner
                    // shows the placeholder plus every parsed teacher.
                    spinner_teacher_list.adapter = AttTeacherSpinnerAdapter(this, teacherList)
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

    /**
     * Every failed request, whatever its code, shows the same server-error message.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    /**
     * Codes 100 and 200 match the ones dateSetup passes to chooseDate; any other code is ignored.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        when (requestCode) {
            100 -> {
                from_date_att_teacher.text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                to_date_att_teacher.text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * The picker's month is 0-based, so month 11 becomes "12"; these parts feed the detail-report
     * URL.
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
     * The from date defaults to today and the to date to tomorrow.
     */
    private fun dateSetup() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        fromDate = calendar.get(Calendar.DAY_OF_MONTH).toString()
        fromMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        fromYear = calendar.get(Calendar.YEAR).toString()

        // Calendar.add rolls over month and year, so from the last day of December the to date
        // becomes day "1", month "1" of the next year.
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        toDate = calendar.get(Calendar.DAY_OF_MONTH).toString()
        toMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        toYear = calendar.get(Calendar.YEAR).toString()

        // The labels use GENERIC_DATE_FORMAT, while the fields hold the separate numeric parts.
        from_date_att_teacher.text = GENERIC_DATE_FORMAT.format(Date())
        to_date_att_teacher.text = GENERIC_DATE_FORMAT.format(calendar.time)

        // One selector serves both labels, and the request code tells the callbacks which date to
        // update.
        val dateSelector = DateSelector(this)

        from_date_att_teacher.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
        }

        to_date_att_teacher.setOnClickListener {
            dateSelector.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
        }

    }

    /**
     * Every report intent gets this "parent_activity" extra of 3 before it is started.
     */
    internal fun addActivityFlag(intent: Intent) {
        intent.putExtra("parent_activity", 3)
    }
}
