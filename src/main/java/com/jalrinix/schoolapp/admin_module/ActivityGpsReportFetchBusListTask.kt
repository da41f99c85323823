package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.API_GET_BUSES
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the school's bus list from the tracking server, then applies it on the main thread. */
internal class ActivityGpsReportFetchBusListTask(
    internal val activity: ActivityGpsReport
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The fetch runs in the caller's context, and only applying the result moves to the main
        // thread, where views may be touched.
        val result = VolleyHandler.fetchDataInJSON(activity.applicationContext, API_GET_BUSES)
        withContext(Dispatchers.Main, ActivityGpsReportBusListResultHandler(result, this))
    }
}
