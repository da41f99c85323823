/*
 * Runs the validate-test request as a coroutine body for ActivityOnlineTest. It builds the
 * VALIDATE_TEST query from class, section, uid and session, awaits VolleyHandler.fetchDataInJSON,
 * then switches to the main thread to pass the result to parseResponseCheck, or to log the error
 * and show the server-error message.
 */
package com.jalrinix.schoolapp.online_study

import com.jalrinix.schoolapp.utils.VALIDATE_TEST
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityOnlineTestValidateTestTask(
    private val activity: ActivityOnlineTest,
    private val className: String,
    private val section: String,
    private val uid: String,
    private val session: String,
    private val examType: Int,
    private val paperId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = VALIDATE_TEST+"?class=$className&section=$section&uid=$uid&session=$session"
        // applicationContext is used so the request does not hold the activity itself as its
        // context.
        val result = VolleyHandler.fetchDataInJSON(activity.applicationContext,url)
        withContext(Dispatchers.Main)
        {
            if (result.isSuccess())
                // examType and paperId are not sent to the server; they are carried through to
                // parseResponseCheck.
                activity.parseResponseCheck(result.result,examType,paperId)
            else
            {
                // A null error is logged as the text "NULL".
                showLog(activity,result.error?:"NULL")
                showServerError(activity)
            }

        }
    }
}
