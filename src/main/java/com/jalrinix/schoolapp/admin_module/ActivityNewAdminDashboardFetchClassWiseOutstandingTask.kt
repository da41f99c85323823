/*
 * Fetches class-wise outstanding JSON from the given URL, then on the main thread hides the
 * progress dialog and passes a success to the dashboard's parseDataResponse, or logs and reports a
 * failure. The dialog is held in an AtomicReference shared with the caller, so the task hides
 * whichever dialog is stored when the response arrives, not one fixed at construction.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import com.jalrinix.schoolapp.utils.hideSafely
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the class-wise outstanding data, hides the progress dialog and hands the response to the dashboard. */
class ActivityNewAdminDashboardFetchClassWiseOutstandingTask(
    private val dashboard: ActivityNewAdminDashboard,
    private val apiUrl: String,
    private val progress: AtomicReference<ProgressDialog?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(dashboard) {
            val result = VolleyHandler.fetchDataInJSON(applicationContext, apiUrl)

            withContext(Dispatchers.Main) {
                // The dialog is hidden before the result is checked, so it goes away on failure as
                // well; a null reference means there is nothing to hide.
                progress.get()?.hideSafely()

                if (result.isSuccess) {
                    parseDataResponse(result.result)
                } else {
                    showLog(result.error ?: "NULL")
                    showServerError()
                }
            }
        }
    }
}
