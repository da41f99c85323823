package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.API_GET_BUSES
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the school's buses on the IO dispatcher and hands the result to the main thread.
 */
internal class ActivityBusTrackingGetBusesTask(val activity: ActivityBusTracking) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // schoolCode goes into the query string unencoded.
        val result = VolleyHandler.fetchDataInJSON(activity.applicationContext,
            "$API_GET_BUSES?school_code=${activity.schoolCode}")
        // The callback holds this task so it can reach the activity afterwards.
        withContext(Dispatchers.Main, ActivityBusTrackingGetBusesResultCallback(result, this))
    }
}
