/*
 * Loads the student list with attendance for one session, date, class and section, and hands the
 * reply to the attendance activity. The activity launches an instance as a coroutine block. The
 * network call runs in the caller's context, and only the result handling switches to
 * Dispatchers.Main. There the activity's progress dialog is closed first, and then the JSON is
 * either parsed or the error is logged and shown as a server error.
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

class ActivitySubmitAttendanceNewCommonGetStudentListWithAttendanceTask(
    private val activity: ActivitySubmitAttendanceNewCommon,
    private val dateVar: String,
    private val classVar: String,
    private val sectionVar: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the class value is URL-encoded; the date and the section go into the query as
        // given.
        VolleyHandler.fetchDataInJSON(
            activity.applicationContext,
            GET_STUDENT_LIST_WITH_ATTENDANCE + "?session=${activity.session}" +
                    "&date=${dateVar}" +
                    "&class=${Uri.encode(classVar)}" +
                    "&section=${sectionVar}"
        ).let {
            // Results are handled on the main thread
            withContext(Dispatchers.Main) {
                activity.dataProgress?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
                if (it.isSuccess){
                    activity.parseStudentResponse(it.result)
                } else {
                    showLog(activity,
                        it.error ?: "NULL")
                    showServerError(activity)
                }
            }
        }
    }

}
