/*
 * Invoked as a suspend function inside a coroutine scope that it does not read itself. The
 * class-section request runs on whatever dispatcher that coroutine already uses. Only the handling
 * of the result is moved to the main thread, where the activity can touch its views.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Gets all classes and sections and hands the response to the activity
 * on the main thread.
 * */
internal class ActivityChatListImprovedGetClassAndSectionTask(
    private val activity: ActivityChatListImproved,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val responseData = VolleyHandler.fetchDataInJSON(activity.applicationContext, CLASS_SECTION)
        withContext(Dispatchers.Main){
            // On success the raw result goes to parseResponse. On failure nothing is parsed and
            // the activity's lists keep their previous contents.
            if(responseData.isSuccess){
                activity.parseResponse(responseData.result)
            }else{
                // A null error message is logged as the text "NULL".
                showLog(activity, responseData.error ?: "NULL")
                showServerError(activity)
            }
        }
    }
}
