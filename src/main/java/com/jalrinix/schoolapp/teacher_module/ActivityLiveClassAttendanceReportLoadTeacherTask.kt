/*
 * Loads the teacher list for the report's session. Back on the main thread, it passes the JSON to
 * parseResponseTeacher, or logs the error text (NULL when absent) and shows a server error.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.TEACHER_LIST
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityLiveClassAttendanceReportLoadTeacherTask(
    private val report: ActivityLiveClassAttendanceReport
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the session goes into the query, so the list is not narrowed by class or date.
        val result =
            VolleyHandler.fetchDataInJSON(report.applicationContext, TEACHER_LIST + "?session=${report.session}")

        withContext(Dispatchers.Main) {
            if (result.isSuccess) {
                report.parseResponseTeacher(result.result)
            } else {
                report.showLog(result.error ?: "NULL")
                report.showServerError()
            }
        }
    }
}
