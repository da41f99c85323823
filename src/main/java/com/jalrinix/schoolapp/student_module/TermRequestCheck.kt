/*
 * Asks the server to validate a student's result request for one term. On the main thread it then
 * either passes the JSON reply to parseResponseCheck along with api, or logs the error and shows
 * the server-error notice.
 */
package com.jalrinix.schoolapp.student_module

import android.net.Uri
import com.jalrinix.schoolapp.utils.GET_STUDENT_RESULT_BY_TERM_VALIDATE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityResultNew.termRequestCheck(
    className: String,
    section: String,
    uid: String,
    session: String,
    termName: Any?,
    api: String?
) {
    // The term goes through Uri.encode, so a term of "Term 1" is sent as "Term%201".
    val result = VolleyHandler.fetchDataInJSON(
        applicationContext, GET_STUDENT_RESULT_BY_TERM_VALIDATE +
                "?class=$className" +
                "&section=$section" +
                "&uid=$uid" +
                "&session=$session" +
                "&term=" + Uri.encode(termName.toString())
    )
    // The reply is handled on the main dispatcher, because it leads to UI work.
    withContext(Dispatchers.Main) {
        if (result.isSuccess) {
            // A null api is passed on as an empty string.
            parseResponseCheck(result.result, api.orEmpty())
        } else {
            // A null error is logged as "NULL".
            showLog(this@termRequestCheck, result.error ?: "NULL")
            showServerError(this@termRequestCheck)
        }
    }
}
