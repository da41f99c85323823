/*
 * Fetches department data from GET_TEACHER_DEPARTMENT with VolleyHandler.fetchDataInJSON in the
 * calling coroutine. It then switches to Dispatchers.Main so that parseResponse or the error
 * handling touch the activity on the UI thread.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.GET_TEACHER_DEPARTMENT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityAddTeacherCircularNewFetchDepartmentTask(private val activity: ActivityAddTeacherCircularNew) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = VolleyHandler.fetchDataInJSON(activity.applicationContext, GET_TEACHER_DEPARTMENT)
        // the response is handled on the main thread
        withContext(Dispatchers.Main){
            if(result.isSuccess) activity.parseResponse(result.result)
            else{
                // A null error is logged as "NULL" before the generic server-error message.
                showLog(activity, result.error?:"NULL")
                showServerError(activity)
            }
        }
    }
}
