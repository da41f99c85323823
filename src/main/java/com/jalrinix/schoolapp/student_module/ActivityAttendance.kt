/*
 * Shows a student's attendance for the session: a month calendar marked with each day's status,
 * monthly counts with a percentage and, when the server allows it, the status of each period on a
 * chosen day. onCreate reads the login preferences, limits the calendar to the session and sends
 * one request; its reply reaches onLegitResponse, which runs parseResp to fill totalCountMap, mark
 * the calendar and show the current month. When the calendar changes month, the listener looks the
 * new month up in totalCountMap by its "yyyy-MM" key. A day tap goes through getPeriodData to the
 * top-level loadPeriodData, which fetches on an IO coroutine and passes the reply back on the main
 * thread to parseDataRes.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.AttendanceCount
import com.jalrinix.schoolapp.utils.GET_API_STUDENT_ATTENDANCE_NEW
import com.jalrinix.schoolapp.utils.GET_STUDENT_ATTENDANCE_PERIOD_WISE
import com.jalrinix.schoolapp.utils.DAY_NAME_DATE_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_FULL_NAME_DATE_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_NAME_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getColorFromResource
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isAppMlbarh
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.widget.CalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so that VolleyHandler can deliver the monthly attendance reply to
 * onLegitResponse or onErrorResponse.
 */
class ActivityAttendance : AppCompatActivity(), ResponseCallback {

    /**
     * Turns the server's English month name into the two-digit month used in keys. A name not in
     * this map gives null, so the key becomes something like "2023-null" and no calendar month
     * will match it.
     */
    val Month_ARRAY = mapOf<String, String>(
        "January" to "01",
        "February" to "02",
        "March" to "03",
        "April" to "04",
        "May" to "05",
        "June" to "06",
        "July" to "07",
        "August" to "08",
        "September" to "09",
        "October" to "10",
        "November" to "11",
        "December" to "12"
    )

    /**
     * Filled by parseResp and keyed "yyyy-MM", for example "2023-04". It is read when the screen
     * first loads and on every month change.
     */
    private val totalCountMap = HashMap<String, AttendanceCount>()
    /**
     * Builds the lookup key for the current month. Its output must match the year-month keys that
     * parseResp builds.
     */
    private val monthFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
    private var calView: CalendarView? = null
    private var id = ""
    private var session = ""
    private var isLaunchedFromNotification = false

