/*
 * Collects upload results from a flow and, on the main thread, closes the upload dialog. A success
 * then saves the homework through the screen's API call with the stored JSON, and an error shows a
 * toast asking to retry.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import com.jalrinix.schoolapp.chatimproved.UploadResult
import com.jalrinix.schoolapp.chatimproved.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class UploadResultCollector(
    private val homework: ActivityAddHomework,
    private val uploadProgressDialog: ProgressDialog,
    private val json: JSONObject
) : FlowCollector<UploadResult> {

    override suspend fun emit(value: UploadResult) {
        // Dialog and toast calls touch the UI, so they run on Main even when the flow emits from
        // another dispatcher.
        withContext(Dispatchers.Main) {
            // The dialog is closed before either branch, so it never stays open after a result.
            if (uploadProgressDialog.isShowing) {
                uploadProgressDialog.dismiss()
            }
            when (value) {
                is UploadResult.Success -> {
                    homework.saveDataByApi(json)
                }
                is UploadResult.Error -> {
                    homework.showToast("Unable to upload file! Please try again")
                }
            }
        }
    }
}
