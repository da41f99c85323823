/*
 * Queries GET_POCKET_DUE_VVRS with admission number, idno and session, inserted as given, and
 * switches to the main thread once the fetch returns. A success goes to the activity's
 * parseRequest; a failure is logged and answered with the activity's showServerError.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_POCKET_DUE_VVRS
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the pocket money dues by admission number and hands the result to the activity on the main thread
class ActivityFeeGetPocketDueVVRSTask(
    private val fee: ActivityFee,
    private val admNo: String,
    private val id: String,
    private val session: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = "$GET_POCKET_DUE_VVRS?adm_no=${admNo}&idno=${id}&session=${session}"
        val r = VolleyHandler.fetchDataInJSON(fee.applicationContext, url)
        withContext(Dispatchers.Main) {

            if (r.isSuccess) {
                fee.parseRequest(r.result)
            } else {
                // With no error message, the log reads NULL.
                safeDebugLog(r.error ?: "NULL")
                fee.showServerError()
            }
        }
    }
}
