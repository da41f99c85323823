/*
 * Lets a teacher pick a date range, class, section, month and student, then turns each report
 * button into a GET URL that is passed to ActivityAttendanceReportView in the web_url extra.
 * onCreate sets the default range to today through tomorrow and starts two Volley requests. Their
 * replies come back to onLegitResponse under request code 100 (class and section lists) or 200
 * (student list). Date picks arrive twice under the same codes, 100 for the from date and 200 for
 * the to date: onDateSelected updates the labels and onRawDateSet updates the day, month and year
 * strings the URLs use. The student spinner is rebuilt from the cached studentListSimple whenever
 * the class or section spinner reports a selection.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.ActivityAttendanceReportView
import com.jalrinix.schoolapp.admin_module.adapter.spinner.AttStudentSpinnerAdapter
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_ATTENDANCE_DETAIL_CLASS_WISE
import com.jalrinix.schoolapp.utils.GET_ATTENDANCE_SINGLE_DAY
import com.jalrinix.schoolapp.utils.GET_ATTENDANCE_STUDENT_TOTAL
import com.jalrinix.schoolapp.utils.GET_MONTHLY_ATTENDANCE_REPORT
import com.jalrinix.schoolapp.utils.GET_MONTHLY_ATTENDANCE_REPORT_STUDENT_WISE
import com.jalrinix.schoolapp.utils.GET_YEARLY_ATTENDANCE_REPORT
import com.jalrinix.schoolapp.utils.GET_YEARLY_ATTENDANCE_REPORT_STUDENT_WISE
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

/**
 * Implements ResponseCallback and OnDateSelectedListener so that VolleyHandler and DateSelector
 * report back to this activity, tagged with the request code each call was started with.
 */
class ActivityAttendanceReportSelectorTeacher: AppCompatActivity(), ResponseCallback, OnDateSelectedListener{
    /**
     * Parsed from the formatted date text in onDateSelected; the report URLs are built from the
     * separate day, month and year strings below, not from these.
     */
    private var fromDateObj: Date? = null
    private var toDateObj: Date? = null
    /**
     * Day, month and year as plain numbers without zero padding, with a 1-based month, e.g. the
     * 5th of the third month gives "5", "3" and the four-digit year.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""
    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""
    /**
     * Every student from response 200, with a placeholder first; onItemSelectedAction filters it
     * by class and section for the student spinner.
     */
    private val studentListSimple = ArrayList<StudentModel>()
    /**
     * Placeholder kept at index 0 of every student spinner list, so position 0 there means the
     * whole class rather than one student.
     */
    private val spinnerPositionModel = StudentModel("", "", "Select Student", "", "", "", "NA", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_report_recent)

