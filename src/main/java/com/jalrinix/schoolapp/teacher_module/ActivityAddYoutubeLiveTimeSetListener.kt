/*
 * Callback for the live-class time picker. It reaches ActivityAddYoutubeLive through the click
 * listener, marks the time chosen, shows it in tv_live_class_time and saves its millisecond
 * offset.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.widget.TextView
import android.widget.TimePicker
import com.jalrinix.schoolapp.R
import java.util.concurrent.TimeUnit

internal class ActivityAddYoutubeLiveTimeSetListener(private val owner: ActivityAddYoutubeLiveTimeClickListener) :
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        owner.activity.isTimeSelected = true
        owner.activity.findViewById<TextView>(R.id.tv_live_class_time).text = hourOfDay.toString() + ":" + minute
        val hours = TimeUnit.HOURS.toMillis(hourOfDay.toLong())
        val minutes = TimeUnit.MINUTES.toMillis(minute.toLong())
        // Offset since midnight: 18:30 gives 64,800,000 + 1,800,000 = 66,600,000 ms.
        owner.activity.timeInMili = hours + minutes
    }
}
