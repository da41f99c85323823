/*
 * On each invoke, builds a fresh year-picker AlertDialog.Builder for
 * ActivityAttendanceReportSelectorNew. The session string is split on "-" into rows. Taps on those
 * rows go to the matching year click listener, which reads activity, session and schoolId back
 * from this object.
 */
package com.jalrinix.schoolapp.admin_module

import androidx.appcompat.app.AlertDialog

class ActivityAttendanceReportSelectorNewYearDialog(
    val activity: ActivityAttendanceReportSelectorNew,
    val session: String?,
    val schoolId: String?
): () -> AlertDialog.Builder {
    override fun invoke(): AlertDialog.Builder {
        val adb = AlertDialog.Builder(activity)
        // With a null session no items are set, so the dialog shows only the title and Cancel.
        session?.let { session ->
            val sessionArray = session.split("-")
            adb.setItems(
                sessionArray.toTypedArray(),
                ActivityAttendanceReportSelectorNewYearClickListener(
                    sessionArray = sessionArray,
                    yearList = this,
                    adb = adb
                )
            )
        }
        adb.setNegativeButton("Cancel", null)
        adb.setTitle("Select Year")
        return adb
    }
}
