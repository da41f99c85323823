package com.jalrinix.schoolapp.student_module

import android.app.ProgressDialog
import com.jalrinix.schoolapp.utils.VAS_PAYMENT_VERIFICATION
import com.jalrinix.schoolapp.utils.hideSafely
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Runs the network fetch on the caller's dispatcher, then switches to Main for every UI step, so
 * the progress dialog is hidden on both success and failure.
 */
internal suspend fun ActivityPaymentVas.verifyTransaction(txnId: String, progress: Ref.ObjectRef<ProgressDialog?>, amount: String) {
    val response = VolleyHandler.fetchDataInJSON(applicationContext, VAS_PAYMENT_VERIFICATION + "?&txnid=$txnId")
    withContext(Dispatchers.Main) {
        // Hidden before branching so a server error never leaves the dialog on screen.
        progress.element.hideSafely()
        if (response.isSuccess)
            parseResponse(response.result, txnId, amount)
        else {
            showLog(response.error ?: "NULL")
            showServerError()
        }
    }
}
