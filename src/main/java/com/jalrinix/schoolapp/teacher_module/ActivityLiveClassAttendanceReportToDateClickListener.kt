/*
 * Opens the date selector for the end date in dd-MM-yyyy form with the default locale, passing 200
 * against the start listener's 100.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

internal class ActivityLiveClassAttendanceReportToDateClickListener(private val dateMan: DateSelector) : View.OnClickListener {
    override fun onClick(view: View) {
        dateMan.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
    }
}
