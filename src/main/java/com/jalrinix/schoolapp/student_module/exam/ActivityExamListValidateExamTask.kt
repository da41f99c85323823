/*
 * Coroutine body that asks the server whether the student may take an exam, sending class,
 * section, uid and session as query parameters. It then switches to the main thread to act on the
 * reply.
 */
package com.jalrinix.schoolapp.student_module.exam

import com.jalrinix.schoolapp.utils.VALIDATE_EXAM
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityExamListValidateExamTask(
    private val activity: ActivityExamList,
    private val className: String,
    private val section: String,
    private val uid: String,
    private val session: String,
    private val examType: Int,
    private val paperId: String,
    private val resFlag: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result: VolleyHandler.JsonObjectResult = VolleyHandler.fetchDataInJSON(activity.applicationContext, VALIDATE_EXAM + "?class=$className&section=$section&uid=$uid&session=$session")
        // the response is handled on the main thread
        withContext(Dispatchers.Main){
            // On success, examType, paperId and resFlag are passed through unchanged for
            // parseResponseCheck to use with the reply. On failure, the error is logged, or "NULL"
            // when none is given, and a server error is shown.
            if (result.isSuccess){
                activity.parseResponseCheck(result.result, examType, paperId, resFlag)
            }else{
                showLog(activity, result.error ?: "NULL")
                activity.showServerError()
            }
        }
    }
}
