/*
 * Invoked as a suspend function value. It requests the teacher departments on the calling
 * coroutine's dispatcher, then switches to Dispatchers.Main. There a successful result is handed
 * to the activity's checkResponse. A failure is logged and reported with the shared server error
 * message instead.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import com.jalrinix.schoolapp.utils.GET_TEACHER_DEPARTMENT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the teacher departments and passes the response to the activity
 * on the main thread.
 * */
internal class ActivityChatListImprovedTeacherDepartmentRequestTask(
    private val activity: ActivityChatListImproved,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val responseDept = VolleyHandler.fetchDataInJSON(activity.applicationContext, GET_TEACHER_DEPARTMENT)
        withContext(Dispatchers.Main) {
            if (responseDept.isSuccess) {
                activity.checkResponse(responseDept.result)
            } else {
                // A null error is logged as "NULL", so the log call always receives text.
                showLog(
                    activity,
                    responseDept.error ?: "NULL"
                )
                showServerError(activity)
            }
        }
    }
}
