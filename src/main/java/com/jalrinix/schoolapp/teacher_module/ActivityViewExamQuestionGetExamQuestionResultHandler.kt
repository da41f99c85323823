/*
 * Handles the exam question fetch result once the task has switched to the main context. On
 * success it hides the progress bar and passes the JSON to processRequest. On failure it logs the
 * error and reports a server error.
 */
package com.jalrinix.schoolapp.teacher_module

import android.view.View
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_view_exam_question.*
import kotlinx.coroutines.CoroutineScope

// Runs on the main thread with the fetched exam question list.
class ActivityViewExamQuestionGetExamQuestionResultHandler(
    private val res: VolleyHandler.JsonObjectResult,
    private val closure: ActivityViewExamQuestionGetExamQuestionTask
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = closure.activity
        if (res.isSuccess) {
            // The progress bar is hidden only on success; after a failure it stays visible.
            activity.progressBar.visibility = View.GONE
            activity.processRequest(res.result)
        } else {
            showLog(activity, res.error ?: "NULL")
            showServerError(activity)
        }
    }
}
