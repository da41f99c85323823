/*
 * An admin screen that lets the user pick a date range, class, section, month and student, then
 * builds a report URL and opens it in ActivityAttendanceReportView. On creation it starts two
 * network requests. Request 100 fills the class, section and month spinners, and request 200 loads
 * the full student list. Both replies come back through onLegitResponse, keyed by request code.
 * The class and section spinners call onItemSelectedAction, which filters the stored student list
 * into the student spinner. Date picks arrive through two callbacks using codes 100 and 200: one
 * updates the labels, the other updates the numeric fields that go into the query strings.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.spinner.AttStudentSpinnerAdapter
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_ATTENDANCE_DETAIL
import com.jalrinix.schoolapp.utils.GET_ATTENDANCE_DETAIL_CLASS_WISE
import com.jalrinix.schoolapp.utils.GET_MONTHLY_ATTENDANCE_REPORT
import com.jalrinix.schoolapp.utils.GET_MONTHLY_ATTENDANCE_REPORT_STUDENT_WISE
import com.jalrinix.schoolapp.utils.GET_YEARLY_ATTENDANCE_REPORT
import com.jalrinix.schoolapp.utils.GET_YEARLY_ATTENDANCE_REPORT_STUDENT_WISE
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_attendance_report_new.*
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

/**
 * Receives network replies as a ResponseCallback and picker results as an OnDateSelectedListener;
 * both kinds of callback are routed by integer request code.
 */
