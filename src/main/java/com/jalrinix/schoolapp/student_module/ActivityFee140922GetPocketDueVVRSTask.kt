/*
 * Fetches the pocket money dues for one admission number, then on the main thread passes the JSON
 * to the activity's parseRequest, or logs the error and shows a server error.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_POCKET_DUE_VVRS
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
  get Pocket Due VVRS
*/

internal class ActivityFee140922GetPocketDueVVRSTask(
    private val activity: ActivityFee140922,
    private val admNo: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Only the admission number is sent, inserted into the query as given.
        val url = "$GET_POCKET_DUE_VVRS?adm_no=$admNo"

        val result = VolleyHandler.fetchDataInJSON(
            activity.applicationContext,
            url
        )

        withContext(Dispatchers.Main){

            if (result.isSuccess) {
                activity.parseRequest (result.result)

            } else {

                // A missing error message is logged as the text NULL.
                showLog(activity, result.error ?: "NULL")
                showServerError(activity)

            }

        }
    }
}
