/*
 * Requests a student login for a chosen session without sending the password, then hands the JSON
 * result, session, password and preferences to the session parser on the main thread.
 */
package com.jalrinix.schoolapp.student_module

import android.content.SharedPreferences
import com.jalrinix.schoolapp.utils.ADMIN_DIRECT_LOGIN
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The parameter order is session then password, the reverse of checkLoginRequest.
 */
suspend fun checkLoginForSessionRequest(activity: ActivityDashboard, admissionNumber: String, session: String, pass: String, sp: SharedPreferences) = with(activity) {
    val r = VolleyHandler.fetchDataInJSON(
        applicationContext,
        ADMIN_DIRECT_LOGIN+"?user_type=student&login_id="+admissionNumber+"&session="+session
    )
    // Only the handling of the result moves to Dispatchers.Main; the fetch runs in the caller's
    // context.
    withContext(Dispatchers.Main) {
        if (r.isSuccess) {
            try {
                parseResponseForSession(r.result, session, pass, sp)
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }

        } else {
            showLog(r.error ?: "NULL")
            showServerError()
        }
    }
}
