package com.jalrinix.schoolapp.admin_module

import androidx.appcompat.app.AlertDialog

/**
 * Builder for the "Select Year" list dialog. [session] is split on "-" to produce the year options.
 */
class ActivityTeacherAttendanceReportSelectorYearListDialogFactory(
    val selector: ActivityTeacherAttendanceReportSelector,
    val session: String?,
    val schoolId: String?,
) : () -> AlertDialog.Builder {

    override fun invoke(): AlertDialog.Builder {
        val builder = AlertDialog.Builder(selector)

        // With a null session no items are set, and the dialog offers only Cancel.
        session?.let {
            // Splits on every "-", so a session like "2023-2024" gives two year options; a string
            // with no "-" gives a single option holding the whole session.
            val year = it.split("-")
            builder.setItems(
                year.toTypedArray(),
                ActivityTeacherAttendanceReportSelectorCalendarYearClickListener(year, this, builder)
            )
        }

        // A null listener still dismisses the dialog when Cancel is tapped.
        builder.setNegativeButton("Cancel", null)
        builder.setTitle("Select Year")
        return builder
    }
}
