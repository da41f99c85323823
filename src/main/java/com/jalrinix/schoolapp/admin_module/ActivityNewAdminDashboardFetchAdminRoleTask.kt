/*
 * Requests the admin role for one admin id and session, then switches to the main thread to handle
 * the result. A successful JSON result goes to the dashboard's checkResponse, and a failure is
 * logged and shown as a server error. The request runs on whichever dispatcher the task is
 * launched with; only the handling moves to Dispatchers.Main.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.GET_ADMIN_ROLE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the admin role for the given admin and session, then hands the response to the dashboard on the main thread. */
class ActivityNewAdminDashboardFetchAdminRoleTask(
    private val dashboard: ActivityNewAdminDashboard,
    private val id: String,
    private val session: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(dashboard) {
            // Id and session are appended as given; e.g. id 7 and session S give GET_ADMIN_ROLE +
            // "?admin_id=7&session=S".
            val result = VolleyHandler.fetchDataInJSON(
                applicationContext,
                GET_ADMIN_ROLE+"?admin_id="+id+"&session="+session
            )
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    checkResponse(result.result)
                } else {
                    showLog(result.error ?: "NULL")
                    showServerError()
                }

            }
        }
    }
}