        // The same app colour tints the toolbar, the status bar and all six report buttons.
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // Window.statusBarColor exists only from Lollipop on, so older devices keep their default
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.tv_att_detail).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_school_att).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_att_calendar).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_monthly_attendance).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_yearly_attendance).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_total_attendance_report).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.app_title).text = "Student Attendance Report"

        // Session and school id come from the teacher_login preferences and default to empty; both
        // are appended to every report URL and to the student request.
        val sharedPreferences = this.getSharedPreferences(
                "teacher_login", Context.MODE_PRIVATE)
        val session = sharedPreferences.getString("session", "")
        val schoolId = sharedPreferences.getString("school_id", "")

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        fromDate = calendar[Calendar.DATE].toString()
        // Calendar.MONTH is 0-based, so 1 is added to send a 1-based month.
        fromMonth = (calendar[Calendar.MONTH] + 1).toString()
        fromYear = calendar[Calendar.YEAR].toString()

        // Adding one day rolls the month and year as needed, e.g. day 31 of month 12 becomes day 1
        // of month 1 of the next year, so the default to date is always the day after the from
        // date.
        calendar.add(Calendar.DATE, 1)
        toDate = calendar[Calendar.DATE].toString()
        toMonth = (calendar[Calendar.MONTH] + 1).toString()
        toYear = calendar[Calendar.YEAR].toString()

        // The from label formats a fresh Date, while the to label formats the calendar after the
        // one-day shift, matching the two sets of strings.
        findViewById<TextView>(R.id.from_date_att).text = GENERIC_DATE_FORMAT.format(Date())
        findViewById<TextView>(R.id.to_date_att).text = GENERIC_DATE_FORMAT.format(calendar.time)
        val dateSelector = DateSelector(this)
        // Both click listeners share one DateSelector, and its results come back through
        // onDateSelected and onRawDateSet.
        findViewById<TextView>(R.id.from_date_att).setOnClickListener(ChooseDateFirstClickListener(dateSelector))
        findViewById<TextView>(R.id.to_date_att).setOnClickListener(ChooseDateSecondClickListener(dateSelector))

        //Initial fetch for spinners
        if (hasInternet(this)) {
            // Request code 100 fills the class, section and month spinners in onLegitResponse;
            // when offline they get no adapter.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        }

        //Date Wise Attendance Detail
        findViewById<TextView>(R.id.tv_att_detail).setOnClickListener {
            // Needs a class; the section is sent empty unless the section spinner passes
            // isSelectionNotEmpty.
            if (hasInternet(this)) {
                if (findViewById<Spinner>(R.id.spinner_class).isSelectionNotEmpty()) {
                    val cls = findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
                    val sec = if (findViewById<Spinner>(R.id.spinner_section).isSelectionNotEmpty())
                        findViewById<Spinner>(R.id.spinner_section).selectedItem.toString() else ""
                    // Sends both ends of the date range, e.g.
                    // ...?fdate=5&fmonth=3&fyear=...&tdate=6&tmonth=3..., followed by session,
                    // school id, class and section exactly as shown in the spinners.
                    val urlToLoad = GET_ATTENDANCE_SINGLE_DAY + "?fdate=" +
                            fromDate + "&fmonth=" + fromMonth + "&fyear=" + fromYear + "&tdate=" +
                            toDate + "&tmonth=" + toMonth + "&tyear=" + toYear + "&session=" + session +
                            "&school_id=" + schoolId + "&class=" + cls + "&section=" + sec
                    val intent = Intent(this, ActivityAttendanceReportView::class.java)
                    // parent_activity is put on the intent before startActivity, as in every
                    // report button here.
                    addActivityFlag(intent)
                    intent.putExtra("web_url", urlToLoad)
                    startActivity(intent)
                } else {
                    showShortToast(this, "Please select class")
                }
            } else {
                showInternetUnavailable(this)
            }
        }

        //School Wise Date Wise Attendance Detail
        findViewById<TextView>(R.id.tv_school_att).setOnClickListener {
            if (hasInternet(this)) {
                // School-wide report for the date range, so no class or section check is made.
                val urlToLoad = GET_ATTENDANCE_DETAIL_CLASS_WISE + "?fdate=" +
                        fromDate + "&fmonth=" + fromMonth + "&fyear=" + fromYear + "&tdate=" +
                        toDate + "&tmonth=" + toMonth + "&tyear=" + toYear + "&session=" + session +
                        "&school_id=" + schoolId
                val intent = Intent(this, ActivityAttendanceReportView::class.java)
                addActivityFlag(intent)
                intent.putExtra("web_url", urlToLoad)
                startActivity(intent)
            } else {
                showInternetUnavailable(this)
            }
        }

        //Monthly Attendance Report
        findViewById<TextView>(R.id.tv_monthly_attendance).setOnClickListener {
            if (hasInternet(this)) {
                // The month spinner position itself is sent as attendancemonth; position 0 is
                // refused below as no month chosen.
                val month = findViewById<Spinner>(R.id.spinner_month).selectedItemPosition
                // The class check here uses position 0 as the placeholder test, unlike the
                // date-wise buttons, which use isSelectionNotEmpty.
                if (findViewById<Spinner>(R.id.spinner_class).selectedItemPosition != 0) {
                    if (month != 0) {
                        val cls = findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
                        val sec = findViewById<Spinner>(R.id.spinner_section).selectedItem.toString()
                        // Three URL shapes: whole class, class with section when the section
                        // position is not 0, or one student when the student position is not 0;
                        // the student-wise form sends the student id and class but no section.
                        val urlToLoad =
                                if (findViewById<Spinner>(R.id.spinner_student).selectedItemPosition == 0)
                                    GET_MONTHLY_ATTENDANCE_REPORT +
                                            (if (findViewById<Spinner>(R.id.spinner_section).selectedItemPosition == 0)
                                                "?studentclass=$cls&attendancemonth=$month&session=" +
                                                        "$session&school_id=$schoolId" else
                                                "?studentclass=$cls&studentsection=" +
                                                        "$sec&attendancemonth=$month&session=$session&school_id=$schoolId")
                                else GET_MONTHLY_ATTENDANCE_REPORT_STUDENT_WISE +
                                "?id=${(findViewById<Spinner>(R.id.spinner_student).selectedItem
                                        as? StudentModel)?.id}" +
                                "&studentclass=$cls&attendancemonth=$month&session=" +
                                "$session&school_id=$schoolId"
                        val intent = Intent(this, ActivityAttendanceReportView::class.java)
                        addActivityFlag(intent)
                        intent.putExtra("web_url", urlToLoad)
                        startActivity(intent)
                    } else {
                        showShortToast(this, "Please select month")
                    }
                } else {
                    showShortToast(this, "Please select class")
                }
            } else {
                showInternetUnavailable(this)
            }
        }

        // Local lazy delegate: YearDialogFactory runs on the first calendar tap, with the session
        // and school id read in onCreate, and the same builder is shown on later taps.
        val yearList: AlertDialog.Builder by lazy{
            YearDialogFactory(this, session, schoolId)()
        }
        //Monthly Attendance Calendar
        findViewById<TextView>(R.id.tv_att_calendar).setOnClickListener {
            if (hasInternet(this)) {
                if (findViewById<Spinner>(R.id.spinner_class).selectedItemPosition != 0) {
                    if (findViewById<Spinner>(R.id.spinner_month).selectedItemPosition != 0) {
                        // Only the class and month are checked before showing the dialog; the
                        // actions that follow are left to the dialog from YearDialogFactory.
                        yearList.show()
                    } else {
                        showShortToast(this, "Please select month")
                    }
                } else {
                    showShortToast(this, "Please select class")
                }
            } else {
                showInternetUnavailable(this)
            }
        }

        //Yearly Attendance Report
        findViewById<TextView>(R.id.tv_yearly_attendance).setOnClickListener {
            if (hasInternet(this)) {
                if (findViewById<Spinner>(R.id.spinner_class).selectedItemPosition != 0) {
                    val cls = findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
                    val sec = findViewById<Spinner>(R.id.spinner_section).selectedItem.toString()
                    // Same three-way choice as the monthly report, but without attendancemonth.
                    val urlToLoad =
                            if (findViewById<Spinner>(R.id.spinner_student).selectedItemPosition == 0)
                                GET_YEARLY_ATTENDANCE_REPORT +
                                        (if (findViewById<Spinner>(R.id.spinner_section).selectedItemPosition == 0)
                                            "?studentclass=$cls&session=$session&school_id=$schoolId" else
                                            "?studentclass=$cls&studentsection=$sec&session=" +
                                                    "$session&school_id=$schoolId")
                            else GET_YEARLY_ATTENDANCE_REPORT_STUDENT_WISE +
                            "?id=${(findViewById<Spinner>(R.id.spinner_student).selectedItem
                                    as? StudentModel)?.id}" +
                            "&studentclass=$cls&session=" +
                            "$session&school_id=$schoolId"
                    val intent = Intent(this, ActivityAttendanceReportView::class.java)
                    addActivityFlag(intent)
                    intent.putExtra("web_url", urlToLoad)
                    startActivity(intent)
                } else {
                    showShortToast(this, "Please select class")
                }
            } else {
                showInternetUnavailable(this)
            }
        }

        //Student Attendance Count
        findViewById<TextView>(R.id.tv_total_attendance_report).setOnClickListener {
            // hasInternetWithAlert is used here and there is no else branch, so the offline case
            // is left entirely to that helper.
            if (hasInternetWithAlert(this)) {
                if (findViewById<Spinner>(R.id.spinner_class).isSelectionNotEmpty()) {
                    val cls = findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
                    val sec = if (findViewById<Spinner>(R.id.spinner_section).isSelectionNotEmpty())
                        findViewById<Spinner>(R.id.spinner_section).selectedItem.toString() else ""
                    // Same query as the date-wise detail, sent to the student total endpoint
                    // instead.
                    val urlToLoad = GET_ATTENDANCE_STUDENT_TOTAL + "?fdate=" +
                            fromDate + "&fmonth=" + fromMonth + "&fyear=" + fromYear + "&tdate=" +
                            toDate + "&tmonth=" + toMonth + "&tyear=" + toYear + "&session=" + session +
                            "&school_id=" + schoolId + "&class=" + cls + "&section=" + sec
                    val intent = Intent(this, ActivityAttendanceReportView::class.java)
                    addActivityFlag(intent)
                    intent.putExtra("web_url", urlToLoad)
                    startActivity(intent)
                } else {
                    showShortToast(this, "Please select class")
                }
            }
        }

        //Getting Student List
        if (hasInternet(this)) {
            // Request code 200 loads all students for the session into studentListSimple; the
            // student spinner is not refreshed by that reply and only picks the students up on the
            // next class or section selection.
            VolleyHandler.addRequestWithoutPostParam(this, "$STUDENT?session=$session",
                    200, 2)
        }

        // Holds the placeholder until response 200 replaces the list, so filtering before then
        // still has a first entry.
        studentListSimple.add(spinnerPositionModel)

        findViewById<Spinner>(R.id.spinner_class).onItemSelectedListener =
                object: AdapterView.OnItemSelectedListener{
                    override fun onNothingSelected(parent: AdapterView<*>?) { }

                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int,
                                                id: Long) {
                        // Position 0 is the "Select Class" entry, so choosing it leaves the
                        // student spinner as it was.
                        if (position != 0) {
                            onItemSelectedAction()
                        }
                    }
                }

        findViewById<Spinner>(R.id.spinner_section).onItemSelectedListener =
                object: AdapterView.OnItemSelectedListener{
                    override fun onNothingSelected(parent: AdapterView<*>?) { }

                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int,
                                                id: Long) {
                        // Runs for every position, including 0, which onItemSelectedAction treats
                        // as all sections of the chosen class.
                        onItemSelectedAction()
                    }
                }
    }

    /**
     * Rebuilds the student spinner from the cached list using the current class and section text;
     * each call sets a new adapter, so any earlier student choice is reset to the placeholder.
     */
    private fun onItemSelectedAction() {
        val cls = findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
        val sec = findViewById<Spinner>(R.id.spinner_section).selectedItem.toString()
        showLog(this, "cls->$cls///sec->$sec")
        val temp = ArrayList<StudentModel>()
        temp.add(0, spinnerPositionModel)
        // Matching ignores case, e.g. class "V" matches a student whose class is "v"; with section
        // position 0 every section of that class is kept.
        temp.addAll(studentListSimple.asSequence().filter {
            it.className.equals(cls, true) &&
                    if (findViewById<Spinner>(R.id.spinner_section).selectedItemPosition == 0) true
                    else it.section.equals(sec, true)
        }.toList())
        findViewById<Spinner>(R.id.spinner_student).adapter = AttStudentSpinnerAdapter(this, temp)
    }

    /**
     * Handles both requests by request code; any JSON exception, including a missing data or msg
     * key, ends in showJSONError.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            // A status other than 1 shows the server's msg as a toast for either request.
            if (response.optInt("status") == 1) {
                when (requestCode) {
                    100 -> { //Spinner values
                        val classList = ArrayList<String>()
                        val sectionList = ArrayList<String>()
                        // The placeholders take position 0, which the click handlers treat as
                        // nothing selected.
                        classList.add(0, "Select Class")
                        sectionList.add(0, "Select Section")
                        // Shadows the outer response, so the arrays below are read from the data
                        // object.
                        val response = response.getJSONObject("data")
                        val clsArr = response.getJSONArray("class")
                        val secArr = response.getJSONArray("section")
                        for (i in 0 until clsArr.length()) {
                            classList.add(clsArr.getString(i))
                        }
                        for (i in 0 until secArr.length()) {
                            sectionList.add(secArr.getString(i))
                        }
                        findViewById<Spinner>(R.id.spinner_class).adapter =
                                BookTypeSpinnerAdapter(
                                        this,
                                        classList.toTypedArray())
                        findViewById<Spinner>(R.id.spinner_section).adapter =
                                BookTypeSpinnerAdapter(this,
                                        sectionList.toTypedArray())
                        // The month spinner gets its adapter only here, together with class and
                        // section, from the month_name array resource.
                        findViewById<Spinner>(R.id.spinner_month).adapter =
                                BookTypeSpinnerAdapter(this,
                                        this.resources.getStringArray(R.array.month_name))
                    }
                    200 -> { //Student Spinner values
                        // Already known to be 1 from the outer check, so the else branch here is
                        // never reached.
                        if (response.optInt("status") == 1) {
                            val dataObj = response.getJSONObject("data")
                            // The list is cleared and a new placeholder added first, so repeated
                            // responses do not duplicate students.
                            studentListSimple.clear()
                            studentListSimple.add(StudentModel("", "", "Select Student",
                                    "", "", "", "",""))
                            val studentArray = dataObj.getJSONArray("student")
                            for (i in 0 until studentArray.length()) {
                                val tempObj = studentArray.getJSONObject(i)
                                // Arguments follow the StudentModel order used by the placeholder:
                                // id, admission number, name, father's name, income, class,
                                // section, mobile; a missing key throws and keeps only the
                                // students added so far.
                                studentListSimple.add(StudentModel(tempObj.getString("idno"),
                                        tempObj.getString("admissionno"),
                                        tempObj.getString("name"),
                                        tempObj.getString("fname"),
                                        tempObj.getString("fincome"),
                                        tempObj.getString("class"),
                                        tempObj.getString("section"),
                                        tempObj.getString("mobile")))
                            }
                        } else {
                            val msg = response.getString("msg")
                            showShortToast(this, msg)
                        }
                    }
                }
            } else {
                val msg = response.getString("msg")
                showShortToast(this, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any Volley failure, for request 100 or 200, gets the same server error message.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error)
    }

    /**
     * Code 100 updates the from label and 200 the to label; other codes are ignored.
     */
    override fun onDateSelected(date: String?, requestCode: Int) {
        when (requestCode) {
            100 -> {
                findViewById<TextView>(R.id.from_date_att).text = date
                // Parsed with the same GENERIC_DATE_FORMAT used for the default labels in
                // onCreate.
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                findViewById<TextView>(R.id.to_date_att).text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * The numbers the URLs send; month is 0-based here as in Calendar, hence the +1.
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

    // Marks the report view as opened from the teacher module
    fun addActivityFlag(intent: Intent) {
        intent.putExtra("parent_activity", 2)
    }
}
