/*
 * Shows an admin report of face attendance for one day or a date range, chosen with two date
 * pickers and requested with one of three buttons. Picker results arrive through onDateSelected
 * and onRawDateSet, which fill the shared date fields keyed by request code 100 or 200.
 * initialDateSetup fills the same fields first, so every button has values before any pick. Each
 * button starts a fetch on an IO coroutine, then switches to the main thread to decode the JSON
 * with Gson and replace the RecyclerView adapter. The single-day fetch reads only the raw from-day
 * fields, while the total and monthly fetches read only the server-format strings.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.AdapterSingleFaceAttendance
import com.jalrinix.schoolapp.adapter.recycler.AdapterTotalFaceAttendance
import com.jalrinix.schoolapp.model.SingleDayFaceAttendanceModel
import com.jalrinix.schoolapp.model.TotalFaceAttendanceModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_FACE_ATTENDANCE_REPORT_SINGLE
import com.jalrinix.schoolapp.utils.GET_FACE_ATTENDANCE_REPORT_TOTAL
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import com.jalrinix.schoolapp.utils.date_selector.OnDateSelectedListener
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Admin — face-attendance report page (single-day, total and monthly reports).
 */
class ActivityFaceAttendanceReport : AppCompatActivity(), OnDateSelectedListener {

