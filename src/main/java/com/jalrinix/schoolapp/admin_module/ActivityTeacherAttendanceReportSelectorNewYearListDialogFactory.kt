/*
 * Each invoke builds a fresh Select Year dialog whose items are the years split out of the session
 * string. Tapping a year reads the month and teacher spinners, chooses the all-teacher or the
 * single-teacher calendar URL, and opens it in the report view. When the session is null the
 * dialog has only its title and Cancel.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_CALENDAR
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_CALENDAR_TEACHER_WISE

class ActivityTeacherAttendanceReportSelectorNewYearListDialogFactory(
    private val activity: ActivityTeacherAttendanceReportSelectorNew,
    private val session: String?,
    private val school_id: String?
) : () -> AlertDialog.Builder {
	override fun invoke(): AlertDialog.Builder {
		val builder = AlertDialog.Builder(activity)
		
		// The session string (e.g. "start-end") holds the selectable years
		session?.let { sessionText ->
			val years = sessionText.split("-")
			// which indexes years directly, e.g. a session with two parts shows two items, at 0
			// and 1.
			builder.setItems(years.toTypedArray()) { dialog, which ->
				val year = years[which]
				val month = activity.findViewById<Spinner>(R.id.spinner_month_teacher).selectedItem.toString()
				val teacher = activity.findViewById<Spinner>(R.id.spinner_teacher_list).selectedItem as? TeacherModel
				
				var userId = teacher?.id
				// Position 0 is treated as the whole-staff view, so the id is left out of the URL.
				val isAdminChoosed = activity.findViewById<Spinner>(R.id.spinner_teacher_list).selectedItemPosition == 0
				val url: String = if (isAdminChoosed) {
					"$GET_TEACHER_ATTENDANCE_CALENDAR?session=$session&school_id=$school_id&year=$year&month=$month"
				}
				else {
					"$GET_TEACHER_ATTENDANCE_CALENDAR_TEACHER_WISE?session=$session&school_id=$school_id&year=$year&month=$month&id=$userId"
				}
				val intent = Intent(activity, ActivityAttendanceReportView::class.java)
				activity.addActivityFlag(intent)
				intent.putExtra("web_url", url)
				activity.startActivity(intent)
				dialog.dismiss()
			}
		}
		
		// A null listener still closes the dialog, as AlertDialog buttons do by default.
		builder.setNegativeButton("Cancel", null)
		builder.setTitle("Select Year")
		
		// Returned without being shown, so the caller creates and shows it.
		return builder
	}
	
}