class ActivityAttendanceReportSelector : AppCompatActivity(), ResponseCallback,
    OnDateSelectedListener {

    /**
     * Holds every student from the request 200 reply, unfiltered; onItemSelectedAction derives the
     * per-class spinner list from it each time.
     */
    private val studentListSimple = arrayListOf<StudentModel>()
    /**
     * Placed at position 0 of every student spinner list, so position 0 means no student chosen
     * and the report handlers build a class-wide URL instead of a student one.
     */
    private val spinnerPositionModel = StudentModel("", "", "Select Student", "", "", "", "NA", "")

    /**
     * Day, month and year are kept as strings because they are pasted straight into query
     * parameters; months are one-based.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""
    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""

    private var fromDateObj: Date? = null
    private var toDateObj: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_report_new)

        val appColor = getAppColor()

        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        tv_att_detail.setBackgroundColor(appColor)
        tv_school_att.setBackgroundColor(appColor)
        tv_att_calendar.setBackgroundColor(appColor)
        tv_monthly_attendance.setBackgroundColor(appColor)
        tv_yearly_attendance.setBackgroundColor(appColor)

        app_title.text = "Attendance Report"

        val session: String?
        val schoolId: String?

        val loginPref = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        session = loginPref.getString("session", "")
        schoolId = loginPref.getString("school_id", "")

        // Defaults the range to today through tomorrow. Calendar.MONTH is zero-based, hence the
        // +1. On the last day of a month, add(DATE, 1) rolls the month and, in December, the year,
        // so toDate becomes 1 and toMonth the next month.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        fromDate = calendar[Calendar.DATE].toString()
        fromMonth = (calendar[Calendar.MONTH] + 1).toString()
        fromYear = calendar[Calendar.YEAR].toString()
        calendar.add(Calendar.DATE, 1)
        toDate = calendar[Calendar.DATE].toString()
        toMonth = (calendar[Calendar.MONTH] + 1).toString()
        toYear = calendar[Calendar.YEAR].toString()

        // The labels show formatted text, while the numeric fields above are what the URLs use; a
        // picker selection updates both through onDateSelected and onRawDateSet.
        from_date_att.text = GENERIC_DATE_FORMAT.format(Date())
        to_date_att.text = GENERIC_DATE_FORMAT.format(calendar.time)

        // request code 100 picks the start date, 200 the end date
        val dateSelector = DateSelector(this)
        from_date_att.setOnClickListener { dateSelector.showDatePicker(100) }
        to_date_att.setOnClickListener { dateSelector.showDatePicker(200) }

        // Offline at start, this request is never sent, so the class, section and month spinners
        // get no adapters.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                CLASS_SECTION,
                100,
                2
            )
        }

        // The detail report uses only the date range, session and school id; class, section and
        // student selections are ignored.
        tv_att_detail.setOnClickListener {
            if (hasInternet(this)) {
                val url = GET_ATTENDANCE_DETAIL + "?fdate=" +
                        fromDate + "&fmonth=" + fromMonth + "&fyear=" +
                        fromYear + "&tdate=" + toDate + "&tmonth=" + toMonth +
                        "&tyear=" + toYear + "&session=" + session + "&school_id=" + schoolId

                // Every report opens the same viewer and differs only in the web_url extra;
                // addActivityFlag also tags the intent with parent_activity.
                startActivity(Intent(this, ActivityAttendanceReportView::class.java).apply {
                    addActivityFlag()
                    putExtra("web_url", url)
                })
            } else {
                showInternetUnavailable(this)
            }
        }

        tv_school_att.setOnClickListener {
            if (hasInternet(this)) {
                val url = GET_ATTENDANCE_DETAIL_CLASS_WISE + "?fdate=" +
                        fromDate + "&fmonth=" + fromMonth + "&fyear=" +
                        fromYear + "&tdate=" + toDate + "&tmonth=" + toMonth +
                        "&tyear=" + toYear + "&session=" + session + "&school_id=" + schoolId

                startActivity(Intent(this, ActivityAttendanceReportView::class.java).apply {
                    addActivityFlag()
                    putExtra("web_url", url)
                })
            } else {
                showInternetUnavailable(this)
            }
        }

        tv_monthly_attendance.setOnClickListener {
            if (hasInternet(this)) {
                // The month spinner position is sent as the month number, e.g. position 3 becomes
                // attendancemonth=3; position 0 is rejected below.
                val monthPosition = spinner_month.selectedItemPosition

                if (spinner_class.selectedItemPosition != 0) {
                    if (monthPosition != 0) {
                        val className = spinner_class.selectedItem.toString()
                        val sectionName = spinner_section.selectedItem.toString()

                        var url: String

                        // With the placeholder student selected, the URL is class-wide;
                        // studentsection is added only when a real section (position above 0) is
                        // chosen.
                        if (spinner_student.selectedItemPosition == 0) {
                            val params = when {
                                !(spinner_section.selectedItemPosition == 0) -> "?studentclass=$className" +
                                        "&studentsection=$sectionName" +
                                        "&attendancemonth=$monthPosition&session=$session&school_id=$schoolId"
                                else -> "?studentclass=$className&attendancemonth=$monthPosition" +
                                        "&session=$session&school_id=$schoolId"
                            }

                            url = GET_MONTHLY_ATTENDANCE_REPORT + params
                        } else {
                            // If the selected item is not a StudentModel, the cast gives null and
                            // the id parameter becomes the text "null".
                            val studentModel = spinner_student.selectedItem as? StudentModel
                            // The student-wise query sends the id and class but no section.
                            val params = "?id=${studentModel?.id}&studentclass=$className&attendancemonth=$monthPosition" +
                                    "&session=$session&school_id=$schoolId"

                            url = GET_MONTHLY_ATTENDANCE_REPORT_STUDENT_WISE + params
                        }

                        startActivity(Intent(this, ActivityAttendanceReportView::class.java).apply {
                            addActivityFlag()
                            putExtra("web_url", url)
                        })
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

        tv_yearly_attendance.setOnClickListener {
            if (hasInternet(this)) {
                // The yearly report needs only a class; unlike the monthly one it sends no month
                // parameter.
                val clsPosition = spinner_class.selectedItemPosition

                if (clsPosition != 0) {
                    val className = spinner_class.selectedItem.toString()
                    val sectionName = spinner_section.selectedItem.toString()

                    var url: String

                    if (spinner_student.selectedItemPosition == 0) {
                        val params = when {
                            !(spinner_section.selectedItemPosition == 0) -> "?studentclass=$className" +
                                    "&studentsection=$sectionName" +
                                    "&session=$session&school_id=$schoolId"
                            else -> "?studentclass=$className" +
                                    "&session=$session&school_id=$schoolId"
                        }
                        url = GET_YEARLY_ATTENDANCE_REPORT + params
                    } else {
                        val studentModel = spinner_student.selectedItem as? StudentModel
                        val params = "?id=${studentModel?.id}&studentclass=$className" +
                                "&session=$session&school_id=$schoolId"
                        url = GET_YEARLY_ATTENDANCE_REPORT_STUDENT_WISE + params
                    }

                    startActivity(Intent(this, ActivityAttendanceReportView::class.java).apply {
                        addActivityFlag()
                        putExtra("web_url", url)
                    })
                } else {
                    showShortToast(this, "Please select class")
                }
            } else {
                showInternetUnavailable(this)
            }
        }

        // Loads the student list as request 200, filtered only by session; it is parsed in
        // onLegitResponse.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                this, STUDENT +
                        "?session=$session", 200, 2
            )
        }

        // Keeps the list non-empty before the request 200 reply arrives; that reply clears the
        // list and rebuilds it with its own placeholder.
        studentListSimple.add(spinnerPositionModel)

        // Position 0 (Select Class) is ignored, so returning to it keeps the previous student
        // list. The section listener below refreshes on every position, and position 0 there
        // removes the section filter.
        spinner_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position != 0) onItemSelectedAction()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spinner_section.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onItemSelectedAction()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The builder is created on the first tv_att_calendar click that passes the class and
        // month checks, and the same builder is reused after that.
        val yearList by lazy {
            AlertDialog.Builder(this)
        }
        // Requires the same class and month selections as the monthly report before showing the
        // dialog.
        tv_att_calendar.setOnClickListener {
            if (hasInternet(this)) {
                if (spinner_class.selectedItemPosition != 0) {
                    if (spinner_month.selectedItemPosition != 0) {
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
    }

    /**
     * Rebuilds the student spinner as the placeholder followed by the students whose class matches
     * the selected class, ignoring case. A section match is also required when the section
     * position is above 0. Example: class "5" with section position 0 lists every class-5 student
     * in any section.
     */
    private fun onItemSelectedAction() {
        val cls = spinner_class.selectedItem.toString()
        val sec = spinner_section.selectedItem.toString()

        showLog(this, "cls->$cls///sec->$sec")

        val studentModelList = arrayListOf<StudentModel>()
        studentModelList.add(0, spinnerPositionModel)

        studentModelList.addAll(studentListSimple.filter { model ->
            (model.className.equals(cls, true)) && (if (spinner_section.selectedItemPosition == 0)
                true else model.section.equals(sec, true))
        })

        // Installing a new adapter puts the spinner back on the placeholder, so changing class or
        // section clears any earlier student choice.
        spinner_student.adapter = AttStudentSpinnerAdapter(this, studentModelList)
    }

    /**
     * Any status other than 1 shows the server's msg. Any JSON exception, including a missing key
     * in either branch, falls to the catch and shows a generic JSON error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)

        try {
            if (response.optInt("status") == 1) {
                when (requestCode) {
                    // Placeholders go first so that position 0 means "none" for class and section,
                    // which every click handler checks. The month spinner is also filled here, so
                    // it stays empty until this reply succeeds.
                    100 -> {
                        val clsList = arrayListOf<String>()
                        val secList = arrayListOf<String>()

                        clsList.add(0, "Select Class")
                        secList.add(0, "Select Section")

                        val dataObj = response.getJSONObject("data")
                        val clsObj = dataObj.getJSONArray("class")
                        val secObj = dataObj.getJSONArray("section")

                        // Class and section names keep the server's order; they are later matched
                        // against each student's class and section text in onItemSelectedAction.
                        for (i in 0 until clsObj.length()) clsList.add(clsObj.getString(i))
                        for (i in 0 until secObj.length()) secList.add(secObj.getString(i))

                        spinner_class.adapter = BookTypeSpinnerAdapter(this,
                            clsList.toTypedArray())

                        spinner_section.adapter = BookTypeSpinnerAdapter(
                            this,
                            secList.toTypedArray()
                        )

                        spinner_month.adapter = BookTypeSpinnerAdapter(
                            this,
                            resources.getStringArray(R.array.month_name)
                        )
                    }
                    200 -> {
                        if (response.optInt("status") == 1) {
                            val dataObj = response.getJSONObject("data")

                            // Clearing first means a repeated reply replaces the list instead of
                            // appending duplicates.
                            studentListSimple.clear()
                            studentListSimple.add(StudentModel("", "", "Select Student",
                                "", "", "", "", ""))
                            val studentArray = dataObj.getJSONArray("student")

                            val size = studentArray.length()
                            for (i in 0 until size) {
                                val obj = studentArray.getJSONObject(i)

                                // getString throws on any missing key, which stops the loop and
                                // goes to the catch; students already added stay in the list.
                                studentListSimple.add(
                                    StudentModel(
                                        obj.getString("idno"),
                                        obj.getString("admissionno"),
                                        obj.getString("name"),
                                        obj.getString("fname"),
                                        obj.getString("fincome"),
                                        obj.getString("class"),
                                        obj.getString("section"),
                                        obj.getString("mobile")
                                    )
                                )
                            }
                        } else {
                            val msg = response.getString("msg")
                            showShortToast(this, msg)
                        }
                    }
                }
            } else {
                // If msg is absent, getString throws and the catch shows the JSON error toast
                // instead.
                val msg = response.getString("msg")
                showShortToast(this, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Both request codes get the same generic message, and spinners stay as they were, so a failed
     * request 100 leaves them without adapters.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error)
    }

    /**
     * Codes 100 and 200 match the showDatePicker calls in onCreate, for the start and end dates.
     * This callback updates the visible label and the parsed Date.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when (requestCode) {
            100 -> {
                from_date_att.text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200 -> {
                to_date_att.text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * Sets the numeric fields used in the URLs, adding one to the month as onCreate does with
     * Calendar.MONTH, so both paths give one-based months.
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
     * Adds the parent_activity extra with value 2; every report launch in this class calls it
     * inside an Intent apply block.
     */
    fun Intent.addActivityFlag() {
        putExtra("parent_activity", 2)
    }
    /**
     * On the JVM the extension above compiles to addActivityFlag(Intent), the same signature as
     * this function, so JvmName gives this one a different JVM name to avoid the clash.
     */
    @JvmName("addActivityFlagOf") fun addActivityFlag(intent: Intent) = intent.addActivityFlag()
}
