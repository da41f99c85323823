/*
 * Sends a student login request with an admission number, password and session, then gives the
 * JSON result to the dashboard's response parser on the main thread.
 */
package com.jalrinix.schoolapp.student_module

import android.content.SharedPreferences
import com.jalrinix.schoolapp.utils.LOGIN
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

suspend fun checkLoginRequest(activity: ActivityDashboard, admissionNumber: String, pass: String, session: String, sp: SharedPreferences) = with(activity) {
    val r = VolleyHandler.fetchDataInJSON(
        applicationContext,
        LOGIN+"?user_type=student&login_id="+admissionNumber+"&password="+URLEncoder.encode(pass, "UTF-8")+"&session="+session
    )
    withContext(Dispatchers.Main) {
        if (r.isSuccess) {
            try {
                parseResponse(r.result, sp, pass)
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }

        } else {
            // A failed fetch with no error text logs the literal NULL before the server error is
            // shown.
            showLog(r.error ?: "NULL")
            showServerError()
        }
    }
}
