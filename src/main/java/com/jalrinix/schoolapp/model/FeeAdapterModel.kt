package com.jalrinix.schoolapp.model

/** One fee head of a receipt and the amount paid under it. */
data class FeeAdapterModel(val fee: String, val amount: String) {

    /**
     * head and paidAmt return fee and amount unchanged and add no stored state.
     */
    val head: String get() = fee

    val paidAmt: String get() = amount
}
