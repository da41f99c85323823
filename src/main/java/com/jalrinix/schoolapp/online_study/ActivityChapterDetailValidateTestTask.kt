/*
 * Runs the validate-test request as a coroutine body and hands the answer back to
 * ActivityChapterDetail on the main thread. It builds the VALIDATE_TEST query from class, section,
 * uid and session, awaits VolleyHandler.fetchDataInJSON, and on success passes the result to
 * parseResponseCheck. On failure it logs the error and shows the server-error message.
 */
package com.jalrinix.schoolapp.online_study

import com.jalrinix.schoolapp.utils.VALIDATE_TEST
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityChapterDetailValidateTestTask(
    private val detail: ActivityChapterDetail,
    private val className: String,
    private val section: String,
    private val uid: String,
    private val session: String,
    private val examType: Int,
    private val paperId: String
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = VALIDATE_TEST + "?class=$className&section=$section&uid=$uid&session=$session"
        // The thread this runs on depends on where the caller launches it; the UI work below is
        // moved to Main regardless.
        val httpResult = VolleyHandler.fetchDataInJSON(detail.applicationContext, url)

        // Results are handled on the main thread
        withContext(Dispatchers.Main) {
            if (httpResult.isSuccess) {
                // examType and paperId are not sent to the server; they are carried through so
                // parseResponseCheck knows which paper to continue with.
                detail.parseResponseCheck(httpResult.result, examType, paperId)
            } else {
                // A null error is logged as the text "NULL".
                detail.showLog(httpResult.error ?: "NULL")
                detail.showServerError()
            }
        }
    }
}
