/*
 * Opens a TimePickerDialog preset to the current time, and hands the chosen time to a
 * TimeSetListener built for the same activity.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import java.util.Calendar

internal class TimePickerOnClickListener(
    private val activity: ActivityAddYoutubeLive
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now         = Calendar.getInstance()
        val currentHour = now[Calendar.HOUR_OF_DAY]
        val currentMin  = now[Calendar.MINUTE]
        // Passing true selects 24-hour mode, which matches HOUR_OF_DAY being in 0 to 23.
        TimePickerDialog(activity, TimeSetListener(activity), currentHour, currentMin, true).show()
    }
}
