/*
 * Coroutine body for the TPS daily-task screen that makes one subject fetch. On failure, the error
 * is logged, with "NULL" when none is given, and a server error is shown.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.SUBJECT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the subjects and hands the result to the activity on the main thread.
internal class ActivityAddDailyTaskTPSLoadSubjectsTask(private val tps: ActivityAddDailyTaskTPS) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VolleyHandler.fetchDataInJSON(tps.applicationContext, SUBJECT).also { response ->
            withContext(Dispatchers.Main) {
                if (response.isSuccess) {
                    tps.parseResponse(response.result)
                } else {
                    showLog(tps, response.error ?: "NULL")
                    showServerError(tps)
                }
            }
        }
    }
}
