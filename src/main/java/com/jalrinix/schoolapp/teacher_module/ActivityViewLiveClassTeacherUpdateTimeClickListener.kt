/*
 * Opens a 24-hour time picker set to the current time, and puts the chosen hour and minute into
 * the time field of the live-class update dialog.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import com.jalrinix.schoolapp.R
import java.util.Calendar

internal class ActivityViewLiveClassTeacherUpdateTimeClickListener internal constructor(
    internal val activity: ActivityViewLiveClassTeacher
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val time = Calendar.getInstance()
        val hour = time.get(Calendar.HOUR_OF_DAY)
        val min = time.get(Calendar.MINUTE)
        val timeDialog = TimePickerDialog(activity, TimePickerDialog.OnTimeSetListener { timePicker: TimePicker?, hourOfDay: Int, minute: Int ->
            val tv = activity.alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)
            // This `time` shadows the Calendar of the same name. The value is unpadded, so 14:05
            // is written as "14:5".
            val time = "$hourOfDay:$minute"
            // If the dialog view or the field is missing, the safe call skips the write.
            tv?.text = time


        }, hour, min, true)
        timeDialog.show()
    }
}
