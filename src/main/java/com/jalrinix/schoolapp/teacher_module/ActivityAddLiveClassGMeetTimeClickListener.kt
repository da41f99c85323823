/*
 * Opens a 24-hour time picker preset to now. On set, it marks the time as chosen, shows it as
 * hour:minute and stores it on the activity as milliseconds since midnight.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import com.jalrinix.schoolapp.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ActivityAddLiveClassGMeetTimeClickListener(private val meet : ActivityAddLiveClassGMeet) : View.OnClickListener{
    override fun onClick(v: View?) {

        val cal : Calendar = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val timePicker = TimePickerDialog(meet, TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
            run {
                meet.isTimeSelected = true
                val appointment = meet.findViewById<TextView>(R.id.tv_live_class_time)
                appointment.text = "$selectedHour:$selectedMinute"

                // Example: 14:05 gives 14 × 3,600,000 + 5 × 60,000 = 50,700,000 ms. No date or
                // time zone is included.
                meet.timeInMili = (TimeUnit.HOURS.toMillis(selectedHour.toLong())) + (TimeUnit.MINUTES.toMillis(selectedMinute.toLong()))

            }
        }, hour, minute, true)

        timePicker.show()

    }
}
