/*
 * Fetches pocket money dues by admission number, idno and session, then on the main thread sends
 * the JSON to the activity's parseRequest, or logs the failure and shows a server error.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_POCKET_DUE_VVRS
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityFeeLegacyGetPocketDueVVRSTask(
    private val activity: ActivityFeeLegacy,
    private val admNo: String,
    private val id: String,
    private val session: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // All three values are placed into the query as given, with no encoding.
        val url = "$GET_POCKET_DUE_VVRS?adm_no=$admNo&idno=$id&session=$session"
        val result = VolleyHandler.fetchDataInJSON(activity.applicationContext, url)
        withContext(Dispatchers.Main) {
            when {
                result.isSuccess -> activity.parseRequest(result.result)
                else -> {
                    // A missing error is logged as the text NULL.
                    showLog(activity, result.error ?: "NULL")
                    showServerError(activity)
                }
            }
        }
    }
}
