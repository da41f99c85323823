/*
 * Fetches the bus attendance for the activity's bus id, session and selected server date. On the
 * main thread it closes the progress dialog, then either passes the JSON to the activity's
 * parseResponse or logs the error and shows the server error message.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.GET_STUDENT_BUS_ATTENDANCE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivitySubmitBusAttendanceLoadStudentAttendanceTask(
    private val activity: ActivitySubmitBusAttendance
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val result = VolleyHandler.fetchDataInJSON(
            activity.applicationContext,
            GET_STUDENT_BUS_ATTENDANCE + "?bus_id=${activity.busId}&session=${activity.session}&date=${activity.selectedServerDate}"
        )
        withContext(Dispatchers.Main) {
            // The dialog is dismissed on both outcomes, so it does not stay up once the request
            // has ended.
            activity.progress?.let { if (it.isShowing) it.dismiss() }

            if (result.isSuccess){
                activity.parseResponse(result.result)
            }else
            {
                showLog(activity, result.error ?: "NULL")
                showServerError(activity)
            }
        }
    }
}
