/*
 * Fetches pocket money dues for a uid and session, then on the main thread hands the JSON to the
 * activity's processRequest, or logs the error and shows a server error.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_POCKET_DUE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityFeeLegacyGetPocketDueTask(
    private val activity: ActivityFeeLegacy,
    private val uid: String,
    private val session: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // uid and session enter the query string unencoded, exactly as given.
        val url = "$GET_POCKET_DUE?uid=$uid&session=$session"
        val result = VolleyHandler.fetchDataInJSON(activity.applicationContext, url)
        withContext(Dispatchers.Main) {
            when {
                result.isSuccess -> activity.processRequest(result.result)
                else -> {
                    // A missing error is logged as the text NULL.
                    showLog(activity, result.error ?: "NULL")
                    showServerError(activity)
                }
            }
        }
    }
}
