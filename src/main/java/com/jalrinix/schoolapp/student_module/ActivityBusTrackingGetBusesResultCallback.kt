/*
 * Hides the bus loader whatever the outcome, then hands a successful JSON result to the activity's
 * parseResponse; on failure it logs the error, or the text NULL when there is none, and shows a
 * server error.
 */
package com.jalrinix.schoolapp.student_module

import android.view.View
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the bus list request result on the main thread.
 */
internal class ActivityBusTrackingGetBusesResultCallback(
    private val result: VolleyHandler.JsonObjectResult,
    private val closure: ActivityBusTrackingGetBusesTask
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = closure.activity
        activity.binding.pbBusLoader.visibility = View.GONE
        if (result.isSuccess) activity.parseResponse(result.result)
        else {
            showLog(activity, result.error ?: "NULL")
            showServerError(activity)
        }
    }
}
