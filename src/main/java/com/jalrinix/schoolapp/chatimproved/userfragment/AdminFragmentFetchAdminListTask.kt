/*
 * Builds the admin list URL from the fragment's session, UID and user type, and fetches it on the
 * calling coroutine's dispatcher. On the main thread it either passes the result to parseNew, or
 * logs the error and shows a server error.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import android.content.Context
import com.jalrinix.schoolapp.utils.GET_ADMIN_LIST
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the admin list, then hands the result to the fragment on the main thread.
internal class AdminFragmentFetchAdminListTask(
    private val ctx: Context,
    private val fragment: AdminFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // String concatenation writes a null credential model's session as the text "null" in the
        // query.
        val result = VolleyHandler.fetchDataInJSON(
            ctx,
            GET_ADMIN_LIST + "?session=" + fragment.userCredentialModel?.session + "&my_uid=" + fragment.myUID + "&my_user_type=" + fragment.myUserType
        )
        withContext(Dispatchers.Main) {
            // A null error is logged as "NULL".
            if (result.isSuccess) fragment.parseNew(result.result)
            else { fragment.showLog(result.error ?: "NULL"); fragment.showServerError() }
        }
    }
}
