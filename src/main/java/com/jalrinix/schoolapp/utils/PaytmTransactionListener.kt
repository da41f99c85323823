/*
 * Turns Paytm payment callbacks into one lambda call with a success flag, a fixed message and an
 * optional response bundle. Only onTransactionResponse reports success and passes its bundle.
 * Every other callback reports failure with a null bundle, and the SDK's own error message, code
 * and URL are dropped.
 */
package com.jalrinix.schoolapp.utils

import android.os.Bundle
import com.paytm.pgsdk.PaytmPaymentTransactionCallback

class PaytmTransactionListener(private val transactionListener: (isSuccess: Boolean, message: String, response: Bundle?) -> Unit) : PaytmPaymentTransactionCallback {
    override fun onTransactionResponse(inResponse: Bundle?) {
        // The flag is true whenever this callback fires; the bundle is forwarded unexamined for
        // the caller to read.
        transactionListener.invoke(true, "Transaction successful", inResponse)
    }

    override fun networkNotAvailable() {
        transactionListener.invoke(false, "network is not available", null)
    }

    override fun onErrorProceed(inErrorMessage: String?) {
        transactionListener.invoke(false, "Transaction failed", null)
    }

    override fun clientAuthenticationFailed(inErrorMessage: String?) {
        transactionListener.invoke(false, "client authentication failed", null)
    }

    override fun someUIErrorOccurred(inErrorMessage: String?) {
        transactionListener.invoke(false, "Unable to load UI", null)
    }

    override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String?, inFailingUrl: String?) {
        transactionListener.invoke(false, "Unable to load page", null)
    }

    override fun onBackPressedCancelTransaction() {
        transactionListener.invoke(false, "Transaction canceled by user", null)
    }

    override fun onTransactionCancel(inErrorMessage: String?, inResponse: Bundle?) {
        transactionListener.invoke(false, "Transaction canceled", null)
    }
}
