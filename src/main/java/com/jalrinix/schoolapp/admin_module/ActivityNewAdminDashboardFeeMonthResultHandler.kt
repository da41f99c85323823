/*
 * Handles an already fetched fee-month result on the main thread, as the block given to
 * withContext: a success goes to the dashboard's parseResponseFee, and anything else is logged and
 * shown as a server error.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope

/** Main-thread handler for the fee month response. */
class ActivityNewAdminDashboardFeeMonthResultHandler(
    private val result: VolleyHandler.JsonObjectResult,
    private val dashboard: ActivityNewAdminDashboard
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(dashboard) {
            if (result.isSuccess) {
                parseResponseFee(result.result)
            } else {
                // A null error is logged as the text "NULL".
                showLog(result.error ?: "NULL")
                showServerError()
            }
        }
    }
}
