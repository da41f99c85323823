/*
 * Fetches the total outstanding JSON from the given URL and, on the main thread, hides the
 * progress dialog held in the shared AtomicReference. It then passes a success to the dashboard's
 * getOutstandingResponse, or logs and reports a failure.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import com.jalrinix.schoolapp.utils.hideSafely
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityNewAdminDashboardFetchTotalOutstandingTask(
    private val dashboard: ActivityNewAdminDashboard,
    private val url: String,
    private val progress: AtomicReference<ProgressDialog?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = VolleyHandler.fetchDataInJSON(dashboard.applicationContext, url)
        withContext(Dispatchers.Main) {
            // Hiding comes before the success check so the dialog closes on failure too;
            // hideSafely is called only when a dialog is stored.
            progress.get()?.hideSafely()
            if (result.isSuccess) {
                dashboard.getOutstandingResponse(result.result)
            } else {
                dashboard.showLog(result.error ?: "NULL")
                dashboard.showServerError()
            }
        }
    }
}