    /**
     * Server-format strings sent as from_date and to_date by the total and monthly reports. The
     * monthly button overwrites them with month bounds, and later total requests reuse those
     * bounds until a picker sets them again.
     */
    private var fromDateServer = ""
    private var toDateServer = ""
    /**
     * Day, month (1–12) and year as unpadded decimal strings. Only the from trio is read by the
     * single-day query.
     */
    private var fromDate = ""
    private var toDate = ""
    private var fromMonth = ""
    private var toMonth = ""
    private var fromYear = ""
    private var toYear = ""
    /**
     * Parsed Date objects behind the server strings. fromDateObj also picks the month used by the
     * monthly report.
     */
    private var fromDateObj: Date? = null
    private var toDateObj: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_face_attendance_report)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // One colour, read once, tints the toolbar, the status bar and all three report buttons.
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // statusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.tv_single_day_report).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_total_report).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_monthly_report).setBackgroundColor(appColor)
        (findViewById<TextView>(R.id.app_title)).text = "Face Attendance Report"

        // Runs before any listener is attached, so a button pressed before any pick still has
        // today and tomorrow filled in.
        initialDateSetup()

        val dateSelector = DateSelector(this)
        // Request codes: 100 = "from" date, 200 = "to" date
        findViewById<TextView>(R.id.tv_from_date).setOnClickListener {
            dateSelector.showDatePicker(100)
        }
        findViewById<TextView>(R.id.tv_to_date).setOnClickListener {
            dateSelector.showDatePicker(200)
        }

        // The session string, or empty when absent, is captured once here and passed to each
        // report request below.
        val sp = getSharedPreferences("admin_login", MODE_PRIVATE)
        val session = sp.getString("session", "") ?: ""
        sp.getString("school_id", "")

        findViewById<TextView>(R.id.tv_single_day_report).setOnClickListener {
            if (hasInternetWithAlert(this)) getSingleFaceAttendanceReport(session)
        }
        findViewById<TextView>(R.id.tv_total_report).setOnClickListener {
            if (hasInternetWithAlert(this)) getTotalFaceAttendanceReport(session)
        }
        findViewById<TextView>(R.id.tv_monthly_report).setOnClickListener {
            if (hasInternetWithAlert(this)) {
                // Monthly report: the whole month of the selected "from" date
                val calendar = Calendar.getInstance()
                // With no from date set, the current date is used instead.
                calendar.time = fromDateObj ?: Date()
                // For example, a from date in a 30-day month gives day 1 here and day 30 after the
                // next set call. getActualMaximum also gives 28 or 29 for February, depending on
                // the year.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                fromDateServer = SERVER_DATE_FORMAT.format(calendar.time)
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                toDateServer = SERVER_DATE_FORMAT.format(calendar.time)
                // The monthly report reuses the total endpoint and differs only in the range it
                // sends.
                getTotalFaceAttendanceReport(session)
            }
        }
    }

    /**
     * Receives the picked date as shown to the user; it is parsed back to a
     * [Date] to build the server-format date.
     */
    override fun onDateSelected(date: String, requestCode: Int) {
        // Codes 100 and 200 match the ones given to showDatePicker, and other codes are ignored.
        when (requestCode) {
            100 -> {
                findViewById<TextView>(R.id.tv_from_date).text = date
                // The shown string is parsed with GENERIC_DATE_FORMAT and reformatted, so the
                // display and server strings name the same day.
                fromDateObj = GENERIC_DATE_FORMAT.parse(date)
                fromDateServer = SERVER_DATE_FORMAT.format(fromDateObj)
            }
            200 -> {
                findViewById<TextView>(R.id.tv_to_date).text = date
                toDateObj = GENERIC_DATE_FORMAT.parse(date)
                toDateServer = SERVER_DATE_FORMAT.format(toDateObj)
            }
        }
    }

    /**
     * Keeps the raw day/month/year of the picked date; the single-day query
     * (`date=`, `month=`, `year=`) is built from them.
     */
    override fun onRawDateSet(year: Int, month: Int, dayOfMonth: Int, requestCode: Int) {
        when (requestCode) {
            100 -> {
                fromDate = dayOfMonth.toString()
                // The +1 shifts a zero-based month to 1–12, as initialDateSetup does with
                // Calendar.MONTH, so both paths fill the fields alike.
                fromMonth = (month + 1).toString()
                fromYear= year.toString()
            }
            200 -> {
                toDate = dayOfMonth.toString()
                toMonth = (month + 1).toString()
                toYear = year.toString()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate acts like Back, and other items are reported as
        // unhandled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Default the picker controls to "today" / "tomorrow" so the user lands on
     * a meaningful range without having to open either picker.
     */
    private fun initialDateSetup() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        fromDate = calendar[Calendar.DAY_OF_MONTH].toString()
        fromMonth = (calendar[Calendar.MONTH] + 1).toString()
        fromYear = calendar[Calendar.YEAR].toString()

        // Calendar.add rolls over month and year, so on a month's last day the to fields name day
        // 1 of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        toDate = calendar[Calendar.DAY_OF_MONTH].toString()
        toMonth = (calendar[Calendar.MONTH] + 1).toString()
        toYear = calendar[Calendar.YEAR].toString()

        // fromDateObj is a fresh Date rather than the calendar's time, because the calendar has
        // already moved one day ahead.
        fromDateObj = Date()
        toDateObj = calendar.time

        findViewById<TextView>(R.id.tv_from_date).text = GENERIC_DATE_FORMAT.format(Date())
        findViewById<TextView>(R.id.tv_to_date).text = GENERIC_DATE_FORMAT.format(calendar.time)
        fromDateServer = SERVER_DATE_FORMAT.format(fromDateObj)
        toDateServer = SERVER_DATE_FORMAT.format(toDateObj)
    }

    // ------------------------------------------------------------------
    // Network calls
    // ------------------------------------------------------------------
    private fun getSingleFaceAttendanceReport(session: String) {
        if (!hasInternetWithAlert(this)) return
        // The request runs off the main thread, and views are touched only inside the Main block.
        CoroutineScope(Dispatchers.IO).launch {
            // Single-day query passes the day/month/year from the picker.
            val result = VolleyHandler.fetchDataInJSON(
                applicationContext,
                "$GET_FACE_ATTENDANCE_REPORT_SINGLE?date=$fromDate&month=$fromMonth&year=$fromYear&session=$session"
            )
            // On failure the error text, or NULL, is logged and a generic server error is shown.
            withContext(Dispatchers.Main) {
                if (result.isSuccess)
                    parseResponseReport(result.result)
                else {
                    showLog(this@ActivityFaceAttendanceReport, result.error ?: "NULL")
                    showServerError(this@ActivityFaceAttendanceReport)
                }
            }
        }
    }

    /**
     * Decodes the single-day report into [SingleDayFaceAttendanceModel] items
     * and shows them in the list.
     */
    private fun parseResponseReport(response: JSONObject) {
        showLog(this, "parseResponseReport->$response")
        try {
            // isRequestSuccessful reads the body's own status, so a successful transport can still
            // carry a failure message, which is shown as a toast.
            if (response.isRequestSuccessful()) {
                // The data field holds a JSON array as a string, which Gson maps to the model
                // array. Any exception thrown here, including one from a malformed array, falls to
                // showJSONError.
                val list = Gson().fromJson(
                    response.optString("data"),
                    Array<SingleDayFaceAttendanceModel>::class.java
                ).toMutableList()
                (findViewById<RecyclerView>(R.id.rec_face_report_admin)).adapter =
                    AdapterSingleFaceAttendance(list)
            } else {
                // Falls back to a fixed text when the response has no message.
                val errorMsg = response.optString("message", "Unknown error occurred")
                showShortToast(this, errorMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Serves both the total and the monthly buttons, sending fromDateServer and toDateServer as
     * they stand at call time.
     */
    private fun getTotalFaceAttendanceReport(session: String) {
        if (!hasInternetWithAlert(this)) return
        CoroutineScope(Dispatchers.IO).launch {
            val result = VolleyHandler.fetchDataInJSON(
                applicationContext,
                "$GET_FACE_ATTENDANCE_REPORT_TOTAL?from_date=$fromDateServer&to_date=$toDateServer&session=$session"
            )
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    showLog(this@ActivityFaceAttendanceReport, "parseResponseReportTotal->" + result.result)
                    try {
                        // Same decoding as parseResponseReport, but into TotalFaceAttendanceModel
                        // and its adapter, which replaces any single-day list in the shared
                        // RecyclerView.
                        if (result.result.isRequestSuccessful()) {
                            val list = Gson().fromJson(
                                result.result.optString("data"),
                                Array<TotalFaceAttendanceModel>::class.java
                            ).toMutableList()
                            (findViewById<RecyclerView>(R.id.rec_face_report_admin)).adapter =
                                AdapterTotalFaceAttendance(list)
                        } else {
                            val errorMsg = result.result.optString("message", "Unknown error occurred")
                            showShortToast(this@ActivityFaceAttendanceReport, errorMsg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showJSONError(this@ActivityFaceAttendanceReport)
                    }
                } else {
                    // Transport failures are handled as in the single-day fetch: the error is
                    // logged and a server error is shown.
                    showLog(this@ActivityFaceAttendanceReport, result.error ?: "NULL")
                    showServerError(this@ActivityFaceAttendanceReport)
                }
            }
        }
    }

}
