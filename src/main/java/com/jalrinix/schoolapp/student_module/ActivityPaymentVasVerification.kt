/*
 * Asks the server whether a VAS payment went through and hands the answer to the calling screen.
 * Each helper requests VAS_PAYMENT_VERIFICATION with the transaction id as the txnid query
 * parameter, then switches to the main thread and hides the progress dialog. On success it passes
 * the JSON result, id and amount to that screen's parseResponse; otherwise it logs the error and
 * shows a server error. The helpers are suspend functions and do their UI work inside
 * withContext(Dispatchers.Main), so callers may start them from a background coroutine.
 */
package com.jalrinix.schoolapp.student_module

import android.app.ProgressDialog
import android.content.Context
import com.jalrinix.schoolapp.utils.VAS_PAYMENT_VERIFICATION
import com.jalrinix.schoolapp.utils.hideSafely
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The dialog is held in a Ref.ObjectRef, so a null element skips the hide step and the response is
 * still handled.
 */
internal suspend fun ActivityPaymentVas.verifyTransaction(txnId: String, progress: Ref.ObjectRef<ProgressDialog?>, amount: String) {
    val response = VolleyHandler.fetchDataInJSON(applicationContext, VAS_PAYMENT_VERIFICATION + "?&txnid=$txnId")
    // Hiding the dialog, parseResponse and the error display touch views, so they must run on the
    // main thread.
    withContext(Dispatchers.Main) {
        // The dialog is hidden before the branch, so it goes away on success and failure alike.
        progress.element?.hideSafely()
        if (response.isSuccess)
            parseResponse(response.result, txnId, amount)
        else {
            // A null error message is logged as the text NULL.
            showLog(response.error ?: "NULL")
            showServerError()
        }
    }
}

/** The VAS screen's status check: the same verification, with its progress dialog. */
internal suspend fun checkRequestCoroutine(activity: ActivityPaymentVas, txnId: String, dialog: ProgressDialog, amount: String) =
    activity.verifyTransaction(txnId, Ref.ObjectRef<ProgressDialog?>().also { it.element = dialog }, amount)

/** The HDFC VAS screen's status check: asks the server for the transaction and hands the answer on. */
internal suspend fun checkRequestTask(context: Context, txnId: String, progress: ProgressDialog, amount: String) {
    // Any context that is not an ActivityPayuHdfcVas returns here, before any request; the
    // progress dialog is left as it is.
    val activity = context as? ActivityPayuHdfcVas ?: return
    val response = VolleyHandler.fetchDataInJSON(activity.applicationContext, VAS_PAYMENT_VERIFICATION + "?&txnid=$txnId")
    withContext(Dispatchers.Main) {
        progress.hideSafely()
        if (response.isSuccess)
            activity.parseResponse(response.result, txnId, amount)
        else {
            activity.showLog(response.error ?: "NULL")
            activity.showServerError()
        }
    }
}

/** The HDFC VAS web screen's status check: asks the server for the transaction and hands the answer on. */
internal suspend fun ActivityPayuHdfcVasWebView.checkRequestStatus(txnId: String, progress: ProgressDialog, amount: String) {
    val response = VolleyHandler.fetchDataInJSON(applicationContext, VAS_PAYMENT_VERIFICATION + "?&txnid=$txnId")
    withContext(Dispatchers.Main) {
        progress.hideSafely()
        if (response.isSuccess)
            parseResponse(response.result, txnId, amount)
        else {
            showLog(response.error ?: "NULL")
            showServerError()
        }
    }
}
