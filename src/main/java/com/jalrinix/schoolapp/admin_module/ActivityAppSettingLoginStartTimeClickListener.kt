/*
 * Lets the admin pick the staff login start time: a 24-hour picker opens at the current hour and
 * minute, and the chosen value is formatted with TIME_FORMAT_APP, written to from_date_live_all
 * and passed to updateAppInfo under staff_login_start_time.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.TIME_FORMAT_APP
import java.util.Calendar

class ActivityAppSettingLoginStartTimeClickListener(private val activity: ActivityAppSetting) : View.OnClickListener {
    override fun onClick(view: View){
        val c = Calendar.getInstance()
        val mHour = c[Calendar.HOUR_OF_DAY]
        val mMinute = c[Calendar.MINUTE]
        val timePickerDialog = TimePickerDialog(activity,
            { _, hourOfDay, minute ->
                c[Calendar.HOUR_OF_DAY] = hourOfDay
                // Hour and minute overwrite the captured Calendar, e.g. picking 9:05 sets only
                // those fields while the date stays the current one.
                c[Calendar.MINUTE] = minute
                val time : String = TIME_FORMAT_APP.format(c.time)
                val fromDateLiveAll = activity.findViewById<TextView>(R.id.from_date_live_all)
                fromDateLiveAll.text = time
                val map = mutableMapOf<String, String>()
                map["staff_login_start_time"] = time
                activity.updateAppInfo(map)
            }, mHour, mMinute, true)

        timePickerDialog.show()
    }
}