    /**
     * Stores the number of days marked "H" for each month, but only for months whose reported
     * total is under 28.
     */
    private val holidayCount = HashMap<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color =
            getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
        }
        //For Custom ToolBar
        val titlle = findViewById<TextView>(R.id.app_title)
        titlle.text = "My Attendance"
        // Read once here. onBackPressed uses it later to choose where back navigation goes.
        isLaunchedFromNotification = intent.getBooleanExtra("from_notification", false)

        val spUser = getSharedPreferences("login", Context.MODE_PRIVATE)
        id = spUser.getString("idno", "") ?: ""
        session = spUser.getString("session", "") ?: ""
        val schoolId = spUser.getString("school_id", "")
        val studentClass = spUser.getString("class", "")

        // The session runs from April 1 of the first year to the last day of March of the second year
        val year = session.split("-")
        val calendar = Calendar.getInstance()
        val calendar2 = calendar.clone() as Calendar
        calendar.set(year[0].toInt(), Calendar.APRIL, 1)
        // calendar2 is set to 1 March first so that getActualMaximum reads March's length (31).
        // The next line then moves it to that last day.
        calendar2.set(year[1].toInt(), Calendar.MARCH, 1)
        val last_day = calendar2.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar2.set(year[1].toInt(), Calendar.MARCH, last_day)

        // Passed to CalendarView as its last argument. It is true only when isAppMlbarh() holds
        // and the session is exactly "2021-2022".
        val trimOpenMonth = isAppMlbarh() && session == "2021-2022"

        // Both directions do the same thing. A month with no entry yet gives null, which shows
        // "NA" in both stats panels.
        val calView_listener = object : CalendarView.MonthChanger {
            override fun onNext(monthYear: String) {
                val thisMonth = totalCountMap[monthYear]
                setTextStats(thisMonth)
                setPercent(thisMonth, monthYear)
            }

            override fun onPrev(monthYear: String) {
                val thisMonth = totalCountMap[monthYear]
                setTextStats(thisMonth)
                setPercent(thisMonth, monthYear)
            }
        }
        calView = CalendarView(
            this,
            calView_listener,
            calendar.time,
            calendar2.time,
            trimOpenMonth
        )
        // The calendar is added in code to the FrameLayout with id x, not declared in the layout.
        findViewById<FrameLayout>(R.id.x).addView(calView)

        // Builds the monthly attendance query from the saved idno, session, school_id and class.
        // The values are joined without URL encoding.
        val url =
            GET_API_STUDENT_ATTENDANCE_NEW + "?idno=" + id + "&session=" + session + "&school_id=" + schoolId + "&class=" + studentClass

        (VolleyHandler.addRequestWithoutPostParam(
            this,
            url,
            100,
            2
        ))

        // The animation is configured here and is not attached to any view in this file.
        val fadeOut = AlphaAnimation(0f, 1f)
        fadeOut.duration = 50
        fadeOut.startOffset = 200
        fadeOut.repeatMode = Animation.REVERSE
        fadeOut.repeatCount = 10
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Expects "data" to map month entries to objects holding "year", "month", "days" and
     * "attendance_counts". A missing key throws from getJSONObject or getString, and
     * onLegitResponse catches it. Months parsed before the failure stay in totalCountMap.
     */
    private fun parseResp(response: JSONObject) {
        if (response.optInt("status") == 1) {
            // Collects every day's status across all months, keyed "yyyy-MM-dd", and passes it to
            // the calendar in one call once the loop ends.
            val dateList = LinkedHashMap<String, String>()

            val jobjDatas = response.getJSONObject("data")
            val arrDates = jobjDatas.keys()

            for (date in arrDates) {
                var holidays = 0

                val jobjUniEntry = jobjDatas.getJSONObject(date)

                val sAttYear = jobjUniEntry.getString("year").trim()
                val sAttMonth = jobjUniEntry.getString("month").trim()
                // For example, year "2023" and month "April" give "2023-04".
                val sFullAttMonth = sAttYear + "-" + Month_ARRAY[sAttMonth]

                val dday = jobjUniEntry.getJSONObject("days")
                val ddates = dday.keys()
                for (key in ddates) {
                    val jobjDays = dday.getJSONObject(key)
                    val dayStatus = jobjDays.getString("att")

                    val sFullDate =
                        "$sFullAttMonth-${makeDate(key.toInt())}"

                    dateList[sFullDate] = dayStatus

                    if (dayStatus == "H") {
                        holidays++
                    }
                }

                val jobjAttendanceCount = jobjUniEntry.getJSONObject("attendance_counts")

                val present = jobjAttendanceCount.getString("present")
                val absent = jobjAttendanceCount.getString("absent")
                val leave = jobjAttendanceCount.getString("leave")

                val total_holidays = jobjAttendanceCount.getString("holidays")
                val total_days = jobjAttendanceCount.getString("total")
                val working_days = jobjAttendanceCount.getString("working_days")
                // This is the only count read as a number, with a default of 0.0. setPercent
                // compares it with 85.
                val attendance_percent = jobjAttendanceCount.optDouble("att_percent", 0.0)

                totalCountMap[sFullAttMonth] = AttendanceCount(
                    present = present,
                    absent = absent,
                    leave = leave,
                    holidays = total_holidays,
                    total = total_days,
                    working = working_days,
                    attendancePercent = attendance_percent
                )

                // Uses optInt, so a missing or non-numeric "total" reads as 0 and the month is
                // stored.
                if (jobjAttendanceCount.optInt("total") < 28) {
                    holidayCount[sFullAttMonth] = holidays
                }

            }

            calView?.updateEvent(dateList)

            // The first display is for the month of the device's current date. If the session does
            // not cover that month, both panels show "NA".
            setTextStats(totalCountMap[monthFormat.format(Date())])
            // The per-period panel and day taps are enabled only when the server sends a non-zero
            // is_att_period.
            if (response.optInt("is_att_period") != 0) {
                setEventClickListener()
            }

            val thisMonth = totalCountMap[monthFormat.format(Date())]
            val month = monthFormat.format(Date())
            setPercent(thisMonth, month)
        } else {
            // A status other than 1 shows the server's "msg" text. If "msg" is missing, getString
            // throws and the JSON error is shown instead.
            showShortToast(this, response.getString("msg"))
        }

    }

    /**
     * Pads single-digit days to two digits: 7 gives "07", and 12 stays "12".
     */
    private fun makeDate(date: Int): String {
        if (date < 10) {
            return "0$date"
        } else {
            return date.toString()
        }
    }

    /**
     * A null model, meaning a month with no data, sets all four counters to "NA".
     */
    private fun setTextStats(model: AttendanceCount?) {
        findViewById<TextView>(R.id.tv_present).text = model?.present ?: "NA"
        findViewById<TextView>(R.id.tv_holiday).text = model?.holidays ?: "NA"
        findViewById<TextView>(R.id.tv_absent).text = model?.absent ?: "NA"
        findViewById<TextView>(R.id.tv_leave).text = model?.leave ?: "NA"
    }

    /**
     * requestCode is ignored because this activity sends only one Volley request.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        try {
            parseResp(response)
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
    }

    /**
     * Returns a fixed map of March 2019 dates to single-letter codes.
     */
    private fun makeEvent(): LinkedHashMap<String, Char> {
        val masking_dr = LinkedHashMap<String, Char>()
        masking_dr["2019-03-01"] = 'a'
        masking_dr["2019-03-05"] = 'a'
        masking_dr["2019-03-11"] = 'a'
        masking_dr["2019-03-07"] = 'h'

        masking_dr["2019-03-13"] = 'p'
        masking_dr["2019-03-21"] = 'p'
        masking_dr["2019-03-22"] = 'p'

        masking_dr["2019-03-28"] = 'l'
        masking_dr["2019-03-29"] = 'l'
        masking_dr["2019-03-30"] = 'l'
        return masking_dr
    }

    /**
     * When opened from a notification, back starts the dashboard in a new, cleared task instead of
     * finishing into whatever was under this screen.
     */
    override fun onBackPressed() {
        if (isLaunchedFromNotification) {
            val intent = Intent(this, ActivityDashboard::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Loads today's period attendance at once, then sets the calendar so that tapping a day loads
     * that day's periods the same way.
     */
    private fun setEventClickListener() {

        val date = Date()
        val dateS = SERVER_DATE_FORMAT.format(date)
        val dateDis = MONTH_FULL_NAME_DATE_FORMAT.format(date)
        val disMonthName = MONTH_NAME_DATE_FORMAT.format(date)
        val isSun = DAY_NAME_DATE_FORMAT.format(date).equals("Sun", true)
        // The fourth and fifth arguments go to getPeriodData's month and displayableDate, in that
        // order. So the full-month-name text is sent as the month query value, and the month-name
        // text is shown as the selected date.
        getPeriodData(dateS, id, session, dateDis, disMonthName, isSun)

        calView?.setEventHandler(object : CalendarView.EventHandler {
            override fun onDayClick(date: Date?, isAbsent: Boolean) {
                if (date != null) {
                    val dateS = SERVER_DATE_FORMAT.format(date)
                    val dateDis = MONTH_FULL_NAME_DATE_FORMAT.format(date)
                    val disMonthName = MONTH_NAME_DATE_FORMAT.format(date)
                    val isSun = DAY_NAME_DATE_FORMAT.format(date).equals("Sun", true)
                    getPeriodData(dateS, id, session, dateDis, disMonthName, isSun)
                } else {
                    showShortToast(this@ActivityAttendance, "Unknown error occurred")
                }
            }

            override fun onDayLongPress(date: Date?) {
            }

            override fun setEvents() {

            }

        })
    }

    /**
     * Does nothing unless hasInternetWithAlert passes. The coroutine scope is created for each
     * call and is not tied to the activity's lifecycle.
     */
    private fun getPeriodData(
        date: String,
        idno: String,
        session: String,
        month: String,
        displayableDate: String,
        isSunday: Boolean
    ) {
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                loadPeriodData(
                    this@ActivityAttendance,
                    date,
                    idno,
                    session,
                    month,
                    displayableDate,
                    isSunday
                )
            }
        }
    }

    /**
     * Internal so that the top-level loadPeriodData can call it on the main thread. "data.period"
     * lists the absent period numbers. A missing array is treated as empty, so every period shows
     * Present.
     */
    internal fun parseDataRes(response: JSONObject, date: String, isSunday: Boolean) {
        try {
            if (isRequestSuccessful(response)) {
                val jData = response.optJSONObject("data")

                val array = jData?.optJSONArray("period") ?: JSONArray()
                val list = ArrayList<Int>()
                for (i in 0 until array.length()) {
                    list.add(array.optInt(i))
                }
                setPeriodAttendance(list, date, isSunday)
            } else {
                // This reply carries its error text in "message", unlike the monthly reply, which
                // uses "msg".
                showShortToast(this, response.optString("message", "Unknown error occurred"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

    /**
     * Fills the eight fixed period rows, numbered 1 to 8. Any number in the list outside that
     * range has no effect.
     */
    private fun setPeriodAttendance(item: List<Int>, date: String, isSunday: Boolean) {
        findViewById<TextView>(R.id.tv_selected_date_att).text = date
        findViewById<TextView>(R.id.tv_period_status_1).text =
            getTextForView(item, isSunday, 1)

        findViewById<TextView>(R.id.tv_period_status_2).text =
            getTextForView(item, isSunday, 2)

        findViewById<TextView>(R.id.tv_period_status_3).text =
            getTextForView(item, isSunday, 3)

        findViewById<TextView>(R.id.tv_period_status_4).text =
            getTextForView(item, isSunday, 4)

        findViewById<TextView>(R.id.tv_period_status_5).text =
            getTextForView(item, isSunday, 5)

        findViewById<TextView>(R.id.tv_period_status_6).text =
            getTextForView(item, isSunday, 6)

        findViewById<TextView>(R.id.tv_period_status_7).text =
            getTextForView(item, isSunday, 7)

        findViewById<TextView>(R.id.tv_period_status_8).text =
            getTextForView(item, isSunday, 8)
    }

    /**
     * Sunday overrides everything. Otherwise, a period in the list is Absent and any other is
     * Present. For example, with [2, 5], periods 2 and 5 read Absent and the other six read
     * Present. The status word starts at msgText.length, which is the position passed to
     * getColoredText.
     */
    private fun getTextForView(
        item: List<Int>,
        isSunday: Boolean,
        periodNumber: Int
    ): SpannableStringBuilder {
        return if (isSunday) {
            val msgText = "Period $periodNumber : "
            (msgText + "Sunday").getColoredText(msgText.length, Color.parseColor("#1e88e5"))
        } else {
            if (item.contains(periodNumber)) {
                val msgText = "Period $periodNumber : "
                (msgText + "Absent").getColoredText(msgText.length)
            } else {
                val msgText = "Period $periodNumber : "
                (msgText + "Present").getColoredText(msgText.length, Color.parseColor("#66cdaa"))
            }
        }
    }

    /**
     * Teal means a percentage strictly above 85: 85.5 is teal, and 85.0 is red. The null branch
     * resets the text but leaves the background colour from the previous month.
     */
    private fun setPercent(model: AttendanceCount?, month: String) {
        try {
            if (model != null) {
                findViewById<TextView>(R.id.tv_att_working).text = model.working
                findViewById<TextView>(R.id.tv_att_holiday).text = model.holidays
                findViewById<TextView>(R.id.tv_att_present).text = model.present
                findViewById<TextView>(R.id.tv_att_absent).text = model.absent
                findViewById<TextView>(R.id.tv_attendance_percent).text =
                    "Attendance : ${model.attendancePercent} %"
                findViewById<TextView>(R.id.tv_attendance_percent).setBackgroundColor(
                    getColorFromResource(this, if (model.attendancePercent > 85) {
                        R.color.teal_500
                    } else {
                        R.color.red_500
                    })
                )
            } else {
                findViewById<TextView>(R.id.tv_att_working).text = "NA"
                findViewById<TextView>(R.id.tv_att_holiday).text = "NA"
                findViewById<TextView>(R.id.tv_att_present).text = "NA"
                findViewById<TextView>(R.id.tv_att_absent).text = "NA"
                findViewById<TextView>(R.id.tv_attendance_percent).text = "Attendance : NA"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Runs on the IO dispatcher that getPeriodData launched it on. It switches to Main before touching
 * the activity, because parseDataRes and showServerError work with views and toasts.
 */
private suspend fun loadPeriodData(activity: ActivityAttendance, date: String, idno: String, session: String, month: String, displayableDate: String, isSunday: Boolean) {
    val result = VolleyHandler.fetchDataInJSON(activity.applicationContext, "$GET_STUDENT_ATTENDANCE_PERIOD_WISE?date=$date&idno=$idno&session=$session&month=$month")
    withContext(Dispatchers.Main){
        if(result.isSuccess){
            activity.parseDataRes(result.result,displayableDate,isSunday)
        }else{
            // A failed result with no error text is logged as "NULL" before the server error is
            // shown.
            showLog(activity, result.error?: "NULL")
            showServerError(activity)
        }
    }
}
