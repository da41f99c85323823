/*
 * Opens the date picker in dd-MM-yyyy form, tagged with request code 200 so that result can be
 * matched to this field.
 */
package com.jalrinix.schoolapp.admin_module

import android.view.View
import com.jalrinix.schoolapp.utils.date_selector.DateSelector
import java.util.Locale

class ActivityTeacherAttendanceReportSelectorNewToDateClickListener(private val dateMan: DateSelector) : View.OnClickListener {
	override fun onClick(v: View?) {
		dateMan.chooseDate("dd-MM-yyyy", Locale.getDefault(), 200, false)
	}
}
