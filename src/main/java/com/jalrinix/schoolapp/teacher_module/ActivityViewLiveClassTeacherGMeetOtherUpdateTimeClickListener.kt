/*
 * Lets the teacher pick a start time in the live class update dialog. The picker opens at the
 * current hour and minute in 24-hour mode. The chosen time is written to the dialog's time text
 * and stored in the two AtomicReferences passed in by the caller. When a duration has already been
 * typed, the time is also used to refresh the end time shown.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.isLegitString

import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

internal class ActivityViewLiveClassTeacherGMeetOtherUpdateTimeClickListener(
    private val activity: ActivityViewLiveClassTeacherGMeetOther,
    private var hourSave: AtomicReference<Int?>,
    private var minuteSave: AtomicReference<Int?>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)

        // The time text is not zero-padded, so 9:05 is shown as 9:5.
        TimePickerDialog(activity, { view, hourOfDay, minute1 ->
            activity.alertView?.findViewById<TextView>(R.id.tv_live_class_time_update)?.text =
                "$hourOfDay:$minute1"

            // The hour and minute are saved before the duration check, so they are kept even when
            // no duration has been entered.
            hourSave.set(hourOfDay)
            minuteSave.set(minute1)

            // Refresh the end time when a duration has already been entered
            if (activity.alertView?.findViewById<EditText>(R.id.et_live_class_duration_dialog)?.text?.isLegitString() == true) {
                // A duration that is not a whole number counts as 0. For example,
                // 10:30 plus a duration of 45 is passed as calculateEndTime(10, 30, 45).
                activity.alertView?.findViewById<TextView>(R.id.tv_live_class_end_time_dialog)?.text =
                    activity.calculateEndTime(
                        hourOfDay,
                        minute1,
                        activity.alertView?.findViewById<EditText>(R.id.et_live_class_duration_dialog)?.text?.toString()?.toIntOrNull() ?: 0
                    )
            }


        }, hour, minute, true).show()

    }
}
