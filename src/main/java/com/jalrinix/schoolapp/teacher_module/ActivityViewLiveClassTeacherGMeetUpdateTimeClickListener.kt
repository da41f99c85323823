/*
 * Opens a 24-hour time picker set to the current hour and minute, and writes the chosen time into
 * the time field of the Meet live-class update dialog.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView

import com.jalrinix.schoolapp.R

import java.util.Calendar

internal class ActivityViewLiveClassTeacherGMeetUpdateTimeClickListener(private val activity: ActivityViewLiveClassTeacherGMeet) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)

        // The time is written without zero padding, so 9:05 appears as "9:5". If the activity has
        // no dialog view, the lookup gives null and the choice is dropped.
        TimePickerDialog(activity, { view, hourOfDay, minute1 ->
            activity.alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)?.text =
                "$hourOfDay:$minute1"

        }, hour, minute, true).show()

    }
}
