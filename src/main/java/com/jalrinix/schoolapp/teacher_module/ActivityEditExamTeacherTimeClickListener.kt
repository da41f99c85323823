/*
 * Shows a 24-hour time picker that opens at the current time. On a pick, it marks the teacher
 * screen's time as chosen, writes the time into tv_live_time and stores it in timeInMili as an
 * offset from midnight.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import com.jalrinix.schoolapp.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal class ActivityEditExamTeacherTimeClickListener( private val teacher: ActivityEditExamTeacher) : View.OnClickListener
{

    override fun onClick(view: View?) {
        val cur_calendar = Calendar.getInstance()
        val hour = cur_calendar.get(Calendar.HOUR_OF_DAY)

        val minute = cur_calendar.get(Calendar.MINUTE)

        val hmd = TimePickerDialog(teacher, object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(picker: TimePicker?, selectedHour: Int, selectedMinute: Int) {
                teacher.isTimeSelected = true
                val temp = teacher.findViewById<TextView>(R.id.tv_live_time)
                // Neither value is zero-padded, so 9:05 is shown as "9:5".
                temp.setText("$selectedHour:$selectedMinute")
                // Only the hour and minute count, and no date is included: 9:05 gives 9 ×
                // 3,600,000 + 5 × 60,000 = 32,700,000 ms.
                teacher.timeInMili =
                    TimeUnit.HOURS.toMillis(selectedHour.toLong()) + TimeUnit.MINUTES.toMillis(
                        selectedMinute.toLong()
                    )
            }


        }, hour, minute, true)
        hmd.show()
    }

}
