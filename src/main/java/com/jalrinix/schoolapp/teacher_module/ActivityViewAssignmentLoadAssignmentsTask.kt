/*
 * Loads the assignments for the activity's session and hands the JSON to the activity's
 * parseResponse on the main thread. On failure it logs the error text and shows the server error
 * message instead. No progress indicator is touched here.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.GET_ASSIGNMENT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable

internal class ActivityViewAssignmentLoadAssignmentsTask(
    private val activity: ActivityViewAssignment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The session is the only query parameter sent.
        val url = "$GET_ASSIGNMENT?session=${activity.session}"
        val volleyResult = VolleyHandler.fetchDataInJSON(activity.applicationContext, url)
        withContext(Dispatchers.Main) {
            if (volleyResult.isSuccess) {
                activity.parseResponse(volleyResult.result)
            } else {
                activity.showLog((volleyResult.error ?: "NULL") as Serializable)
                activity.showServerError()
            }
        }
    }
}
