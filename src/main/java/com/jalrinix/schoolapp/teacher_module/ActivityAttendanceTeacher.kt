/*
 * Shows a teacher's attendance for one school session as a calendar with monthly summary counts.
 * onCreate reads the login values from shared preferences, builds the calendar to span the
 * session, and requests the attendance data. The reply reaches onLegitResponse under request code
 * 200, and parseResp builds two things from it: a day-to-status map that it hands to the calendar,
 * and a month-to-counts map. totalCountMap is shared by parseResp and the calendar's month-change
 * callbacks, which look counts up by the string the calendar passes. A match happens only when
 * that string has the "yyyy-MM" form.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.AttendanceCountNewModel
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_NEW
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.widget.CalendarViewTeacher
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

class ActivityAttendanceTeacher : AppCompatActivity(), ResponseCallback {

    private var calView: CalendarViewTeacher? = null
    /**
     * Set from the "from_notification" extra in onCreate and read only by onBackPressed to pick
     * the back behaviour.
     */
    private var isLaunchedFromNotification = false
    /**
     * Turns the English month names in the response into two-digit month numbers for map keys. A
     * name missing from this map yields "null" inside the key, such as "2023-null".
     */
    private val monthMap = mapOf(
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
     * Keyed by "yyyy-MM", e.g. "2023-04". parseResp fills it, and the initial display and both
     * month-change callbacks read from it.
     */
    private val totalCountMap = HashMap<String, AttendanceCountNewModel>()
    /**
     * Formats the current date into the same "yyyy-MM" shape as totalCountMap keys, so the current
     * month's counts can be found.
     */
    private val monthFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_teacher)

        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor()
        toolbar?.setBackgroundColor(appColor)
        // Setting the status bar colour needs API 21 or higher, so older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        findViewById<TextView>(R.id.app_title).text = "My Attendance"

        isLaunchedFromNotification = intent.getBooleanExtra("from_notification", false)
        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // Missing values default to empty strings and are still placed into the request URL.
        val idNo = sp.getString("idno", "")
        val session = sp.getString("session", "")
        val schoolId = sp.getString("school_id", "")

        // With no session stored, no calendar is created, calView stays null and parseResp skips
        // the calendar update.
        if (!session.isNullOrEmpty()) {
            // Session is "startYear-endYear": calendar runs from 1 April to the end of March
            val years = session.split("-")
            val cal = Calendar.getInstance()
            // The clone starts at the same instant as cal. It ends up as the calendar's last date,
            // not its first.
            val startCal = cal.clone() as Calendar
            // Operator set with three values is Calendar.set(year, month, day). For session
            // "2023-2024" this gives 1 April 2023, keeping the current time of day.
            cal[years[0].toInt(), Calendar.APRIL] = 1

            startCal[years[1].toInt(), Calendar.MARCH] = 1
            // The last day of March in the second session year, e.g. 31 for March 2024, so the
            // range ends on 31 March 2024.
            val startDAte = startCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            startCal.set(Calendar.DAY_OF_MONTH,startDAte)

            // Both directions refresh the counts for the month shown. A month with no entry yields
            // null, and the previous counts stay on screen.
            calView = CalendarViewTeacher(this,object : CalendarViewTeacher.MonthChanger{
                override fun onPrev(date: String) {
                    setTextStats(totalCountMap[date])
                }

                override fun onNext(date: String) {
                    setTextStats(totalCountMap[date])
                }

            }, cal.time, startCal.time)
            findViewById<FrameLayout>(R.id.x).addView(calView)
        }
        if (hasInternet()) {
            // Request code 200 is what onLegitResponse uses to route the reply to parseResp. With
            // no internet nothing is requested and the calendar stays empty.
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "$GET_TEACHER_ATTENDANCE_NEW?idno=$idNo&session=$session&school_id=$schoolId",
                200,2
            )
        }
        // Fills the legend icons with coloured dots.
        findViewById<ImageView>(R.id.lv).setImageDrawable(getDrawableCircle(R.color.purple_leave))
        findViewById<ImageView>(R.id.hf).setImageDrawable(getDrawableCircle(R.color.orange_half_day))
        findViewById<ImageView>(R.id.od).setImageDrawable(getDrawableCircle(R.color.od_brown))
        findViewById<ImageView>(R.id.late).setImageDrawable(getDrawableCircle(R.color.yellow))
        findViewById<ImageView>(R.id.early).setImageDrawable(getDrawableCircle(R.color.blue))
        findViewById<ImageView>(R.id.sunday).setImageDrawable(getDrawableCircle(R.color.black))
        findViewById<ImageView>(R.id.present).setImageDrawable(getDrawableCircle(R.color.green))
        findViewById<ImageView>(R.id.absent).setImageDrawable(getDrawableCircle(R.color.red))
        findViewById<ImageView>(R.id.holiday).setImageDrawable(getDrawableCircle(R.color.holiday))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    private fun parseResp(response: JSONObject) {
        if (response.optInt("status") == 1) {
            // "data" is an object whose values are month entries, each holding "year", "month",
            // "days" and "attendance_counts". The key names are not used.
            val jArr = response.getJSONObject("data")
            val attendMap = LinkedHashMap<String, String>()
            val keys = jArr.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val job = jArr.getJSONObject(key)
                val yearMon =
                    job.getString("year").trim() + "-" + monthMap[job.getString("month").trim()]
                val days = job.getJSONObject("days")
                val dayKey = days.keys()
                while (dayKey.hasNext()) {
                    val date = dayKey.next()
                    val datejob = days.getJSONObject(date)
                    val status = datejob.getString("att")
                    // Key example: year "2023", month "April" and day "5" give "2023-04-05". A
                    // non-numeric day makes toInt throw, which onLegitResponse catches.
                    attendMap["$yearMon-${makeDate(date.toInt())}"] = status
                }

                // optString returns "" when the field is absent. Gson returns null for empty
                // input, so that month stores null and shows no counts.
                val countModel = Gson().fromJson(
                    job.optString("attendance_counts"),
                    AttendanceCountNewModel::class.java
                )

                totalCountMap[yearMon] = countModel
            }
            if (calView != null)
                // The calendar receives the whole map once, after every month has been read.
                calView!!.updateEvent(attendMap)

            // Shows the current month's counts first. If today falls outside the session, the
            // lookup is null and the fields stay unchanged.
            setTextStats(totalCountMap[monthFormat.format(Date())])

        } else {
            // If "msg" is missing, getString throws and the catch in onLegitResponse shows the
            // JSON error instead.
            showShortToast(response.getString("msg"))
        }
    }

    /**
     * Pads single digits so day keys match "dd": 5 becomes "05", while 12 stays "12".
     */
    private fun makeDate(date: Int): String {
        return if (date < 10) "0$date" else date.toString()
    }

    /**
     * A null model leaves every count field as it was.
     */
    private fun setTextStats(attendance: AttendanceCountNewModel?) {
        if (attendance != null) {
            safeDebugLog("model->$attendance")
            findViewById<TextView>(R.id.tv_teacher_working_day).text =
                "Working Day : ${attendance.working}"
            findViewById<TextView>(R.id.tv_teacher_attendance_present).text =
                "Present : ${attendance.present}"
            findViewById<TextView>(R.id.tv_teacher_attendance_absent).text =
                "Absent : ${attendance.absent}"
            findViewById<TextView>(R.id.tv_teacher_attendance_holiday).text =
                "Holiday : ${attendance.holidays}"
            findViewById<TextView>(R.id.tv_teacher_attendance_sunday).text =
                "Sunday : ${attendance.sundays}"
            findViewById<TextView>(R.id.tv_teacher_attendance_leave).text =
                "Leave : ${attendance.leave}"
            findViewById<TextView>(R.id.tv_teacher_attendance_hf).text =
                "Half Day : ${attendance.hf}"
            findViewById<TextView>(R.id.tv_teacher_attendance_early).text =
                "Early : ${attendance.early}"
            findViewById<TextView>(R.id.tv_teacher_attendance_late).text =
                "Late : ${attendance.late}"
            findViewById<TextView>(R.id.tv_teacher_attendance_od).text =
                "OD : ${attendance.od}"
        }
    }

    /**
     * Any exception thrown while parsing is reported as a JSON error. Request codes other than 200
     * are ignored.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        try {
            when (requestCode) {
                200 -> {
                    parseResp(response)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Every network failure shows the same server error, whatever the request code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError()
    }

    override fun onBackPressed() {
        if (isLaunchedFromNotification) {
            // CLEAR_TASK together with NEW_TASK starts the dashboard as the root of a fresh task,
            // discarding this screen and everything below it.
            startActivity(Intent(this, ActivityDashboardTeacher::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds an oval filled with the resource colour, used for the legend dots set in onCreate.
     */
    private fun getDrawableCircle(colorId: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(resources.getColor(colorId))
        return drawable
    }
}
