/*
 * On click, builds the total-leave report URL from the chosen month and the session and opens it
 * in the activity's web view; with no month chosen it shows a toast instead.
 */
package com.jalrinix.schoolapp.admin_module

import android.view.View
import android.widget.Spinner
import android.widget.TextView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.WEB_TEACHER_ATTENDANCE_REPORT_TOTAL_LEAVE
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityAttendanceReportUnifiedLeaveReportClickListener(private val thisApply: TextView,
                               private val unified: ActivityAttendanceReportUnified,
                               private val appColor: Int,
                               private val session: String) : View.OnClickListener {
    override fun onClick(itemView: View) {
        val monthSelector = unified.findViewById<Spinner>(R.id.spinner_leave_report_month)
        val isSelectionComplete: Boolean = isSelectionNotEmpty(monthSelector)
        if (isSelectionComplete) {
            // The month sent is the spinner position itself, e.g. position 3 and session S give
            // ?month=3&session=S; whether a position counts as chosen is decided by
            // isSelectionNotEmpty.
            val month = monthSelector.selectedItemPosition

            unified.openWebView(WEB_TEACHER_ATTENDANCE_REPORT_TOTAL_LEAVE + "?month=$month&session=$session")
        } else {
            showShortToast(thisApply, "Please select month to view report..!")
        }
    }


}
