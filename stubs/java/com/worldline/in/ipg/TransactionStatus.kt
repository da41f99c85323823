// Stand-in for the Worldline India SDK status query (com.worldline.in.ipg.TransactionStatus, not
// served here). Billing stand-in: the gateway never holds a payment, so every query answers, on
// the main thread, status "F" (not paid) for the order asked about. Only a test may make the next
// query answer its own result, through setNextResult().
package com.worldline.`in`.ipg

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.worldline.`in`.callback.ResultListenerStatus
import com.worldline.`in`.callback.WorldlineResMsgDTO

class TransactionStatus(private val context: Context, private val listener: ResultListenerStatus) {

    /** params: order id, gateway reference, key, merchant id. */
    fun execute(params: Array<String>) {
        val answer = nextResult ?: WorldlineResMsgDTO(
            statusCode = "F",
            statusDesc = "Transaction was not made",
            orderId = params.getOrNull(0),
            pgMeTrnRefNo = params.getOrNull(1)
        )
        nextResult = null
        Handler(Looper.getMainLooper()).post { listener.onResult(answer) }
    }

    companion object {
        private var nextResult: WorldlineResMsgDTO? = null

        /** For tests only: the next query answers with this result (one time). */
        @JvmStatic
        fun setNextResult(result: WorldlineResMsgDTO?) {
            nextResult = result
        }
    }
}
