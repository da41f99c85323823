/*
 * Opens a 24-hour time picker preset to the current time; the chosen time is formatted with
 * TIME_FORMAT_APP, shown in the to_date_live_all text view and sent to the activity as
 * staff_login_end_time through updateAppInfo.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.TIME_FORMAT_APP
import java.util.Calendar

class ActivityAppSettingLoginEndTimeClickListener(private val activity: ActivityAppSetting) : View.OnClickListener {
    override fun onClick(view: View){
        val c = Calendar.getInstance()
        val mHour = c[Calendar.HOUR_OF_DAY]
        val mMinute = c[Calendar.MINUTE]
        val timePickerDialog = TimePickerDialog(activity,
            { _, hourOfDay, minute ->
                c[Calendar.HOUR_OF_DAY] = hourOfDay
                // The same Calendar is reused, so its date part stays the current one and only the
                // hour and minute change before formatting.
                c[Calendar.MINUTE] = minute
                val time : String = TIME_FORMAT_APP.format(c.time)
                val fromDateLiveAll = activity.findViewById<TextView>(R.id.to_date_live_all)
                fromDateLiveAll.text = time
                val map = mutableMapOf<String, String>()
                map["staff_login_end_time"] = time
                activity.updateAppInfo(map)
            }, mHour, mMinute, true)

        timePickerDialog.show()
    }
}
