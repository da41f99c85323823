/*
 * Reports a live-class entry delete: on success it shows the server message and reloads the report
 * through loadData; on failure it logs the error and shows a server error.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

fun handleDeleteResult(activity: ActivityLiveClassAttendanceReport, result: VolleyHandler.JsonObjectResult) {
    if (result.isSuccess) {
        // Falls back to this text when the response has no "msg".
        val msg = result.result.optString("msg", "Unknown error occurred")
        showShortToast(activity, msg)
        activity.loadData()
    } else {
        showLog(activity,result.error ?: "NULL")
        showServerError(activity)
    }
}
