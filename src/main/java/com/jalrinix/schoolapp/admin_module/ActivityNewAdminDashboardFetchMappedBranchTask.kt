/*
 * Fetches the mapped branch collection and, on the main thread, passes a success to the
 * dashboard's parseResponseBranch or logs the error and shows a server error.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.GET_MAPPED_BRANCH_COLLECTION
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the mapped branch collection, then hands the response to the dashboard on the main thread. */
class ActivityNewAdminDashboardFetchMappedBranchTask(
    private val dashboard: ActivityNewAdminDashboard
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(dashboard) {
            // No query parameters are added, so the same URL is requested whatever admin or
            // session the dashboard holds.
            val result = VolleyHandler.fetchDataInJSON(
                applicationContext,
                GET_MAPPED_BRANCH_COLLECTION)

            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    parseResponseBranch(result.result)
                } else {
                    // A null error is logged as the text "NULL".
                    showLog(result.error ?: "NULL")
                    showServerError()
                }

            }
        }
    }
}
