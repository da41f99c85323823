/*
 * Loads departments from GET_TEACHER_DEPARTMENT through VolleyHandler.fetchDataInJSON in the
 * calling coroutine. On Dispatchers.Main it passes a successful result to parseResponse, or logs
 * the error and shows the server-error prompt.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.GET_TEACHER_DEPARTMENT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityAddTeacherCircularNewMultiFetchDepartmentTask(val activity: ActivityAddTeacherCircularNewMulti): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = VolleyHandler.fetchDataInJSON(activity.applicationContext, GET_TEACHER_DEPARTMENT)
        withContext(Dispatchers.Main) {
            if (result.isSuccess) {
                val data = result.result
                activity.parseResponse(data)
            }
            else {
                // Falls back to "NULL" so that a missing message still produces a log line.
                val error = result.error ?: "NULL"
                showLog(activity, error)
                showServerError(activity)
            }
        }
    }
}
