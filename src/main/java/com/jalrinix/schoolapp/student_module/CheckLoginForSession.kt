package com.jalrinix.schoolapp.student_module

import android.content.SharedPreferences
import com.jalrinix.schoolapp.utils.ADMIN_DIRECT_LOGIN
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityDashboard.checkLoginForSession(admissionNumber: String, session: String, pass: Ref.ObjectRef<String>, sp: Ref.ObjectRef<SharedPreferences>) {
    val r = VolleyHandler.fetchDataInJSON(
        applicationContext,
        ADMIN_DIRECT_LOGIN+"?user_type=student&login_id="+admissionNumber+"&session="+session
    )
    withContext(Dispatchers.Main) {
        if (r.isSuccess) {
            try {
                parseResponseForSession(r.result, session, pass.element, sp.element)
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
