/*
 * Removes one syllabus-covered entry through the DELETE_ASSIGNMENT endpoint, sending the id
 * together with the activity's session. A success reply goes to processDeleteRequest. A failure is
 * logged and then reported with the activity's server error message.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.DELETE_ASSIGNMENT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the delete request for the given id and handles the response on the main thread.
 */
internal class ActivitySyllabusCoveredDeleteRequestTask(
    private val covered: ActivitySyllabusCovered,
    private val id: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope){

        val response = VolleyHandler.fetchDataInJSON(
            covered.applicationContext,
            "$DELETE_ASSIGNMENT?id=${id}&session=${covered.session}"
        )

        withContext(Dispatchers.Main){
            if (response.isSuccess){

                covered.processDeleteRequest(response.result)

            }else{
                // A missing error message is logged as the text NULL.
                covered.showLog(response.error?:"NULL")
                covered.showServerError()
            }
        }
    }
}
