/*
 * Shows the activity's result dialog for its current tranId and feeAmount, choosing success or
 * failure by isTxnSuccess.
 */
package com.jalrinix.schoolapp.student_module

class TransactionStatusRunnable(
    private val activity: ActivityAtomPayment,
    private val txnStatus: String,
    private val isTxnSuccess: Boolean
) : Runnable {

    override fun run() {
        activity.makeDialog(isTxnSuccess, activity.tranId, activity.feeAmount.toString()).show()
    }
}
