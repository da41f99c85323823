/*
 * Handles the salary report button. It requires a month, optionally narrows the report to one
 * teacher, and asks the host screen to open a URL built from the month position, the teacher id
 * and the session.
 */
package com.jalrinix.schoolapp.admin_module

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.utils.WEB_SALRY_REPORT
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showShortToast

internal class ActivityStudentReportUnifiedSalaryReportClickListener(
    private val textView: TextView,
    private val unified: ActivityStudentReportUnified,
    private val appColor: Int,
    private val session: String
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Each lookup reads the spinner through the activity at click time, so the current
        // selection is used.
        if (!unified.findViewById<Spinner>(R.id.spinner_salary_report_month).isSelectionNotEmpty()) {
            textView.showShortToast("Please select month")
            return
        }
        // The position doubles as the month number, because position 0 is the prompt.
        val monthLimit = unified.findViewById<Spinner>(R.id.spinner_salary_report_month).selectedItemPosition
        // Stays empty when no teacher is chosen, so the report covers all teachers.
        var teacherId: String? = ""
        if (unified.findViewById<Spinner>(R.id.spinner_salary_report_teacher).isSelectionNotEmpty()) {
            val teacherModel =
                unified.findViewById<Spinner>(R.id.spinner_salary_report_teacher).selectedItem as? TeacherModel
            teacherId = teacherModel?.id
        }
        unified.openWebView(WEB_SALRY_REPORT + "?bmonth=$monthLimit&teacher_id=$teacherId&session=$session")
    }
}
