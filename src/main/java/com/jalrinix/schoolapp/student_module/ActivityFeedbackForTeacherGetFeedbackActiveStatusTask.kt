/*
 * Requests GET_FEEDBACK_ACTIVE_STATUS with no query parameters and suspends until VolleyHandler
 * returns. On the main thread, a success goes to the activity's parseResponseStatus; a failure is
 * logged through safeDebugLog and reported by the activity's showServerError.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_FEEDBACK_ACTIVE_STATUS
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the feedback status, then hands the result to the activity on the main thread.
internal class ActivityFeedbackForTeacherGetFeedbackActiveStatusTask(
    private val activity: ActivityFeedbackForTeacher
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = VolleyHandler.fetchDataInJSON(activity.applicationContext, GET_FEEDBACK_ACTIVE_STATUS)
        withContext(Dispatchers.Main) {
            if (response.isSuccess()) activity.parseResponseStatus(response.result)
            else {
                // A missing error message is logged as NULL.
                safeDebugLog(response.error ?: "NULL")
                activity.showServerError()
            }
        }
    }
}
