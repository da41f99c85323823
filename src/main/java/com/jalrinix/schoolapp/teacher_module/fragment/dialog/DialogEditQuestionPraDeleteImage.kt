/*
 * Suspend extension on DialogEditQuestionPra that sends a delete request for one question file,
 * then switches to the main thread to report the outcome and update the dialog's image lists.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import com.jalrinix.schoolapp.utils.DELETE_QUE_FILE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Deletes the file on the server, then removes it from the adapter matching the given type.
suspend fun DialogEditQuestionPra.deleteImageFile(fileName: String, type: Int) {
    val result = VolleyHandler.fetchDataInJSON(
        this.activity!!,
        "${DELETE_QUE_FILE}?file_name=$fileName"
    )
    // The toast and adapter changes touch the UI, so handling moves to the main thread once the
    // request returns.
    withContext(Dispatchers.Main){
        try {
            if (result.isSuccess) {
                // Falls back to a generic text when the response carries no msg.
                showShortToast(result.result.optString("msg", "Unknown error occurred"))
                // Only type 1 targets imageAdapter; any other value, such as 2 or 0, goes to
                // imageAdapter2.
                if (type == 1){
                    // The entry removed is named by the server's file_name field, not by the
                    // fileName argument.
                    imageAdapter.deleteImage(result.result.optString("file_name"))
                }else{
                    imageAdapter2.deleteImage(result.result.optString("file_name"))
                }
            } else {
                // The error text, or NULL when absent, is logged before the generic server error
                // is shown.
                showLog(result.error ?: "NULL")
                showServerError()
            }
        } catch (ex: Exception) {
            // Exceptions while handling the response are printed and not rethrown.
            ex.printStackTrace()
        }
    }

}
