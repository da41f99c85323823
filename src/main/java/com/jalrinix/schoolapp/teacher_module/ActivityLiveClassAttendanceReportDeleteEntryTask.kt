/*
 * Sends the delete for one entry id as the eid query parameter, then switches to Dispatchers.Main
 * to run the result handler, which receives this task so it can reach the report.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.DELETE_GMEET_ATTENADANCE_ENTRY
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityLiveClassAttendanceReportDeleteEntryTask(
    internal val report: ActivityLiveClassAttendanceReport,
    private val entryId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on whatever dispatcher the caller's scope uses.
        val result =
            VolleyHandler.fetchDataInJSON(report.applicationContext, DELETE_GMEET_ATTENADANCE_ENTRY + "?eid=$entryId")

        withContext(
            Dispatchers.Main,
            ActivityLiveClassAttendanceReportDeleteEntryResultHandler(result, this)
        )
    }
}
