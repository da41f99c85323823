/*
 * Builds the student chat list URL from the session, UID and user type, and fetches it on the
 * calling coroutine's dispatcher. Back on the main thread it passes the result to parseNew, or
 * logs the error and shows a server error.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import android.content.Context
import com.jalrinix.schoolapp.utils.GET_STUDENTS_LIST_CHAT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable

// Loads the student chat list and hands the result to the fragment on the main thread.
internal class StudentFragmentFetchStudentListTask(
    private val ctx: Context,
    private val fragment: StudentFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null credential model puts the text "null" into the session parameter.
        val url = GET_STUDENTS_LIST_CHAT + "?session=" + fragment.userCredentialModel?.session + "&my_uid=" + fragment.getMyUID() + "&my_user_type=" + fragment.getMyUserType()
        val result = VolleyHandler.fetchDataInJSON(ctx, url)
        withContext(Dispatchers.Main) {
            if (result.isSuccess) {
                fragment.parseNew(result.result)
            } else {
                // A missing error message is logged as "NILL". The String cast to Serializable
                // always succeeds.
                fragment.showLog((result.error ?: "NILL") as Serializable)
                fragment.showServerError()
            }
        }
    }
}
