/*
 * Handles a tap on a year in the Select Year list. It reads the session and school id from the
 * factory and the month and teacher spinners from the host screen, builds the all-teacher or the
 * single-teacher calendar URL, and opens it in the report view.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_CALENDAR
import com.jalrinix.schoolapp.utils.GET_TEACHER_ATTENDANCE_CALENDAR_TEACHER_WISE
import kotlinx.android.synthetic.main.activity_teacher_attendance_report_selector.*

class ActivityTeacherAttendanceReportSelectorCalendarYearClickListener(
    private val sessionArray: List<String>,
    private val closure: ActivityTeacherAttendanceReportSelectorYearListDialogFactory,
    private val dialogBuilder: AlertDialog.Builder
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = closure.selector
        val session = closure.session
        val schoolId = closure.schoolId
        // which indexes the same list that was shown, e.g. a session split into two parts gives
        // indexes 0 and 1.
        val year = sessionArray[which]
        val month = activity.spinner_month_teacher.selectedItem.toString()
        val tid = (activity.spinner_teacher_list.selectedItem as? TeacherModel)?.id
        // Position 0 of the teacher list selects the all-teacher endpoint, which carries no id
        // parameter.
        val url = if (activity.spinner_teacher_list.selectedItemPosition == 0)
            "$GET_TEACHER_ATTENDANCE_CALENDAR?session=$session&school_id=$schoolId&year=$year&month=$month"
        else
            "$GET_TEACHER_ATTENDANCE_CALENDAR_TEACHER_WISE?session=$session&school_id=$schoolId&year=$year&month=$month&id=$tid"

        val intent = Intent(activity, ActivityAttendanceReportView::class.java)
        // The host activity adds its own flag before the screen is started.
        activity.addActivityFlag(intent)
        intent.putExtra("web_url", url)
        activity.startActivity(intent)
        // The dialog is dismissed only after the report screen has been started.
        dialog.dismiss()
    }
}
