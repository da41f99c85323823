/*
 * The session comes from the intent, and one request fetches the school's entries for it.
 * parseResponse keys each entry by its date. It then hands CalendarAdapterNewStudent that map
 * together with the full list of days that sessionDays builds. The day list does not depend on the
 * answer, so a failed status still shows every day with no entries.
 */
package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalrinix.schoolapp.adapter.recycler.CalendarAdapterNewStudent
import com.jalrinix.schoolapp.databinding.ActivityNewCalendarStudentBinding
import com.jalrinix.schoolapp.model.CalendarModelStudent
import com.jalrinix.schoolapp.online_study.contract.StudentNewCalendarModel
import com.jalrinix.schoolapp.utils.GET_CALENDAR_NEW
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Every day of the academic session (April to March of the session's first year), with the
// holidays and events the school entered.
class ActivityNewCalendarStudent : AppCompatActivity() {
    private lateinit var binding: ActivityNewCalendarStudentBinding
    /**
     * Read once in onCreate; an empty value makes sessionDays fall back to the current year.
     */
    private var session = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewCalendarStudentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.statusBarColor = getAppColor(this)
        binding.recNewCalendarStudent.layoutManager = LinearLayoutManager(this)
        session = intent.getStringExtra("session") ?: ""
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler.fetchDataInJSON(applicationContext, "$GET_CALENDAR_NEW?session=$session")
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) parseResponse(result.result)
                    else {
                        showLog(this@ActivityNewCalendarStudent, result.error ?: "NULL")
                        showServerError(this@ActivityNewCalendarStudent)
                    }
                }
            }
        }
    }

    fun parseResponse(response: JSONObject) {
        try {
            val dateMap = HashMap<String, StudentNewCalendarModel>()
            if (response.isRequestSuccessful()) {
                val data = response.getJSONArray("data")
                for (i in 0 until data.length()) {
                    val model = Gson().fromJson(data.getString(i), StudentNewCalendarModel::class.java)
                    // Two entries with the same date leave only the later one in the map.
                    dateMap[model.date] = model
                }
            } else showShortToast(this, response.optString("msg"))
            // Reached on both statuses, so the days are listed even when the server returns no
            // entries.
            binding.recNewCalendarStudent.adapter = CalendarAdapterNewStudent(sessionDays(), dateMap)
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    private fun sessionDays(): List<CalendarModelStudent> {
        // A session whose first four characters are 2023 gives startYear 2023; if they are not a
        // number, the current calendar year is used.
        val startYear = session.take(4).toIntOrNull() ?: Calendar.getInstance().get(Calendar.YEAR)
        val months = DateFormatSymbols(Locale.ENGLISH).months
        val calendar = Calendar.getInstance()
        // clear resets the time fields, so every generated date is at midnight and no current time
        // enters the formatted date.
        calendar.clear()
        calendar.set(startYear, Calendar.APRIL, 1)
        val list = mutableListOf<CalendarModelStudent>()
        for (m in 0 until 12) {
            // Taken while the calendar sits on day 1 of the month, so max is that month's own
            // length, 29 for February in a leap year.
            val max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            for (d in 1..max) {
                calendar.set(Calendar.DAY_OF_MONTH, d)
                // Per day: day number, English month name, year, server-format date, month 1 to
                // 12, whether it is Sunday, and whether it is the first of the month.
                list.add(CalendarModelStudent(d.toString(), months[calendar.get(Calendar.MONTH)],
                    calendar.get(Calendar.YEAR).toString(), SERVER_DATE_FORMAT.format(calendar.time),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY, d == 1))
            }
            // Resetting to day 1 before adding a month keeps a 31st from being clamped; starting
            // in April 2023, this runs to 31 March 2024, 366 days including the leap day.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.MONTH, 1)
        }
        return list
    }
}
