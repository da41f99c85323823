/*
 * Lets the user pick dates, a class and a section, then builds query-string URLs for three
 * attendance reports and opens each in ActivityAttendanceReportView under the "web_url" extra. The
 * three reports are one class on one day, all classes on one day, and one class over a date range.
 * onCreate themes the toolbar, wires the three report buttons, seeds the dates through dateSetup
 * and, when online, asks VolleyHandler for the class and section lists. That reply reaches
 * onLegitResponse, which fills all four spinners. Date picks come back through onDateSelected and
 * onRawDateSet, keyed by the request codes 100 to 400 that dateSetup hands to DateSelector.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.WEB_STUDENT_ATTENDANCE_REPORT_ALL_CLASS
import com.jalrinix.schoolapp.utils.WEB_STUDENT_ATTENDANCE_REPORT_CLASS_WISE
import com.jalrinix.schoolapp.utils.WEB_STUDENT_ATTENDANCE_REPORT_DATE_WISE
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_student_attendance_report.*
import org.json.JSONArray
import org.json.JSONObject

class ActivityStudentAttendanceReport : AppCompatActivity(), ResponseCallback, OnDateSelectedListener {

    /**
     * Day, 1-based month and year of the range start as strings, written by dateSetup and by
     * onRawDateSet for code 100.
     */
    private var fromDate = ""
    private var fromMonth = ""
    private var fromYear = ""
    /**
     * Range end parts, seeded to tomorrow by dateSetup and overwritten by onRawDateSet for code
     * 200.
     */
    private var toDate = ""
    private var toMonth = ""
    private var toYear = ""
    /**
     * Written only by onRawDateSet for code 300; code 400 has no matching string fields.
     */
    private var sdrDate = ""
    private var sdrMonth = ""
    private var sdrYear = ""

    /**
     * These Date values, not the TextView strings, are what the report buttons format with
     * SERVER_DATE_FORMAT; they start null and are first set at the end of dateSetup.
     */
    private var overallReportDateObj: Date? = null
    private var classReportDateObj: Date? = null
    private var fromDateObj: Date? = null
    private var toDateObj: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_attendance_report)

        /* <<<<<<<<<< Set Toolbar With UP Navigation Arrow Icon >>>>>>>>>>>> */
        setSupportActionBar(dashboard_toolbar)
        // supportActionBar is nullable, so each call is guarded before the double-bang access.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        /* <<<<<<<<<< Responsive UI By Applying Current Theme Color >>>>>>>>>>>> */
        val appColor = getAppColor(this)
        if (dashboard_toolbar != null) {
            dashboard_toolbar.setBackgroundColor(appColor)
        }
        if (window != null) {
            window.statusBarColor = appColor
        }
        app_title.text = "Student Attendance Report"

        // Empty when the launching intent has no "session" extra; it is appended unchanged to
        // every report URL.
        val session = intent?.getStringExtra("session") ?: ""

        tv_stu_cls_wise_att_report.setBackgroundColor(appColor)
        tv_stu_cls_wise_att_report.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A class must be chosen, otherwise only a toast is shown; the section is
                // optional.
                if (spinner_class_wise_class.isSelectionNotEmpty()) {
                    val date = SERVER_DATE_FORMAT.format(classReportDateObj)
                    val cls = spinner_class_wise_class.selectedItem
                    var section = ""
                    if (spinner_class_wise_section.isSelectionNotEmpty()) {
                        section = spinner_class_wise_section.selectedItem.toString()
                    }
                    // With class "5" and no section this yields
                    // "...?date=<date>&class=5&section=&session=<session>", where date comes from
                    // the code 400 picker.
                    openWebView(WEB_STUDENT_ATTENDANCE_REPORT_CLASS_WISE + "?date=" + date +
                            "&class=" + cls + "&section=" + section + "&session=" + session)
                } else showShortToast(tv_stu_cls_wise_att_report, "Please select class to view report..!")
            }
        })

        tv_stu_all_cls_att_report.setBackgroundColor(appColor)
        tv_stu_all_cls_att_report.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Needs no class; the date comes from the code 300 picker on
                // tv_date_single_day_report.
                val date = SERVER_DATE_FORMAT.format(overallReportDateObj)
                openWebView(WEB_STUDENT_ATTENDANCE_REPORT_ALL_CLASS + "?date=$date&session=$session")
            }
        })

        tv_stu_date_wise_att_report.setBackgroundColor(appColor)
        tv_stu_date_wise_att_report.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (spinner_date_wise_class.isSelectionNotEmpty()) {
                    // From and to come from the code 100 and code 200 pickers respectively.
                    val fDate = SERVER_DATE_FORMAT.format(fromDateObj)
                    val tDate = SERVER_DATE_FORMAT.format(toDateObj)
                    val cls = spinner_date_wise_class.selectedItem
                    var section = ""
                    if (spinner_date_wise_section.isSelectionNotEmpty()) {
                        section = spinner_date_wise_section.selectedItem.toString()
                    }

                    openWebView(
                        WEB_STUDENT_ATTENDANCE_REPORT_DATE_WISE + "?class=" + cls +
                                "&section=" + section + "&fdate=" + fDate +
                                "&tdate=" + tDate + "&session=" + session
                    )
                } else showShortToast(tv_stu_date_wise_att_report, "Please select class to view report..!")
            }
        })

        dateSetup()

        // Request code 100 routes the reply to the spinner-filling branch of onLegitResponse; when
        // offline no request is sent and the spinners get no adapter.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        }
    }

    /**
     * Maps the toolbar up arrow to back navigation; other items are reported as not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Seeds today into both single-day fields and the range start, and tomorrow into the range
     * end. It then wires each date TextView to a picker request code and parses the shown text
     * into the Date fields.
     */
    private fun dateSetup() {

        val calendar = Calendar.getInstance()
        calendar.time = Date()

        fromDate = calendar[Calendar.DAY_OF_MONTH].toString()
        // Calendar.MONTH is 0-based, so March gives 2 and is stored as "3".
        fromMonth = (calendar[Calendar.MONTH] + 1).toString()
        fromYear = calendar[Calendar.YEAR].toString()

        // Moving the calendar one day ahead sets the default range end to tomorrow; Calendar rolls
        // over month and year, so a 31 December start ends on 1 January of the next year.
        calendar.add(Calendar.DATE, 1)
        toDate = calendar[Calendar.DAY_OF_MONTH].toString()
        toMonth = (calendar[Calendar.MONTH] + 1).toString()
        toYear = calendar[Calendar.YEAR].toString()

        tv_class_wise_att_report.text = GENERIC_DATE_FORMAT.format(Date())
        tv_date_single_day_report.text = GENERIC_DATE_FORMAT.format(Date())

        from_date_att_teacher.text = GENERIC_DATE_FORMAT.format(Date())
        // calendar now holds tomorrow, unlike the Date() used for the other fields.
        to_date_att_teacher.text = GENERIC_DATE_FORMAT.format(calendar.time)

        // One selector serves all four fields; the request code passed to chooseDate tells the
        // callbacks which field the result belongs to.
        val selector = DateSelector(this)

        from_date_att_teacher.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selector.chooseDate(
                    "dd-MM-yyyy", Locale.getDefault(), 100,
                    false
                )
            }
        })

        to_date_att_teacher.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selector.chooseDate(
                    "dd-MM-yyyy", Locale.getDefault(), 200,
                    false
                )
            }
        })

        tv_date_single_day_report.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selector.chooseDate(
                    "dd-MM-yyyy", Locale.getDefault(), 300,
                    false
                )
            }
        })

        tv_class_wise_att_report.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selector.chooseDate(
                    "dd-MM-yyyy", Locale.getDefault(), 400,
                    false
                )
            }
        })

        // Both single-day objects parse the same text, which is today here. Going through the
        // displayed text drops the time of day, so the stored Date matches what the user sees.
        classReportDateObj = GENERIC_DATE_FORMAT.parse(tv_date_single_day_report.text.toString())
        overallReportDateObj = GENERIC_DATE_FORMAT.parse(tv_date_single_day_report.text.toString())
        fromDateObj = GENERIC_DATE_FORMAT.parse(from_date_att_teacher.text.toString())
        toDateObj = GENERIC_DATE_FORMAT.parse(to_date_att_teacher.text.toString())
    }

    /**
     * Code 300 updates overallReportDateObj and code 400 updates classReportDateObj. Parsing
     * expects the picker string to match GENERIC_DATE_FORMAT; otherwise DateFormat.parse throws
     * ParseException.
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

            300 -> {
                tv_date_single_day_report.text = date
                overallReportDateObj = GENERIC_DATE_FORMAT.parse(date)
            }

            400 -> {
                tv_class_wise_att_report.text = date
                classReportDateObj = GENERIC_DATE_FORMAT.parse(date)
            }
        }
    }

    /**
     * month arrives 0-based and is stored plus one; code 400 is not handled here, so only its Date
     * object changes.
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

            300 -> {
                sdrDate = dayOfMonth.toString()
                sdrMonth = (month + 1).toString()
                sdrYear = year.toString()
            }
        }
    }

    /**
     * A status of 1 means success; any other value shows the server's "msg". Any exception from
     * missing keys or wrong types is caught and shown as a JSON error.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        response.safeDebugLog()
        try {
            if (response.optInt("status") == 1) {
                when (requestCode) {
                    100 -> {
                        val classList = ArrayList<String>()
                        val sectionList = ArrayList<String>()

                        // The placeholder sits at index 0 ahead of the server values, so real
                        // entries start at position 1.
                        classList.add(0, "Select Class")
                        sectionList.add(0, "Select Section")

                        val data = response.getJSONObject("data")
                        val classArray = data.getJSONArray("class")
                        val sectionArray = data.getJSONArray("section")

                        for (i in 0 until classArray.length()) {
                            classList.add(classArray.getString(i))
                        }

                        for (i in 0 until sectionArray.length()) {
                            sectionList.add(sectionArray.getString(i))
                        }

                        // The same adapter instance backs the class spinner in both report
                        // sections, and likewise for section.
                        val classSpAdapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())
                        val sectionSpAdapter =
                            BookTypeSpinnerAdapter(this, sectionList.toTypedArray())

                        spinner_class_wise_class.adapter = classSpAdapter
                        spinner_class_wise_section.adapter = sectionSpAdapter

                        spinner_date_wise_class.adapter = classSpAdapter
                        spinner_date_wise_section.adapter = sectionSpAdapter
                    }
                }

            } else {
                // getString throws if "msg" is absent, which falls into the catch below.
                val msg = response.getString("msg")
                showShortToast(this, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any network failure, whatever the request code, shows the same generic server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        error.safeDebugLog()
    }

    /**
     * Passes the finished URL as the "web_url" extra for the report viewer to load.
     */
    fun openWebView(webURL: String) {
        val intent = Intent(this, ActivityAttendanceReportView::class.java)
        intent.putExtra("web_url", webURL)
        startActivity(intent)
    }
}
