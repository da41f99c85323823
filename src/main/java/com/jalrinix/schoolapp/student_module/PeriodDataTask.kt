package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_STUDENT_ATTENDANCE_PERIOD_WISE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The period-wise attendance request of ActivityAttendanceLate for one day, run on the IO
 * dispatcher; the answer is parsed on the main thread.
 */
fun periodDataTask(activity: ActivityAttendanceLate, date: String, idno: String, session: String, month: String,
                   displayableDate: String, isSunday: Boolean): suspend CoroutineScope.() -> Unit = {
    val result = VolleyHandler.fetchDataInJSON(activity.applicationContext,
        "$GET_STUDENT_ATTENDANCE_PERIOD_WISE?date=$date&idno=$idno&session=$session&month=$month")
    withContext(Dispatchers.Main) {
        // displayableDate and isSunday are not sent with the request; they only go on to
        // parseDataRes.
        if (result.isSuccess) activity.parseDataRes(result.result, displayableDate, isSunday)
        else {
            // A failed result with no error text is logged as the literal "NULL" before the server
            // error shows.
            showLog(activity, result.error ?: "NULL")
            showServerError(activity)
        }
    }
}
