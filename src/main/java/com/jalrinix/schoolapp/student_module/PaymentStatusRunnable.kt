package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.safeDebugLog

/**
 * Shows the Worldline result dialog on the payment screen, unless that screen is already closing.
 */
class PaymentStatusRunnable(
    private val listener: TransactionStatusListener,
    private val status: String,
    private val isSuccess: Boolean
) : Runnable {
    override fun run() {
        val payment = listener.payment
        safeDebugLog("worldline-status=>$status")
        // A dialog cannot be shown on a finishing or destroyed activity, so no result dialog
        // appears then.
        if (payment.isFinishing || payment.isDestroyed) return
        payment.makeDialog(isSuccess, payment.tranId, payment.feeAmount.toString()).show()
    }
}
