/*
 * Requests the sibling list for a student id and session. On the main thread, the JSON reply goes
 * to the two-argument parseResponse, or the error is logged and a server error shown.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_SIBLING
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityProfile.fetchSiblings(idno: String,
                                          session: String) {

    val result = VolleyHandler.fetchDataInJSON(applicationContext,
        GET_SIBLING
                + "?idno=" + idno
                + "&session=" + session)

    withContext(Dispatchers.Main) {
        if (result.isSuccess) {
            // Unlike fetchLogin, exceptions from parsing are not caught here.
            parseResponse(result.result, session)
        } else {
            showLog(result.error ?: "NULL")
            showServerError()
        }
    }
}
