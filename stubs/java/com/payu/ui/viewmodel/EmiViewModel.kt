// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.payu.base.models.EMIOption
import com.payu.base.models.PaymentOption

/** The card form for EMI: adds the tenure sheet and the chosen tenure's interest. */
class EmiViewModel(application: Application, params: Map<String, Any?>) : CardViewModel(application, params) {
    private val emiInterestState = MutableLiveData<Int>()
    private val emiSheetState = MutableLiveData<Boolean>()
    private val emiTextState = MutableLiveData<String>()
    private val emiErrorState = MutableLiveData<Boolean>()
    private val emiSelectionState = MutableLiveData<Int>()
    private val emiHighlightState = MutableLiveData<Boolean>()
    private val emiKeyboardState = MutableLiveData<Boolean>()
    var selectedTenure: EMIOption? = null

    @Suppress("UNCHECKED_CAST")
    val emiList: ArrayList<PaymentOption>? = params["emiList"] as? ArrayList<PaymentOption>

    fun getEmiInterestState() = emiInterestState
    fun getEmiSheetState() = emiSheetState
    fun getEmiTextState() = emiTextState
    fun getEmiErrorState() = emiErrorState
    fun getEmiSelectionState() = emiSelectionState
    fun getEmiHighlightState() = emiHighlightState
    fun getEmiKeyboardState() = emiKeyboardState

    fun openEmiTenures() {
        emiKeyboardState.value = true
        emiHighlightState.value = true
    }

    fun closeEmiTenures() {
        emiHighlightState.value = false
    }

    fun closeEmiSheet() {
        emiSheetState.value = true
    }

    fun selectTenure(option: EMIOption) {
        selectedTenure = option
        emiTextState.value = "${option.months} months"
        emiErrorState.value = false
        closeEmiSheet()
    }
}
