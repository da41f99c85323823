package com.payu.checkoutpro.utils

/**
 * Bank codes whose card EMI plans are offered; each has a display name in PaymentHelper.addEmiMode.
 */
object EmiBankCodes {
    @JvmStatic
    fun getBankCodes(): List<String> = listOf(
        "AMEX", "AXIS", "BOB", "CITI", "HDFC", "HSBC", "ICICI", "INDUS", "KOTAK", "RBL", "SBI", "SCB", "YES"
    )
}
