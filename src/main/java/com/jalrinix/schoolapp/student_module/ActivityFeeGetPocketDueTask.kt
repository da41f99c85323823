/*
 * Puts uid and session into the GET_POCKET_DUE query as given and suspends on VolleyHandler's JSON
 * fetch before switching threads. A success goes to processRequest; a failure is logged through
 * safeDebugLog and reported with the activity's showServerError.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_POCKET_DUE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the pocket money dues and hands the result to the activity on the main thread
class ActivityFeeGetPocketDueTask(
    private val fee: ActivityFee,
    private val uid: String,
    private val session: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = "$GET_POCKET_DUE?uid=${uid}&session=${session}"
        val r = VolleyHandler.fetchDataInJSON(fee.applicationContext, url)
        withContext(Dispatchers.Main) {

            if (r.isSuccess) {
                fee.processRequest(r.result)

            } else {
                // A missing error message is logged as the text NULL.
                safeDebugLog(r.error ?: "NULL")
                fee.showServerError()

            }
        }
    }
}
