/*
 * Sends an admin login request with the given ID, password and session to the LOGIN endpoint
 * through VolleyHandler, then handles the result on the main thread. On success it passes the
 * result and session to parseResponse, and any exception from parsing is printed and reported as a
 * JSON error. On failure it logs the error text, or "NULL", and shows a server error.
 */
package com.jalrinix.schoolapp.admin_module

import android.net.Uri
import com.jalrinix.schoolapp.utils.LOGIN
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ActivityProfileAdmin.checkLogin(loginId: String, pass: String, session: String) {
    // Query values are encoded so that characters like '&' or '#' in credentials don't break the request
    val url = "$LOGIN?user_type=admin&login_id=${Uri.encode(loginId)}&password=${Uri.encode(pass)}&session=$session"

    val response = VolleyHandler.fetchDataInJSON(applicationContext, url)

    // parseResponse and the error helpers work with the UI, so they run on the main dispatcher.
    withContext(Dispatchers.Main) {
        if (response.isSuccess) {
            try {
                parseResponse(response.result, session)
            } catch (e: Exception) {
                e.printStackTrace()
                this@checkLogin.showJSONError()
            }
        } else {
            this@checkLogin.showLog(response.error ?: "NULL")
            this@checkLogin.showServerError()
        }
    }
}
