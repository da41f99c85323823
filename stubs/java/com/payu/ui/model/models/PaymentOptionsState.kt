// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.models

import com.payu.base.models.PaymentMode

class PaymentOptionsState(
    val paymentModes: ArrayList<PaymentMode>?,
    val options: ArrayList<PaymentMode>?,
    private val locked: Boolean
) {
    fun isLocked(): Boolean = locked
}
