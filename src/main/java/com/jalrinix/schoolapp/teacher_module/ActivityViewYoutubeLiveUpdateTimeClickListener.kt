package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import com.jalrinix.schoolapp.R
import java.util.Calendar

/**
 * Opens the time picker at the current time and writes the chosen time into the edit dialog.
 */
internal class ActivityViewYoutubeLiveUpdateTimeClickListener(
    private val activity: ActivityViewYoutubeLive
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = Calendar.getInstance()
        // The picker uses a 24-hour clock. Minutes are not zero-padded, so 9:05 shows as "9:5". If
        // the edit dialog's view is gone, nothing is written.
        TimePickerDialog(activity, { _, hourOfDay, minute ->
            activity.alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)?.text = "$hourOfDay:$minute"
        }, now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], true).show()
    }
}
