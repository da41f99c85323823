/*
 * Opens a 24-hour time picker that starts at the current time. Setting a time marks the paper's
 * time as chosen, shows it in tv_live_time and stores it on the paper.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import com.jalrinix.schoolapp.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ActivityAddSubjectivePaperTimeClickListener(private val paper: ActivityAddSubjectivePaper) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val cal = Calendar.getInstance()
        val hour  = cal.get(Calendar.HOUR_OF_DAY)
        val min = cal.get(Calendar.MINUTE)

        val timePickerDialog = TimePickerDialog(
            paper, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->

                paper.isTimeSelected = true
                paper.findViewById<TextView>(R.id.tv_live_time).text = "$hourOfDay:$minute"
                // Milliseconds since midnight with no date part: 9:05 gives 9×3,600,000 + 5×60,000
                // = 32,700,000.
                paper.timeInMili = (TimeUnit.HOURS.toMillis(hourOfDay.toLong()) + TimeUnit.MINUTES.toMillis(minute.toLong()))
            }, hour, min, true
        )
        timePickerDialog.show()
    }
}
