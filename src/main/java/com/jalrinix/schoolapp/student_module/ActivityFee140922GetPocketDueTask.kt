/*
 * Fetches the pocket money dues for a uid and session, then switches to the main thread to hand
 * the JSON to the activity's processRequest, or to log the error and show a server error.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_POCKET_DUE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
   get Pocket Due
*/

internal class ActivityFee140922GetPocketDueTask(
    private val activity: ActivityFee140922,
    private val uid: String,
    private val session: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Both values go into the query string exactly as passed, without encoding.
        val url = "$GET_POCKET_DUE?uid=$uid&session=$session"

        val result = VolleyHandler.fetchDataInJSON(
            activity.applicationContext,
            url
        )

        // showServerError shows UI, so both branches run on the main thread.
        withContext(Dispatchers.Main){

            if (result.isSuccess) {
                activity.processRequest (result.result)

            } else {

                showLog(activity, result.error ?: "NULL")
                showServerError(activity)

            }

        }
    }
}
