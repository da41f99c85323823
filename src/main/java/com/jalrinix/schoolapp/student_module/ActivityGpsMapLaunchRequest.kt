/*
 * Loads transport details for the activity's vehicle number, then on the main thread either parses
 * the response or logs the error and shows a server-error message.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_TRANSPORT_BY_VEHICLE_NUMBER
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ActivityGpsMap.launchRequest() {
    val fetchResult =
        VolleyHandler.fetchDataInJSON(applicationContext, "$GET_TRANSPORT_BY_VEHICLE_NUMBER?vehicle_number=$vehicleNumber")
    // The result is handled on the main thread only after the fetch has finished.
    withContext(Dispatchers.Main) {
        if (fetchResult.isSuccess) {
            parseResponse(fetchResult.result)
        } else {
            // A null error is logged as the text NULL.
            showLog(fetchResult.error ?: "NULL")
            showServerError()
        }
    }
}
