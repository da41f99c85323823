/*
 * Coroutine body for the add-daily-task screen that runs two server reads one after another. Each
 * result is reported on the main thread, either as parsed data or as a logged error with a
 * server-error message.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.GET_HOMEWORK_CLASS_SECTION
import com.jalrinix.schoolapp.utils.SUBJECT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the subjects, then the classes and sections of the teacher, handing each result to the activity on the main thread.
internal class ActivityAddDailyTaskLoadSubjectsAndClassesTask(private val activity: ActivityAddDailyTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VolleyHandler.fetchDataInJSON(activity.applicationContext, SUBJECT).also { response ->
            withContext(Dispatchers.Main) {
                if(response.isSuccess) {
                    activity.parseResponse(response.result)
                }
                else {
                    showLog(activity, response.error ?: "NULL")
                    showServerError(activity)
                }
            }
        }
        // This starts only after the subject reply has been handled, because withContext suspends
        // until its block finishes. A failed subject load does not stop it, and the activity's
        // addedBy is sent as id.
        VolleyHandler.fetchDataInJSON(activity.applicationContext, "$GET_HOMEWORK_CLASS_SECTION?id=${activity.addedBy}").also { response ->
            withContext(Dispatchers.Main) {
                if (response.isSuccess) {
                    activity.parseResponseClass(response.result)
                } else {
                    showLog(activity, response.error ?: "NULL")
                    showServerError(activity)
                }
            }
        }
    }
}
