/*
 * Fetches JSON from the given URL and, back on the main thread, passes a success to the
 * dashboard's parseResponse or logs the error and shows a server error; unlike the outstanding
 * tasks, it has no progress dialog to hide.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityNewAdminDashboardFetchCollectionInfoTask(
    private val dashboard: ActivityNewAdminDashboard,
    private val url: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = VolleyHandler.fetchDataInJSON(dashboard.applicationContext, url)
        withContext(Dispatchers.Main) {
            if (result.isSuccess) {
                dashboard.parseResponse(result.result)
            } else {
                dashboard.showLog(result.error ?: "NULL")
                dashboard.showServerError()
            }
        }
    }
}
