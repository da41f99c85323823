/*
 * A suspend function object that the feedback screen can run inside a coroutine. It builds the
 * class-teacher query from class, session and section, and waits on VolleyHandler.fetchDataInJSON.
 * It switches to Dispatchers.Main before it touches the activity.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_CLASS_TEACHER
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the teachers of a class section, then hands them to the activity on the main thread.
internal class ActivityFeedbackForTeacherGetTeachersTask(
    private val activity: ActivityFeedbackForTeacher,
    private val className: String,
    private val session: String,
    private val sec: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = "$GET_CLASS_TEACHER?class=${className}&session=${session}&section=${sec}"
        val response = VolleyHandler.fetchDataInJSON(activity.applicationContext, url)
        withContext(Dispatchers.Main) {
            if (response.isSuccess()) activity.parseResponseTeacher(response.result)
            else {
                // A null error is logged as the text NULL before the server-error message is
                // shown.
                safeDebugLog(response.error ?: "NULL")
                activity.showServerError()
            }
        }
    }
}
