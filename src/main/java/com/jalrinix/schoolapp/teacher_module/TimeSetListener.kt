/*
 * Time picker callback for the live-class screen.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.widget.TextView
import android.widget.TimePicker
import com.jalrinix.schoolapp.R
import java.util.concurrent.TimeUnit

/**
 * Shows the chosen live class time and keeps it as milliseconds since midnight.
 */
internal class TimeSetListener(private val activity: ActivityAddYoutubeLive) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        activity.isTimeSelected = true
        // Minutes are not zero-padded, so 9:05 is shown as 9:5.
        activity.findViewById<TextView>(R.id.tv_live_class_time).text = "$hourOfDay:$minute"
        // For 9:05, this gives 9 × 3,600,000 + 5 × 60,000 = 32,700,000 ms.
        activity.timeInMili = TimeUnit.HOURS.toMillis(hourOfDay.toLong()) + TimeUnit.MINUTES.toMillis(minute.toLong())
    }
}
