/*
 * Deletes one assignment id in the activity's session. Back on the main thread, the activity
 * either processes the JSON reply or logs the error and shows the server error message.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.DELETE_ASSIGNMENT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable

internal class ActivityViewAssignmentDeleteRequestTask(
    private val activity: ActivityViewAssignment,
    private val id: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = "$DELETE_ASSIGNMENT?id=$id&session=${activity.session}"
        val volleyResult = VolleyHandler.fetchDataInJSON(activity.applicationContext, url)
        withContext(Dispatchers.Main) {
            if (volleyResult.isSuccess) {
                activity.processDeleteRequest(volleyResult.result)
            } else {
                // The message, or NULL when it is absent, is passed as a Serializable to the
                // activity's showLog extension.
                activity.showLog((volleyResult.error ?: "NULL") as Serializable)
                activity.showServerError()
            }
        }
    }
}
