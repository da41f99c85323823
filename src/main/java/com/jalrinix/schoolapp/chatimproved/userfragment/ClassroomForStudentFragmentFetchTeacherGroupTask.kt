/*
 * Requests the teacher group for one class, session and section, passed in as query parameters, on
 * the calling coroutine's dispatcher. It then switches to Dispatchers.Main: success goes to the
 * fragment's parseNew, while failure logs the error, with "NULL" if none is given, and shows a
 * server error.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import android.content.Context
import com.jalrinix.schoolapp.utils.GET_TEACHER_GROUP
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the teacher group for the class, then hands the result to the fragment on the main thread.
internal class ClassroomForStudentFragmentFetchTeacherGroupTask(
    private val ctx: Context,
    private val cls: String,
    private val session: String,
    private val section: String,
    private val fragment: ClassroomForStudentFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The values are appended as given, so for example class 5, session 2023 and section A
        // make "?class=5&session=2023&section=A".
        val result = VolleyHandler.fetchDataInJSON(
            ctx,
            GET_TEACHER_GROUP + "?class=" + cls + "&session=" + session + "&section=" + section
        )
        withContext(Dispatchers.Main) {
            if (result.isSuccess) fragment.parseNew(result.result)
            else { fragment.showLog(result.error ?: "NULL"); fragment.showServerError() }
        }
    }
}
