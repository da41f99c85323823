/*
 * Builds the GET_TEACHER_FEEDBACK query from the student id, teacher id and session, then suspends
 * on VolleyHandler's JSON fetch. Back on the main thread, a success goes to parseResponseReport; a
 * failure is logged through safeDebugLog and reported by the activity's showServerError.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_TEACHER_FEEDBACK
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the saved feedback of a student for a teacher, then hands it to the activity on the main thread.
internal class ActivityFeedbackForTeacherGetSavedFeedbackDataTask(
    private val activity: ActivityFeedbackForTeacher,
    private val studentId: String,
    private val teacherId: String,
    private val session: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The three values enter the query string as passed, without encoding.
        val url = "$GET_TEACHER_FEEDBACK?student_id=${studentId}&teacher_id=${teacherId}&session=${session}"
        val response = VolleyHandler.fetchDataInJSON(activity.applicationContext, url)
        withContext(Dispatchers.Main) {
            if (response.isSuccess()) activity.parseResponseReport(response.result)
            else {
                // A missing error is logged as NULL.
                safeDebugLog(response.error ?: "NULL")
                activity.showServerError()
            }
        }
    }
}
