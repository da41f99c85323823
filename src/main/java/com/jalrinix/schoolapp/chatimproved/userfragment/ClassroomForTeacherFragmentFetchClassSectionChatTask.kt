/*
 * Fetches the class and section chats for the fragment's UID on the calling coroutine's
 * dispatcher. It then moves to the main thread, either to hand the result to parseNew or to log
 * the failure and show a server error.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import android.content.Context
import com.jalrinix.schoolapp.utils.GET_CLASS_SEC_CHAT
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable

// Loads the teacher's class/section chats and hands the result to the fragment on the main thread.
internal class ClassroomForTeacherFragmentFetchClassSectionChatTask(
    private val ctx: Context,
    private val fragment: ClassroomForTeacherFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = VolleyHandler.fetchDataInJSON(ctx, GET_CLASS_SEC_CHAT + "?my_uid=" + fragment.getMyUID())
        withContext(Dispatchers.Main) {
            if (result.isSuccess) {
                fragment.parseNew(result.result)
            } else {
                // The message, or "NULL" when there is none, is a String and therefore always
                // Serializable. The cast only selects the showLog overload that takes a
                // Serializable.
                fragment.showLog((result.error ?: "NULL") as Serializable)
                fragment.showServerError()
            }
        }
    }
}
