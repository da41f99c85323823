/*
 * Callback interface that reports a pay click with a month count, a payment model and a pay type.
 */
package com.jalrinix.schoolapp.fragment.meds

import com.jalrinix.schoolapp.model.FinalPayModel

interface OnlinePaymentMed {
    fun onPayClicked(monthCount: String, finalPayModel: FinalPayModel, payType: String)
}
