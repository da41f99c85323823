/*
 * Handles a tap on one year row in the year dialog. It reads the class, month and student spinners
 * from the dialog's activity and builds an attendance calendar URL. It then opens
 * ActivityAttendanceReportView with that URL under the "web_url" extra. The session, school id and
 * activity all come from the owning ActivityAttendanceReportSelectorYearDialog.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface
import android.content.Intent
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.GET_ATTENDANCE_CALENDAR
import com.jalrinix.schoolapp.utils.GET_ATTENDANCE_CALENDAR_STUDENT_WISE

class ActivityAttendanceReportSelectorYearClickListener(
    private val sessionArray: List<String>,
    private val yearList: ActivityAttendanceReportSelectorYearDialog,
    private val adb: AlertDialog.Builder
) : DialogInterface.OnClickListener {
    override fun onClick(
        di: DialogInterface, i: Int
    ) {
        // The index i lines up with sessionArray because the dialog passes this same list to
        // setItems. For example, tapping the second row of a session "A-B" gives year B.
        val year = sessionArray[i]
        val selectedClass = yearList.activity.findViewById<Spinner>(
            R.id.spinner_class
        ).selectedItem.toString()

        val selectedMonth = yearList.activity.findViewById<Spinner>(
            R.id.spinner_month
        ).selectedItem.toString()

        // The as? cast yields null rather than throwing when the selected item is not a
        // StudentModel.
        val student = yearList.activity.findViewById<Spinner>(
            R.id.spinner_student
        ).selectedItem as? StudentModel
        val studentId = student?.id
        // Student spinner position 0 selects the class-wide calendar. Any other position uses the
        // student-wise endpoint and appends the id parameter.
        val url =
            if (yearList.activity.findViewById<Spinner>(R.id.spinner_student).selectedItemPosition == 0) {
                "$GET_ATTENDANCE_CALENDAR?" +
                        "session=${yearList.session}&" +
                        "school_id=${yearList.schoolId}&" +
                        "class=$selectedClass&" +
                        "year=$year&" +
                        "month=$selectedMonth"
            } else {
                "$GET_ATTENDANCE_CALENDAR_STUDENT_WISE?" +
                        "session=${yearList.session}&" +
                        "school_id=${yearList.schoolId}&" +
                        "class=$selectedClass&" +
                        "year=$year&" +
                        "month=$selectedMonth&" +
                        "id=${studentId}"
            }
        val intent = Intent(
            yearList.activity,
            ActivityAttendanceReportView::class.java
        )
        yearList.activity.addActivityFlag(intent)
        intent.putExtra(
            "web_url",
            url
        )
        yearList.activity.startActivity(intent)
        // The dialog is closed after the report activity is started, so it is not left open over
        // the selector.
        di.dismiss()
    }
}
