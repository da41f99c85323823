/*
 * Runs inside a coroutine: it builds the login-check URL from the user id and the stored token,
 * fetches it as JSON through VolleyHandler, then on the main dispatcher passes a successful result
 * to parseResponse or logs the error and shows a server error.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.LOGIN_CHECK
import com.jalrinix.schoolapp.utils.getSdlToken
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the server whether the user of [ActivityDashboardAdmin] is still logged in
 * and handles the answer on the main thread.
 */
internal class ActivityDashboardAdminCheckLoginTask(
    private val admin: ActivityDashboardAdmin
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mdnp = getSdlToken(admin)
        // Both values are appended raw to the query, e.g. userId 42 and token T give
        // LOGIN_CHECK?idno=42&token=T.
        val completeUrl = LOGIN_CHECK + "?idno=" + admin.userId + "&token=" + mdnp
        val result = VolleyHandler.fetchDataInJSON(admin.applicationContext, completeUrl)
        withContext(Dispatchers.Main) {
            if (result.isSuccess)
                admin.parseResponse(result.result)
            else {
                showLog(admin, result.error ?: "NULL")
                admin.showServerError()
            }
        }
    }
}
