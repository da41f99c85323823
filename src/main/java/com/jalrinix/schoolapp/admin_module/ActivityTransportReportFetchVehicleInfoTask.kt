/*
 * Coroutine body that loads vehicle information for the transport report and hands the result to
 * the activity. It implements the suspend CoroutineScope lambda type, so an instance can be passed
 * to builders such as launch.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.GET_VEHICLE_INFO
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityTransportReportFetchVehicleInfoTask(
    private val report: ActivityTransportReport
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = VolleyHandler
            .fetchDataInJSON(report.applicationContext, GET_VEHICLE_INFO)

        // The response is handled on the main thread
        withContext(Dispatchers.Main) {
            if (response.isSuccess) {
                report.parseResponse(response.result)
            } else {
                // When the error text is null, the literal "NULL" is logged before the generic
                // server error is shown.
                showLog(report, response.error ?: "NULL")
                showServerError(report)
            }
        }
    }
}
