/*
 * Shows a student's attendance for one session on a month calendar, with monthly totals, an
 * attendance percentage and, on days when period data is enabled, a per-period status list.
 * onCreate reads the login preferences, builds the calendar between the session's dates and sends
 * one attendance request whose JSON is handled by parseResp. parseResp fills totalCountMap and
 * holidayCount, which the calendar's month-change callbacks later read to refresh the totals and
 * percentage. When the response allows it, a day-click handler fetches period data on the IO
 * dispatcher and the per-period labels are filled by setPeriodAttendance.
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
import com.jalrinix.schoolapp.utils.GET_STUDENT_ATTENDANCE
import com.jalrinix.schoolapp.utils.DAY_NAME_DATE_FORMAT
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_FULL_NAME_DATE_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_NAME_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getColorFromResource
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isAppJDS
import com.jalrinix.schoolapp.utils.isAppMlbarh
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.widget.CalendarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

class ActivityAttendanceLate : AppCompatActivity(),ResponseCallback {
    private var calView: CalendarView? = null
    /**
     * Set from the "from_notification" extra and read by onBackPressed to decide between a normal
     * back and a return to a fresh dashboard task.
     */
    private var isLaunchedFromNotification =false
    /**
     * Turns a full English month name from the server into its two-digit number; a name not in
     * this map becomes "null" inside the month key.
     */
    val Month_ARRAY = mapOf("January" to "01","February" to "02","March" to "03","April" to "04","May" to "05","June" to "06",
            "July" to "07","August" to "08","September" to "09","October" to "10","November" to "11","December" to "12")
    /**
     * Monthly totals keyed "yyyy-MM", filled by parseResp and read when the current or a newly
     * shown month needs its stats; a missing key makes both stats and percentage show NA.
     */
    private val totalCountMap = HashMap<String,AttendanceCount>()
    private val monthFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
    private var idNo = ""
    private var session = ""
    /**
     * Count of days marked "H" per "yyyy-MM" key, stored only for months whose server total is
     * under 28, and used by setPercent instead of the server's holiday figure.
     */
    private val holidayCount = HashMap<String,Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_late)
        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)

        toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        findViewById<TextView>(R.id.app_title).text = "My Attendance"

        findViewById<TextView>(R.id.tv_student_att_status_dynamic).text = if (isAppJDS) "Half" else "Late"

        isLaunchedFromNotification = intent.getBooleanExtra("from_notification",false)


        val preferences = getSharedPreferences("login", Context.MODE_PRIVATE)
        idNo = preferences.getString("idno", "") ?: ""
        session = preferences.getString("session", "") ?: ""
        val schoolId = preferences.getString("school_id", "")
        val className = preferences.getString("class", "")

        // Session must look like "2021-2022": both halves are parsed with toInt, so a missing dash
        // or a non-number throws here.
        val yearArray = session.split("-")

        val today = Calendar.getInstance()
        val initialDate = today.clone() as Calendar
        // For "2021-2022" this becomes 1 April 2021; the second calendar becomes 31 March 2022,
        // since getActualMaximum of DATE in March is 31.
        today.set(yearArray[0].toInt(),Calendar.APRIL,1)
        initialDate.set(yearArray[1].toInt(),Calendar.MARCH,1)
        val maxDaysInFebruary1 = initialDate.getActualMaximum(Calendar.DATE)
        initialDate.set(yearArray[1].toInt(),Calendar.MARCH,maxDaysInFebruary1)


        // Both callbacks do the same thing: look up the shown month's totals and refresh the
        // counters and percentage, so a month with no data shows NA.
        calView = CalendarView(this,object : CalendarView.MonthChanger{
            override fun onNext(month: String) {
                val model = totalCountMap[month]
                setTextStats(model)

                setPercent(model,month)
            }

            override fun onPrev(month: String) {
                val model = totalCountMap[month]
                setTextStats(model)

                setPercent(model,month)
            }

        },today.time,initialDate.time, isAppMlbarh && session == "2021-2022")
        findViewById<FrameLayout>(R.id.x).addView(calView)
        // Request code 100 is passed along but the callbacks here handle every response the same
        // way.
        VolleyHandler.addRequestWithoutPostParam(this,"$GET_STUDENT_ATTENDANCE?idno=$idNo&session=$session&school_id=$schoolId&class=$className",100,2)

        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.setDuration(50)
        anim.setStartOffset(200)
        anim.setRepeatMode(Animation.REVERSE)
        anim.setRepeatCount(10)


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }





    private fun parseResp(response:JSONObject){
        // A status other than 1 shows the server's "msg"; if that key is absent getString throws
        // and onLegitResponse reports a JSON error.
        if(response.optInt("status") == 1) {
            val finalEvents = LinkedHashMap<String, String>()
            val data = response.getJSONObject("data")
            val keys = data.keys()
            while (keys.hasNext()) {
                var holidays = 0
                val key = keys.next()
                val month = data.getJSONObject(key)


                // Each month object gives year, month name and a "days" object keyed by day
                // number; for year "2021", month "June" and day "5" the calendar key becomes
                // "2021-06-05".
                val cYear = month.getString("year").trim()
                val cMonth = month.getString("month").trim()
                val Date1 = "$cYear-${Month_ARRAY[cMonth]}"
                val attObj = month.getJSONObject("days")
                val attKeys = attObj.keys()

                while (attKeys.hasNext()) {
                    val date = attKeys.next()
                    val obj = attObj.getJSONObject(date)
                    val eventString = obj.getString("att")
                    val newDate = "$Date1-${makeDate(date.toInt())}"
                    finalEvents[newDate] = eventString
                    // Only the exact uppercase "H" is counted as a holiday for this month's local
                    // holiday total.
                    if (eventString == "H") {
                        holidays++
                    }
                }
                val counts = month.getJSONObject("attendance_counts")

                totalCountMap[Date1] = AttendanceCount(counts.getString("present"),counts.getString("absent"),
                        counts.getString("leave"),counts.getString("holidays"),counts.getString("total"))

                    // Short months (server total below 28) keep the locally counted holidays so
                    // setPercent can use them instead of the server's "holidays" field.
                    if (counts.optInt("total") < 28) {
                        holidayCount[Date1] = holidays
                    }
            }
            calView?.updateEvent(finalEvents)
            // Stats and percentage start on the device's current month; if the session has no
            // entry for it, both show NA.
            setTextStats(totalCountMap[monthFormat.format(Date())])
            // Period data and day taps are enabled only when the server sends a nonzero
            // is_att_period; otherwise tapping days does nothing here.
            if (response.optInt("is_att_period") != 0) {
                setEventClickListener()
            }

            val model = totalCountMap[monthFormat.format(Date())]
            val monthCode = monthFormat.format(Date())
            setPercent(model, monthCode)

        }else{
            val msg = response.getString("msg")
            showShortToast(this,msg)
        }

    }

    /**
     * Pads a day number to two digits so keys match yyyy-MM-dd: 5 gives "05", 12 stays "12".
     */
    private fun makeDate(date: Int): String {
        val dateString = if (date < 10) {
            "0$date"
        }else{
            date.toString()
        }
        return dateString

    }

    /**
     * A null model, meaning no data for the month, puts "NA" in all four counters.
     */
    private fun setTextStats(model: AttendanceCount?){
        findViewById<TextView>(R.id.tv_present).text = model?.present ?: "NA"
        findViewById<TextView>(R.id.tv_holiday).text = model?.holidays ?: "NA"
        findViewById<TextView>(R.id.tv_absent).text = model?.absent ?: "NA"
        findViewById<TextView>(R.id.tv_leave).text = model?.leave ?: "NA"

    }

    /**
     * Any exception while parsing, such as a missing key read with getJSONObject or getString, is
     * caught and reported as a JSON error instead of crashing the activity.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        try {
            parseResp(response)
        }catch (e:Exception){
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
    }

    private fun makeEvent():LinkedHashMap<String,Char>{
        val finalEvents = LinkedHashMap<String,Char>()
        finalEvents["2019-03-01"] = 'a'
        finalEvents["2019-03-05"] = 'a'
        finalEvents["2019-03-11"] = 'a'
        finalEvents["2019-03-07"] = 'h'
        finalEvents["2019-03-13"] = 'p'
        finalEvents["2019-03-21"] = 'p'
        finalEvents["2019-03-22"] = 'p'
        finalEvents["2019-03-28"] = 'l'
        finalEvents["2019-03-29"] = 'l'
        finalEvents["2019-03-30"] = 'l'

        return finalEvents

    }

    /**
     * When opened from a notification there may be no screen behind this one, so the dashboard is
     * started with CLEAR_TASK and NEW_TASK, replacing the current task instead of finishing back
     * into it.
     */
    override fun onBackPressed() {
        if(isLaunchedFromNotification){
            val backIntent = Intent(this,ActivityDashboard::class.java)
            backIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(backIntent)
        }else{
            super.onBackPressed()
        }


    }

    /**
     * Loads today's period status at once, then reloads for any day the user taps; the Sunday
     * check compares the day-name format with "Sun", ignoring case.
     */
    private fun setEventClickListener() {
        val today = Date()
        val formattedDate = SERVER_DATE_FORMAT.format(today)
        val monthName = MONTH_FULL_NAME_DATE_FORMAT.format(today)
        val dispDateNew = MONTH_NAME_DATE_FORMAT.format(today)

        getPeriodData(formattedDate,idNo,session,monthName,dispDateNew,DAY_NAME_DATE_FORMAT.format(today).equals("Sun",true))
        calView?.setEventHandler(object : CalendarView.EventHandler {
            override fun setEvents() {}
            override fun onDayClick(date: Date?, isAbsent: Boolean) {
                if (date != null) {
                    val formattedDate = SERVER_DATE_FORMAT.format(date)
                    val monthName = MONTH_FULL_NAME_DATE_FORMAT.format(date)
                    val dispDateNew = MONTH_NAME_DATE_FORMAT.format(date)
                    getPeriodData(formattedDate, idNo, session, monthName, dispDateNew,
                        DAY_NAME_DATE_FORMAT.format(date).equals("Sun", true)
                    )
                } else {
                    showShortToast(this@ActivityAttendanceLate, "Unknown error occurred")
                }
            }

            override fun onDayLongPress(date: Date?) {}
        })

    }

    /**
     * The request is skipped when hasInternetWithAlert returns false; otherwise periodDataTask
     * runs on the IO dispatcher with all the values it needs passed in.
     */
    private fun getPeriodData(date: String,idno: String,session: String,month: String,displayableDate: String,isSunday: Boolean) {
        if(hasInternetWithAlert(this))
        CoroutineScope(Dispatchers.IO).launch(block = periodDataTask(this,date,idno,session,month,displayableDate,isSunday))
    }

    /**
     * Collects the integers in data.period as the periods marked absent; a missing data object or
     * period array gives an empty list, so every period shows Present.
     */
    fun parseDataRes(response: JSONObject, date: String, isSunday: Boolean) {
        try {
            if (response.isRequestSuccessful()) {
                val data = response.optJSONObject("data")
                val periodDas = data?.optJSONArray("period") ?: JSONArray()
                val periodList = ArrayList<Int>()

                for (i in 0 until periodDas.length()) {
                    periodList.add(periodDas.optInt(i))
                }

                setPeriodAttendance(periodList,date,isSunday)

            } else {
                showShortToast(this, response.optString("message", "Unknown error occurred"))
            }
        }catch (e:Exception){
            e.printStackTrace()
            showJSONError(this)

        }
    }

    /**
     * Always fills eight period rows, numbered 1 to 8, whatever the size of the list.
     */
    private fun setPeriodAttendance(item: List<Int>,date: String,isSunday: Boolean){
        findViewById<TextView>(R.id.tv_selected_date_att).text = date

        findViewById<TextView>(R.id.tv_period_status_1).text = getTextForView(item,isSunday,1)
        findViewById<TextView>(R.id.tv_period_status_2).text = getTextForView(item,isSunday,2)
        findViewById<TextView>(R.id.tv_period_status_3).text = getTextForView(item,isSunday,3)
        findViewById<TextView>(R.id.tv_period_status_4).text  = getTextForView(item,isSunday,4)
        findViewById<TextView>(R.id.tv_period_status_5).text  = getTextForView(item,isSunday,5)
        findViewById<TextView>(R.id.tv_period_status_6).text  = getTextForView(item,isSunday,6)
        findViewById<TextView>(R.id.tv_period_status_7).text  = getTextForView(item,isSunday,7)
        findViewById<TextView>(R.id.tv_period_status_8).text  = getTextForView(item,isSunday,8)

    }

    /**
     * Sunday wins over everything; otherwise a period number found in the list is Absent and any
     * other is Present. With [2,5] on a weekday, periods 2 and 5 read Absent and the rest Present.
     * Only the text after the prefix is coloured.
     */
    private fun getTextForView(item: List<Int>,isSunday: Boolean,periodNumber:Int) : SpannableStringBuilder {
        return if(isSunday) {
            val prefix = "Period $periodNumber : "
            getColoredText("${prefix}Sunday", prefix.length, Color.parseColor("#1e88e5"))
        } else if(item.contains(periodNumber)){
            val prefix = "Period $periodNumber : "
            getColoredText("${prefix}Absent", prefix.length)
        }else{
            val prefix = "Period $periodNumber : "
            getColoredText("${prefix}Present", prefix.length,Color.parseColor("#66cdaa"))
        }
    }

    /**
     * Percentage is present divided by total minus holidays. With total 20, three "H" days counted
     * locally and present 15, it gives 15/17*100, about 88.2, shown on teal. With total 30,
     * holidays "4" and present 22, it gives 22/26*100, about 84.6, shown on red.
     */
    private fun setPercent(model: AttendanceCount?,month: String){
        try {
            if (model != null) {
                val holidaysCount = if (model.total.toInt() < 28) {
                    holidayCount[month] ?: 0
                } else
                    model.holidays.toInt()
                // Holidays are taken out of the total before dividing, so only days that could be
                // attended count.
                val total = model.total.toInt() - holidaysCount
                val presCount = model.present.toFloat()

                val percent = (presCount / total) * 100
                findViewById<TextView>(R.id.tv_attendance_percent).text =
                    "Attendance : ${DECIMAL_FORMAT.format(percent)} %"
                // The cut-off is strictly above 85; exactly 85 gets the red background.
                if (percent > 85) {
                    findViewById<TextView>(R.id.tv_attendance_percent).setBackgroundColor(

                        getColorFromResource(this, R.color.teal_500)
                    )
                } else {
                    findViewById<TextView>(R.id.tv_attendance_percent).setBackgroundColor(
                        getColorFromResource(this, R.color.red_500)
                    )
                }
            } else {
                findViewById<TextView>(R.id.tv_attendance_percent).text = "Attendance : NA"
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
