/*
 * Fetches the students of a class and section with their attendance for one date in the activity's
 * session. Back on the main thread, it closes dataProgress if it is showing, then passes the JSON
 * to parseStudentResponse, or logs the error and shows a server error.
 */
package com.jalrinix.schoolapp.teacher_module

import android.net.Uri
import com.jalrinix.schoolapp.utils.GET_STUDENT_LIST_WITH_ATTENDANCE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivitySubmitAttendanceLateGetStudentListWithAttendanceTask(
    private val activity: ActivitySubmitAttendanceLate,
    private val dateVar: String,
    private val classVar: String,
    private val sectionVar: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the caller's dispatcher; the class is encoded into the URL.
        val query = VolleyHandler.fetchDataInJSON(activity.applicationContext,
            GET_STUDENT_LIST_WITH_ATTENDANCE + "?session=${activity.session}&date=$dateVar&class=${Uri.encode(classVar)}&section=$sectionVar")
        withContext(Dispatchers.Main){
            // Closed before the success check so the dialog also goes away on failure.
            activity.dataProgress?.let { if(it.isShowing) it.dismiss() }
            if(query.isSuccess){
                activity.parseStudentResponse(query.result)
            }else{
                showLog(activity, query.error ?: "NULL")
                showServerError(activity)
            }
        }
    }
}
