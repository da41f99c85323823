/*
 * Click listener that asks the held DateSelector to pick a date in dd-MM-yyyy form, passing 100
 * and false.
 */
package com.jalrinix.schoolapp.admin_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

class ActivityAttendanceReportSelectorNewChooseDate100Listener(
    private val dateMan: DateSelector
) : View.OnClickListener {
    override fun onClick(view: View) {
        dateMan.chooseDate("dd-MM-yyyy", Locale.getDefault(), 100, false)
    }
}
