/*
 * Fetches the fee months for the dashboard's session and lets
 * ActivityNewAdminDashboardFeeMonthResultHandler handle the result, passed as the block that
 * withContext runs on Dispatchers.Main.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.GET_FEE_MONTH
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityNewAdminDashboardFetchFeeMonthTask(
    private val dashboard: ActivityNewAdminDashboard
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The session is read when the task runs, so the value current at that moment is used;
        // e.g. session S gives GET_FEE_MONTH + "?session=S".
        val mUrl2 = GET_FEE_MONTH + "?session=${dashboard.session}"
        val res1 = VolleyHandler.fetchDataInJSON(dashboard.applicationContext, mUrl2)
        withContext(
            Dispatchers.Main,
            ActivityNewAdminDashboardFeeMonthResultHandler(res1, dashboard)
        )
    }
}
