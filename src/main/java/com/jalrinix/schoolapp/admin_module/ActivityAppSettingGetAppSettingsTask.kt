/*
 * Fetches the app settings as JSON through VolleyHandler inside a coroutine and hands the result
 * to the activity on the main thread: success goes to processRequest, while a failure is logged
 * and shown as a server error.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.GET_APP_SETTING
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityAppSettingGetAppSettingsTask(private val activity: ActivityAppSetting) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; the fetch runs on whatever dispatcher launched the task.
        val handler = VolleyHandler.fetchDataInJSON(activity.applicationContext, GET_APP_SETTING)

        // Results are handled on the main thread
        withContext(Dispatchers.Main) {

            if (handler.isSuccess) {
                activity.processRequest(handler.result)
            } else {
                showLog(activity, handler.error ?: "NULL")
                showServerError(activity)
            }
        }
    }
}
