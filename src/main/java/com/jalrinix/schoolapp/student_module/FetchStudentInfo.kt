/*
 * Requests profile details for a student id and session. On the main thread, success goes to
 * parseStudentResponse, while failure logs the error (or "NULL" when none is given) and shows a
 * server error.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_STUDENT_PROFILE_INFO
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityProfile.fetchStudentInfo(idno: String,
                                             session: String) {

    // idno and session are appended without URL encoding.
    val result = VolleyHandler.fetchDataInJSON(applicationContext,
        GET_STUDENT_PROFILE_INFO
                + "?idno=" + idno
                + "&session=" + session)

    withContext(Dispatchers.Main) {
        if (result.isSuccess) {
            parseStudentResponse(result.result)
        } else {
            showLog(result.error ?: "NULL")
            showServerError()
        }
    }
}
