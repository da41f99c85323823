/*
 * Hides the bus loader first, so it disappears on success and failure alike. On success it hands
 * the JSON reply to the activity's parseResponse; otherwise it logs the error and shows the
 * server-error message. ActivityGpsReportFetchBusListTask runs it after the request returns.
 */
package com.jalrinix.schoolapp.admin_module

import android.view.View
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope

// Applies the bus list request result on the main thread
internal class ActivityGpsReportBusListResultHandler(
    private val result: VolleyHandler.JsonObjectResult,
    private val closure: ActivityGpsReportFetchBusListTask
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = closure.activity
        activity.binding.pbBusLoader.visibility = View.GONE
        if (result.isSuccess) {
            val response = result.result
            activity.parseResponse(response)
        } else {
            val errorMessage = result.error
            // A null error is logged as the text "NULL", so the log call always gets a value.
            activity.showLog((errorMessage ?: "NULL") as Serializable)
            showServerError(activity)
        }
    }
}
