/*
 * A suspending task, invoked with a coroutine scope, that fetches the filtered subjective attempt
 * papers for one chapter. Back on the main thread it closes the activity's PDF progress dialog and
 * then either hands the result to the activity or logs the error and shows a server error.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.GET_ATTEMPT_PAPER_SUBJECTIVE_FILTERED
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityViewSubjectiveExamResultLoadAttemptPaperTask(
    private val activity: ActivityViewSubjectiveExamResult,
    private val chapterId: String,
    private val shouldRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = GET_ATTEMPT_PAPER_SUBJECTIVE_FILTERED + "?chapter_id=$chapterId"
        // This runs on whatever dispatcher the caller launched with; only the UI work below is
        // switched to Main.
        val response = VolleyHandler.fetchDataInJSON(activity.applicationContext, url)
        withContext(Dispatchers.Main) {
            activity.progressPDF?.dismiss()
            if (response.isSuccess) {
                // shouldRefresh is passed through unchanged to the activity's parser.
                activity.parseResponse(response.result, shouldRefresh)
            } else {
                // A null error is logged as the text "NULL".
                showLog(activity, response.error ?: "NULL")
                showServerError(activity)
            }
        }
    }
}
