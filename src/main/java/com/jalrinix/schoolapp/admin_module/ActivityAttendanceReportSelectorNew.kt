/*
 * Lets an admin pick a date range, class, section, month and student, then builds a report URL
 * from those choices and opens ActivityAttendanceReportView with it in the "web_url" extra. On
 * creation it fires two VolleyHandler requests: code 100 for class and section lists and code 200
 * for the session's students. Both answers arrive in the JSONObject overload of onLegitResponse,
 * which fills the spinners and studentListSimple. Date picks come back through onDateSelected and
 * onRawDateSet, which overwrite the day, month and year fields that the click handlers read when a
 * report button is tapped. Class and section choices filter studentListSimple into the student
 * spinner.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.os.Build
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
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class ActivityAttendanceReportSelectorNew : AppCompatActivity(), ResponseCallback, OnDateSelectedListener {

    /**
     * Day of month, 1-based month and year, kept as strings and sent as fdate/fmonth/fyear and
     * tdate/tmonth/tyear. onCreate sets them to today and tomorrow, and onRawDateSet replaces
     * them. Handlers read them at click time, so later picks are reflected.
     */
    private var fromDate: String = ""
    private var fromMonth: String = ""
    private var fromYear: String = ""
    private var toDate: String = ""
    private var toMonth: String = ""
    private var toYear: String = ""
    /**
     * Hold the Date parsed from the label text in onDateSelected; the URL builders use the string
     * fields instead.
     */
    private var fromDateObj : Date?= null
    private var toDateObj : Date?= null
    /**
     * Every student fetched by request 200, with a placeholder at index 0. onItemSelectedAction
     * filters this list, so it must be loaded before a class choice can show any students.
     */
    private val studentListSimple = ArrayList<StudentModel>()
    /**
     * Placeholder put at index 0 of every filtered student list, so that student spinner position
     * 0 means "no student chosen". The monthly and yearly handlers test that position.
     */
    private val spinnerPositionModel = StudentModel("", "", "Select Student", "", "","","NA","")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_report_recent)
        // The configured app colour is applied to the toolbar, the status bar (only on API 21 and
        // later, where statusBarColor exists) and every report button.
        val clr = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(clr)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window?.statusBarColor = clr
        findViewById<TextView>(R.id.tv_att_detail).setBackgroundColor(clr)
        findViewById<TextView>(R.id.tv_school_att).setBackgroundColor(clr)
        findViewById<TextView>(R.id.tv_att_calendar).setBackgroundColor(clr)
        findViewById<TextView>(R.id.tv_monthly_attendance).setBackgroundColor(clr)
        findViewById<TextView>(R.id.tv_yearly_attendance).setBackgroundColor(clr)
        findViewById<TextView>(R.id.tv_total_attendance_report).setBackgroundColor(clr)
        findViewById<TextView>(R.id.app_title).text = "Student Attendance Report"
        // Session and school id come from the "admin_login" preferences with an empty-string
        // default. They are captured once here and appended to every report URL.
        val mPrefs = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        val session = mPrefs.getString("session", "")
        val schoolID = mPrefs.getString("school_id", "")
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar.MONTH is zero-based, hence the +1. Day 31 of month 12 gives fromDate "31",
        // fromMonth "12", and after the one-day add below the to-fields roll over to day "1",
        // month "1" and the next year.
        fromDate = calendar.get(Calendar.DAY_OF_MONTH).toString()
        fromMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        fromYear = calendar.get(Calendar.YEAR).toString()
        // The default range ends the day after today, and the to-date label shows that shifted
        // date.
        calendar.add(Calendar.DATE, 1)
        toDate = calendar.get(Calendar.DAY_OF_MONTH).toString()
        toMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        toYear = calendar.get(Calendar.YEAR).toString()
        findViewById<TextView>(R.id.from_date_att).text = GENERIC_DATE_FORMAT.format(Date())
        findViewById<TextView>(R.id.to_date_att).text = GENERIC_DATE_FORMAT.format(calendar.time)
        // The picker is opened with request code 100 for the from-date and 200 for the to-date.
        // The same codes select the branch in onDateSelected and onRawDateSet.
        val dateSelector = DateSelector(this@ActivityAttendanceReportSelectorNew)
        findViewById<TextView>(R.id.from_date_att).setOnClickListener { dateSelector.showDatePicker(100) }
        findViewById<TextView>(R.id.to_date_att).setOnClickListener { dateSelector.showDatePicker(200) }

        // Class and section lists are requested only when online. If offline, the spinners stay
        // without adapters, so the class checks in the click handlers cannot pass.
        if (this@ActivityAttendanceReportSelectorNew.hasInternet()) {
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        }

        // Range report for one class. A class is required; the section is sent as an empty string
        // when none is chosen.
        findViewById<TextView>(R.id.tv_att_detail).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (hasInternet()) {
                    if (findViewById<Spinner>(R.id.spinner_class).isSelectionNotEmpty()) {
                        val cls = findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
                        val sec = if (findViewById<Spinner>(R.id.spinner_section).isSelectionNotEmpty()) {
                            findViewById<Spinner>(R.id.spinner_section).selectedItem.toString()
                        } else {
                            ""
                        }
                        // Query values are inserted as they stand, with no URL encoding, so a
                        // class or section containing spaces or '&' changes the query.
                        val url = GET_ATTENDANCE_SINGLE_DAY + "?fdate=" + fromDate +
                                "&fmonth=" + fromMonth +
                                "&fyear=" + fromYear +
                                "&tdate=" + toDate +
                                "&tmonth=" + toMonth +
                                "&tyear=" + toYear +
                                "&session=" + session +
                                "&school_id=" + schoolID +
                                "&class=" + cls +
                                "&section=" + sec

                        // Every report button hands the finished URL to the same viewer activity,
                        // tagged by addActivityFlag.
                        val i = Intent(this@ActivityAttendanceReportSelectorNew, ActivityAttendanceReportView::class.java)
                        addActivityFlag(i)
                        i.putExtra("web_url", url)
                        startActivity(i)
                    } else {
                        showShortToast("Please select class")
                    }
                } else {
                    showInternetUnavailable()
                }
            }
        })

        // School-wide range report: only the dates, session and school id are sent, so no class
        // check is made.
        findViewById<TextView>(R.id.tv_school_att).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (hasInternet()) {
                    val url = GET_ATTENDANCE_DETAIL_CLASS_WISE + "?fdate=" + fromDate +
                            "&fmonth=" + fromMonth +
                            "&fyear=" + fromYear +
                            "&tdate=" + toDate +
                            "&tmonth=" + toMonth +
                            "&tyear=" + toYear +
                            "&session=" + session +
                            "&school_id=" + schoolID
                    val i = Intent(this@ActivityAttendanceReportSelectorNew, ActivityAttendanceReportView::class.java)
                    addActivityFlag(i)
                    i.putExtra("web_url", url)
                    startActivity(i)
                } else {
                    showInternetUnavailable()
                }
            }
        })

        // Monthly report needs class position and month position both non-zero. The month spinner
        // position is sent as attendancemonth, so position 3 sends attendancemonth=3.
        findViewById<TextView>(R.id.tv_monthly_attendance).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (hasInternet()) {
                    val monthPos = findViewById<Spinner>(R.id.spinner_month).selectedItemPosition
                    if (findViewById<Spinner>(R.id.spinner_class).selectedItemPosition != 0) {
                        if (monthPos != 0) {
                            val cls = findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
                            // Read even when section position is 0 (the header text), but only put
                            // in the URL when the position is non-zero.
                            val sec = findViewById<Spinner>(R.id.spinner_section).selectedItem.toString()

                            // Student position 0 means the placeholder, so the class-level report
                            // is built and studentsection is added only for a real section. Any
                            // other position sends the chosen StudentModel's id to the
                            // student-wise endpoint without a section.
                            val monthWiseURL = if (findViewById<Spinner>(R.id.spinner_student).selectedItemPosition == 0) {
                                val query = if (findViewById<Spinner>(R.id.spinner_section).selectedItemPosition == 0) {
                                    "?studentclass=$cls" +
                                            "&attendancemonth=$monthPos" +
                                            "&session=$session" +
                                            "&school_id=$schoolID"
                                } else {
                                    "?studentclass=$cls" +
                                            "&studentsection=$sec" +
                                            "&attendancemonth=$monthPos" +
                                            "&session=$session" +
                                            "&school_id=$schoolID"
                                }
                                GET_MONTHLY_ATTENDANCE_REPORT + query
                            } else {
                                // With the safe cast, a non-StudentModel item makes stdModel null,
                                // and the template then writes "id=null".
                                val stdModel = (findViewById<Spinner>(R.id.spinner_student).selectedItem as? StudentModel)
                                val query = "?id=${stdModel?.id}" +
                                        "&studentclass=$cls" +
                                        "&attendancemonth=$monthPos" +
                                        "&session=$session" +
                                        "&school_id=$schoolID"
                                GET_MONTHLY_ATTENDANCE_REPORT_STUDENT_WISE + query
                            }

                            val i = Intent(this@ActivityAttendanceReportSelectorNew, ActivityAttendanceReportView::class.java)
                            addActivityFlag(i)
                            i.putExtra("web_url", monthWiseURL)
                            startActivity(i)
                        } else {
                            showShortToast("Please select month")
                        }
                    } else {
                        showShortToast("Please select class")
                    }
                } else {
                    showInternetUnavailable()
                }
            }
        })

        // Same selection rules as the monthly report, with no month parameter and the yearly
        // endpoints.
        findViewById<TextView>(R.id.tv_yearly_attendance).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (hasInternet()) {
                    if (findViewById<Spinner>(R.id.spinner_class).selectedItemPosition != 0) {
                        val cls = findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
                        val sec = findViewById<Spinner>(R.id.spinner_section).selectedItem.toString()
                        // Position 0 of the student spinner is the placeholder, so this branch
                        // gives the class or class-and-section report.
                        val yearlyURL = if (findViewById<Spinner>(R.id.spinner_student).selectedItemPosition == 0) {
                            //student not selected
                            val query = if (findViewById<Spinner>(R.id.spinner_section).selectedItemPosition == 0) {
                                "?studentclass=$cls" +
                                        "&session=$session" +
                                        "&school_id=$schoolID"
                            } else {
                                "?studentclass=$cls" +
                                        "&studentsection=$sec" +
                                        "&session=$session" +
                                        "&school_id=$schoolID"
                            }
                            GET_YEARLY_ATTENDANCE_REPORT + query
                        } else {
                            val stdModel = (findViewById<Spinner>(R.id.spinner_student).selectedItem as? StudentModel)
                            val query = "?id=${stdModel?.id}" +
                                    "&studentclass=$cls" +
                                    "&session=$session" +
                                    "&school_id=$schoolID"
                            GET_YEARLY_ATTENDANCE_REPORT_STUDENT_WISE + query
                        }
                        val i = Intent(this@ActivityAttendanceReportSelectorNew, ActivityAttendanceReportView::class.java)
                        addActivityFlag(i)
                        i.putExtra("web_url", yearlyURL)
                        startActivity(i)
                    } else {
                        showShortToast("Please select class")
                    }
                } else {
                    showInternetUnavailable()
                }
            }
        })

        // Total report per student over the date range. It uses hasInternetWithAlert and has no
        // else branch, so nothing more runs here when that check fails.
        findViewById<TextView>(R.id.tv_total_attendance_report).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (hasInternetWithAlert()) {
                    // Class is required and section falls back to an empty string, the same rules
                    // as the range report above.
                    if (findViewById<Spinner>(R.id.spinner_class).isSelectionNotEmpty()) {
                        val cls = findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
                        val sec = if (findViewById<Spinner>(R.id.spinner_section).isSelectionNotEmpty()) {
                            findViewById<Spinner>(R.id.spinner_section).selectedItem.toString()
                        } else {
                            ""
                        }
                        val url = GET_ATTENDANCE_STUDENT_TOTAL + "?fdate=" + fromDate +
                                "&fmonth=" + fromMonth +
                                "&fyear=" + fromYear +
                                "&tdate=" + toDate +
                                "&tmonth=" + toMonth +
                                "&tyear=" + toYear +
                                "&session=" + session +
                                "&school_id=" + schoolID +
                                "&class=" + cls +
                                "&section=" + sec
                        val i = Intent(this@ActivityAttendanceReportSelectorNew, ActivityAttendanceReportView::class.java)
                        addActivityFlag(i)
                        i.putExtra("web_url", url)
                        startActivity(i)
                    } else {
                        showShortToast("Please select class")
                    }
                }
            }
        })

        // Student list request (code 200) filtered only by session; class and section filtering
        // happens locally in onItemSelectedAction.
        if (this@ActivityAttendanceReportSelectorNew.hasInternet()) {
            VolleyHandler.addRequestWithoutPostParam(this, STUDENT + "?session=$session", 200, 2)
        }

        // Placeholder "Select Student" entry at the head of the student list.
        studentListSimple.add(spinnerPositionModel)

        // Position 0 is the "Select Class" header, so only a real class rebuilds the student
        // spinner.
        findViewById<Spinner>(R.id.spinner_class).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position != 0) onItemSelectedAction()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Any section position rebuilds the list, including 0, which then matches every section of
        // the chosen class.
        findViewById<Spinner>(R.id.spinner_section).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onItemSelectedAction()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // The builder is created on the first tap; show() creates and displays a dialog from it on
        // each tap.
        val yearListDialog by lazy{
            AlertDialog.Builder(this@ActivityAttendanceReportSelectorNew)
        }
        // Calendar view button needs a class and a month, checked in that order, before the dialog
        // opens.
        findViewById<TextView>(R.id.tv_att_calendar).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if (hasInternet()){
                    if (findViewById<Spinner>(R.id.spinner_class).selectedItemPosition!=0){
                        if (findViewById<Spinner>(R.id.spinner_month).selectedItemPosition!=0){
                            yearListDialog.show()
                        }else{
                            this@ActivityAttendanceReportSelectorNew.showShortToast("Please select month")
                        }
                    }else{
                        this@ActivityAttendanceReportSelectorNew.showShortToast("Please select class")
                    }
                }else{
                    this@ActivityAttendanceReportSelectorNew.showInternetUnavailable()
                }
            }
        })
    }

    /**
     * Rebuilds the student spinner from studentListSimple. The filter uses the spinners' current
     * text, so the request 200 data must already be loaded. The success branch for code 200 does
     * not call this, so students that arrive after a class pick appear only after the next class
     * or section selection.
     */
    private fun onItemSelectedAction() {
        val className = findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
        val section = findViewById<Spinner>(R.id.spinner_section).selectedItem.toString()
        showLog("cls->$className///sec->$section")
        // A fresh list with the placeholder first, so index 0 keeps its "no student" meaning after
        // filtering.
        val studentListProcessed = ArrayList<StudentModel>().apply { add(0, spinnerPositionModel) }

        // Class and section match ignoring case. Class "5a" matches a student in "5A"; with
        // section position 0, all sections of that class are kept.
        val oneClassStudentList = studentListSimple.filter {
            it.className.equals(className, true) && (if (findViewById<Spinner>(R.id.spinner_section).selectedItemPosition == 0) {
                //No section selected
                true
            } else {
                it.section.equals(section, true)
            })
        }

        studentListProcessed.addAll(oneClassStudentList)

        // A new adapter on every call, so the student selection returns to the placeholder
        // whenever class or section changes.
        findViewById<Spinner>(R.id.spinner_student).adapter = AttStudentSpinnerAdapter(this@ActivityAttendanceReportSelectorNew, studentListProcessed)
    }

    /**
     * The String and JSONArray overloads only pass through to ResponseCallback; both requests here
     * are handled as JSONObject.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Routes by request code only when status is 1. optInt gives 0 for a missing status, which
     * falls to the else branch and shows "msg". A missing key anywhere, including "msg", throws
     * and ends in showJSONError.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        try {

            if (response.optInt("status") == 1) {
                when (requestCode) {
                    100 -> {
                        // Header entries go in at index 0, so spinner position 0 is the "nothing
                        // chosen" test used by the click handlers and listeners.
                        val sp1 = ArrayList<String>()
                        val sp2 = ArrayList<String>()
                        sp1.add(0, "Select Class")
                        sp2.add(0, "Select Section")
                        val data = response.getJSONObject("data")
                        val classArr = data.getJSONArray("class")
                        val secArr = data.getJSONArray("section")
                        for (i in 0 until classArr.length()) {
                            sp1.add(classArr.getString(i))
                        }
                        for (i in 0 until secArr.length()) {
                            sp2.add(secArr.getString(i))
                        }

                        // Class and section spinners get new adapters from the server arrays; the
                        // month spinner is filled from the month_name resource at the same time.
                        findViewById<Spinner>(R.id.spinner_class).adapter = BookTypeSpinnerAdapter(this@ActivityAttendanceReportSelectorNew, sp1.toTypedArray())
                        findViewById<Spinner>(R.id.spinner_section).adapter = BookTypeSpinnerAdapter(this@ActivityAttendanceReportSelectorNew, sp2.toTypedArray())
                        //month list
                        findViewById<Spinner>(R.id.spinner_month).adapter = BookTypeSpinnerAdapter(this@ActivityAttendanceReportSelectorNew, resources.getStringArray(R.array.month_name))
                    }

                    // Replaces the whole student list. Because clear() runs first, a missing field
                    // in any entry throws mid-loop and leaves only the placeholder and the
                    // students read before it.
                    200 -> {
                        if (response.optInt("status") == 1) {
                            val data = response.getJSONObject("data")
                            studentListSimple.clear()
                            // This placeholder is built with different constructor values from
                            // spinnerPositionModel, and it only ever sits in the unfiltered list.
                            studentListSimple.add(StudentModel("", "", "Select Student", "", "","","",""))
                            with(data.getJSONArray("student")) {
                                for (i in 0 until this.length()) {
                                    val studentJSON = getJSONObject(i)
                                    // Constructor order follows the JSON keys: idno, admissionno,
                                    // name, fname, fincome, class, section, mobile. getString
                                    // throws on any absent key.
                                    studentListSimple.add(StudentModel(
                                            studentJSON.getString("idno"),
                                            studentJSON.getString("admissionno"),
                                            studentJSON.getString("name"),
                                            studentJSON.getString("fname"),
                                            studentJSON.getString("fincome"),
                                            studentJSON.getString("class"),
                                            studentJSON.getString("section"),
                                            studentJSON.getString("mobile")))
                                }
                            }
                        } else {
                            // A non-1 status here shows the server message instead of touching the
                            // list.
                            val msg = response.getString("msg")
                            showShortToast(msg)
                        }
                    }
                }
            } else {
                val msg = response.getString("msg")
                showShortToast(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Any network failure for either request shows a server error. The spinners or student list
     * keep whatever they held before.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError()
        showLog(error)
    }

    /**
     * Receives the formatted date for the label and parses it back with the same format. Code 100
     * updates the from side, 200 the to side, and other codes are ignored.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        when(requestCode){
            100-> {
                findViewById<TextView>(R.id.from_date_att).text = date
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
            200->{
                findViewById<TextView>(R.id.to_date_att).text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * Month is incremented to match the 1-based values set in onCreate, so a picker month of 0
     * becomes fmonth "1". These fields, not the labels, are what the URLs send.
     */
    override fun onRawDateSet(year: Int, month: Int, day: Int, requestCode: Int) {
        when(requestCode){
            100->{
                fromDate = "$day"
                fromMonth = "${month + 1}"
                fromYear = "$year"
            }
            200->{
                toDate = "$day"
                toMonth = "${month + 1}"
                toYear = "$year"
            }
        }

    }

    /**
     * Every intent to the report viewer carries parent_activity = 2.
     */
    internal fun addActivityFlag(i: Intent) {
        i.putExtra("parent_activity", 2)
    }

}
