// Stand-in for the Worldline India checkout screen (com.worldline.in.ipg.PaymentStandard, not
// served here). Billing stand-in: no payment is ever made. The screen closes at once with
// RESULT_CANCELED, the order id and a status code "F". Only a test may make the next start close
// with RESULT_OK and its own extras, through setNextResult().
package com.worldline.`in`.ipg

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class PaymentStandard : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = nextResult
        nextResult = null
        if (result != null) {
            setResult(RESULT_OK, result)
        } else {
            setResult(RESULT_CANCELED, Intent().apply {
                putExtra("orderId", intent.getStringExtra("orderId"))
                putExtra("statusCode", "F")
                putExtra("statusDesc", "Transaction was not made")
            })
        }
        finish()
    }

    companion object {
        private var nextResult: Intent? = null

        /** For tests only: the next start closes with RESULT_OK and these extras (one time). */
        @JvmStatic
        fun setNextResult(result: Intent?) {
            nextResult = result
        }
    }
}
