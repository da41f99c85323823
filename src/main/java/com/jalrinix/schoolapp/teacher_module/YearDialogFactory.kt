/*
 * Builds, without showing it, a year-picker dialog whose items come from the session string split
 * on hyphens. Picking a year reads the class, month and student spinners and builds an
 * attendance-calendar URL from them. It then opens ActivityAttendanceReportView with that URL as
 * the web_url extra and dismisses the dialog. The caller must call show() on the returned builder.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.ActivityAttendanceReportView
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.GET_ATTENDANCE_CALENDAR
import com.jalrinix.schoolapp.utils.GET_ATTENDANCE_CALENDAR_STUDENT_WISE

internal class YearDialogFactory(
    private val teacher: ActivityAttendanceReportSelectorTeacher,
    private val session: String?,
    private val schoolId: String?
) : () -> AlertDialog.Builder {
    override fun invoke(): AlertDialog.Builder {
        val builder = AlertDialog.Builder(teacher)
        // A null session adds no items, leaving only the title and the Cancel button; "A-B" gives
        // the two items "A" and "B".
        session?.split("-")?.also { sessions ->
            builder.setItems(sessions.toTypedArray()) { dialog, i ->
                val year         = sessions[i]
                val className    = teacher.findViewById<Spinner>(R.id.spinner_class).selectedItem.toString()
                val month        = teacher.findViewById<Spinner>(R.id.spinner_month).selectedItem.toString()
                // The as? cast yields null when the selected item is not a StudentModel, so
                // studentId may be null.
                val student      = teacher.findViewById<Spinner>(R.id.spinner_student).selectedItem as? StudentModel
                val studentId    = student?.id
                // Position 0 is treated as all students, and every other position selects the
                // student-wise URL carrying the id.
                val isAllStudent = teacher.findViewById<Spinner>(R.id.spinner_student).selectedItemPosition == 0

                val webUrl = if (isAllStudent) {
                    "$GET_ATTENDANCE_CALENDAR?session=$session&school_id=$schoolId&class=$className&year=$year&month=$month"
                } else {
                    "$GET_ATTENDANCE_CALENDAR_STUDENT_WISE?session=$session&school_id=$schoolId&class=$className&year=$year&month=$month&id=$studentId"
                }
                Intent(teacher, ActivityAttendanceReportView::class.java).apply {
                    // The activity's flags are added before startActivity so that they apply to
                    // this launch.
                    teacher.addActivityFlag(this)
                    putExtra("web_url", webUrl)
                    teacher.startActivity(this)
                }

                dialog.dismiss()
            }
        }
        // A null listener means Cancel just closes the dialog without any further action.
        builder.setNegativeButton("Cancel", null)
        builder.setTitle("Select Year")
        return builder
    }
}
