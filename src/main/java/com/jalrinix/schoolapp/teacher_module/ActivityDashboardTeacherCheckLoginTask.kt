/*
 * Runs as a coroutine block that validates the dashboard teacher's login. It gets a token and
 * calls LOGIN_VALIDATION through VolleyHandler.fetchDataInJSON, with idno and token as query
 * parameters. It then switches to the main dispatcher to hand a success to parseResponse, or to
 * log the error and show a server error.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.LOGIN_VALIDATION
import com.jalrinix.schoolapp.utils.getSdlToken
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityDashboardTeacherCheckLoginTask(
        private val activity: ActivityDashboardTeacher
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val token = getSdlToken(activity)
        val result = VolleyHandler.fetchDataInJSON(
                activity.applicationContext,
                LOGIN_VALIDATION + "?idno=${activity.idno}&token=$token"
        )

        // Results are handled on the main thread
        withContext(Dispatchers.Main) {
            if (result.isSuccess)
                activity.parseResponse(result.result)
            else {
                // A null error is logged as the text "NULL".
                showLog(activity, result.error ?: "NULL")
                showServerError(activity)
            }
        }
    }
}
