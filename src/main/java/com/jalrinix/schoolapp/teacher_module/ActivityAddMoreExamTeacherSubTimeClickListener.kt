/*
 * Opens a 24-hour time picker preset to the current time. On set, it marks the time as chosen,
 * shows hour:minute in the time view and stores milliseconds since midnight on the activity.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import com.jalrinix.schoolapp.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal class ActivityAddMoreExamTeacherSubTimeClickListener(private val sub: ActivityAddMoreExamTeacherSub) : View.OnClickListener {
    override fun onClick(v: View) {
        val c = Calendar.getInstance()
        val mHour = c.get(Calendar.HOUR_OF_DAY)
        val mMinute = c.get(Calendar.MINUTE)
        TimePickerDialog(sub, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            sub.isTimeSelected = true
            val showTv = sub.findViewById<TextView>(R.id.tv_live_time)
            showTv.text = "$hourOfDay:$minute"
            // Example: 8:45 gives 8 × 3,600,000 + 45 × 60,000 = 31,500,000 ms.
            sub.timeInMili = TimeUnit.HOURS.toMillis(hourOfDay.toLong()) + TimeUnit.MINUTES.toMillis(minute.toLong())
        }, mHour, mMinute, true).show()
    }

}
