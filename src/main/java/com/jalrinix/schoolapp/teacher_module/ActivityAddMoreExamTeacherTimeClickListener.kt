/*
 * Opens a 24-hour time picker preset to the current time. On set, it marks the exam time as
 * chosen, shows hour:minute and stores milliseconds since midnight on the activity.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import com.jalrinix.schoolapp.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal class ActivityAddMoreExamTeacherTimeClickListener(private val teacher: ActivityAddMoreExamTeacher) : View.OnClickListener {
    override fun onClick(v: View) {
        val c = Calendar.getInstance()
        val mHour = c.get(Calendar.HOUR_OF_DAY)
        val mMinute = c.get(Calendar.MINUTE)
        TimePickerDialog(teacher, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            teacher.isTimeSelected = true
            val showTv = teacher.findViewById<TextView>(R.id.tv_live_time)
            showTv.text = "$hourOfDay:$minute"
            // Example: 0:00 gives 0, and 0:15 gives 15 × 60,000 = 900,000 ms.
            teacher.timeInMili = TimeUnit.HOURS.toMillis(hourOfDay.toLong()) + TimeUnit.MINUTES.toMillis(minute.toLong())
        }, mHour, mMinute, true).show()
    }

}
