/*
 * Opens a 24-hour time picker preset to the current hour and minute. TimePickerListener receives
 * this listener, and the screen stays reachable through its public activity property.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import java.util.Calendar

class ActivityAddExamTeacherTimeClickListener(val activity: ActivityAddExamTeacher) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val calender = Calendar.getInstance()

        val hour = calender.get(Calendar.HOUR_OF_DAY)
        val minute = calender.get(Calendar.MINUTE)

        val timePickerDialog = TimePickerDialog(
            activity,
            TimePickerListener(this), hour, minute,
            true
        )
        timePickerDialog.show()
    }

}
