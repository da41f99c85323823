/*
 * Gets the report activity through the task that created it, then branches on whether the request
 * itself succeeded, separately from what the server body says.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread handling of a delete: shows the server's message and reloads the report when the
 * entry was deleted.
 */
internal class ActivityLiveClassAttendanceReportDeleteEntryResultHandler(
    private val result: VolleyHandler.JsonObjectResult,
    private val closure: ActivityLiveClassAttendanceReportDeleteEntryTask
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val report = closure.report
        if (result.isSuccess) {
            showShortToast(report, result.result.optString("msg", "Entry deleted"))
            // The toast shows whatever msg the server sent, but the report reloads only when
            // isRequestSuccessful accepts the body.
            if (result.result.isRequestSuccessful()) report.loadData()
        } else {
            // A null error is logged as the text NULL.
            showLog(report, result.error ?: "NULL")
            showServerError(report)
        }
    }
}
