/*
 * Fetches the teacher list from whatever endpoint the caller passes in, on the calling coroutine's
 * dispatcher. It then uses Dispatchers.Main to hand a success to the fragment's parseNew, or to
 * log the error and show a server error.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import android.content.Context
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TeacherFragmentFetchTeacherListTask(
    private val ctx: Context,
    private val teacherApi: String,
    private val fragment: TeacherFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = VolleyHandler.fetchDataInJSON(ctx, teacherApi)
        withContext(Dispatchers.Main) {
            if (result.isSuccess) {
                fragment.parseNew(result.result)
            } else {
                // A null error is logged as "NULL".
                showLog(fragment, result.error ?: "NULL")
                showServerError(fragment)
            }
        }
    }
}
