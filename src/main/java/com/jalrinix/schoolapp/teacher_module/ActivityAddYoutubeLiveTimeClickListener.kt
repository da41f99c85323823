package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import java.util.Calendar

/**
 * Opens the time picker at the current time in 24-hour mode for the live class time.
 */
internal class ActivityAddYoutubeLiveTimeClickListener(val activity: ActivityAddYoutubeLive) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = Calendar.getInstance()
        // Each tap builds a new dialog from the device's current hour and minute, not from any
        // earlier pick.
        TimePickerDialog(
            activity, ActivityAddYoutubeLiveTimeSetListener(this),
            now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], true
        ).show()
    }
}
