/*
 * A row callback taking a row id: it shows a confirmation alert on the report activity, and only
 * the DELETE button passes that id to deleteEntry, while CANCEL just closes the dialog.
 */
package com.jalrinix.schoolapp.teacher_module

import org.jetbrains.anko.alert

internal class ActivityLiveClassAttendanceReportDeleteConfirmHandler(val report: ActivityLiveClassAttendanceReport) : (Int) -> Unit {
    override fun invoke(rowId: Int) {
        report.alert {
            title = "Delete Attendance?"
            message = "Are you sure you want to delete this entry? This action is irreversible"
            negativeButton("CANCEL") {
                it.dismiss()
            }
            positiveButton("DELETE") {
                it.dismiss()
                report.deleteEntry(rowId)
            }
        }.show()
    }
}
