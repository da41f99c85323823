/*
 * Sends a student login request using the profile's admission number, a password and a session.
 * The JSON reply then goes to the three-argument parseResponse on the main thread. Any exception
 * while parsing shows a JSON error, and a failed request logs the error and shows a server error.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.LOGIN
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

suspend fun ActivityProfile.fetchLogin(pass: String, session: String) {

    // Only the password is URL-encoded; admissionNumber and session are appended to the query as
    // they are.
    val result = VolleyHandler.fetchDataInJSON(applicationContext,
        LOGIN
                + "?user_type=student"
                + "&login_id=" + admissionNumber
                + "&password=" + URLEncoder.encode(pass, "UTF-8")
                + "&session=" + session)

    withContext(Dispatchers.Main) {
        if (result.isSuccess) {
            try {
                parseResponse(result.result, session, pass)
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }
        } else {
            showLog(result.error ?: "NULL")
            showServerError()
        }
    }
}
