/*
 * Fetches the live-class attendance report for a class, section and date range in the report's
 * session. Back on the main thread, it hands the JSON to parseResponse, or logs the error and
 * shows a server error.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.GMEET_ATTENDANCE_REPORT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityLiveClassAttendanceReportLoadReportTask(
    private val report: ActivityLiveClassAttendanceReport,
    private val cls: String,
    private val sec: String,
    private val frm: String,
    private val to: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result =
            VolleyHandler.fetchDataInJSON(report.applicationContext, GMEET_ATTENDANCE_REPORT + "?class=$cls&section=$sec&fdate=$frm&tdate=$to&session=${report.session}")

        // Switches to the main thread after the network call, because the report activity's UI
        // must be touched there.
        withContext(Dispatchers.Main) {
            if (result.isSuccess) {
                report.parseResponse(result.result)
            } else {
                report.showLog(result.error ?: "NULL")
                report.showServerError()
            }
        }
    }
}
