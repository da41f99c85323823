/*
 * Builds the exam question URL from the activity's addedBy and session and fetches it in the
 * caller's context. It then runs the result handler as the withContext block on Dispatchers.Main.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.GET_EXAM_QUESTION
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the teacher's exam questions, then handles the result on the main thread
class ActivityViewExamQuestionGetExamQuestionTask(val activity: ActivityViewExamQuestion) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = GET_EXAM_QUESTION + "?teacher_id=" + activity.addedBy + "&session=" + activity.session
        val result = VolleyHandler.fetchDataInJSON(activity.applicationContext, url)
        // The handler receives this task so that it can reach the activity.
        withContext(
            Dispatchers.Main,
            ActivityViewExamQuestionGetExamQuestionResultHandler(result, this)
        )
    }
}
