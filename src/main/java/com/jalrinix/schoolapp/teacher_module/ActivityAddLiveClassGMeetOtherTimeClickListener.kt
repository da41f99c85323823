/*
 * Opens a 24-hour time picker preset to the current time. When a time is set, it marks the time as
 * chosen and shows it as hour:minute. It also stores the time as separate hour and minute values
 * and as milliseconds since midnight, then recomputes the end time when a duration is already
 * present.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.isLegitString
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ActivityAddLiveClassGMeetOtherTimeClickListener(private val other : ActivityAddLiveClassGMeetOther) : View.OnClickListener {
    override fun onClick(v: View?) {

        val cal : Calendar = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        // The picker starts at the current hour and minute. The final true selects 24-hour mode,
        // so hourOfDay ranges from 0 to 23.
        val timePicker = TimePickerDialog(other, TimePickerDialog.OnTimeSetListener { picker, hourOfDay, minuteOfHour ->
            other.setTimeSelected(true)
            val time = other.findViewById<TextView>(R.id.tv_live_class_time)
            time.text = "$hourOfDay:$minuteOfHour"
            // Example: 9:30 gives 9 × 3,600,000 + 30 × 60,000 = 34,200,000 ms.
            other.timeInMili = (TimeUnit.HOURS.toMillis(hourOfDay.toLong())) + (TimeUnit.MINUTES.toMillis(minuteOfHour.toLong()))

            other.hourSave = hourOfDay
            other.minuteSave = minuteOfHour
            // End time is recalculated only when a whole-number duration is already entered.
            if(other.findViewById<EditText>(R.id.et_live_class_duration).text.isLegitString()){
                other.findViewById<EditText>(R.id.et_live_class_duration).text.toString().toIntOrNull()?.let {
                    other.calculateEndTime(hourOfDay, minuteOfHour, it)
                }
            }

        }, hour, minute, true)

        timePicker.show()
    }
}
