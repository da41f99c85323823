/*
 * Handles the time picked in a time picker dialog: it marks the owner's activity as having a time,
 * shows the time in a text view and stores it as milliseconds from the start of the day.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.widget.TextView
import android.widget.TimePicker
import com.jalrinix.schoolapp.R
import java.util.concurrent.TimeUnit

class TimePickerListener(private val owner: ActivityAddExamTeacherTimeClickListener) :
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker?, hourOfDay: Int, minute: Int) {
        owner.activity.isTimeSelected = true
        val mTextView = owner.activity.findViewById<TextView>(R.id.tv_live_time)
        // Minutes are not zero-padded, so 9:05 is shown as "9:5".
        mTextView.text = "$hourOfDay:$minute"
        // For 14:30 this stores 50,400,000 + 1,800,000 = 52,200,000 ms.
        owner.activity.timeInMili =
            TimeUnit.HOURS.toMillis(hourOfDay.toLong()) + TimeUnit.MINUTES
                .toMillis(minute.toLong())
    }

}
