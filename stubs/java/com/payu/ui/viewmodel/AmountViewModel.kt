// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.viewmodel

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.ui.model.models.FragmentEvent
import com.payu.ui.model.models.PaymentOptionsState

/** Activity-wide checkout state: amount, extra charge, the modes offered and navigation events. */
class AmountViewModel(application: Application) : AndroidViewModel(application) {
    private val paymentOptions = MutableLiveData<PaymentOptionsState>()
    private val paymentModes = MutableLiveData<ArrayList<PaymentMode>>()
    private val siSummaryData = MutableLiveData<Boolean>()
    private val fragmentEvent = MutableLiveData<FragmentEvent>()
    private val loading = MutableLiveData<Boolean>()
    val amount = MutableLiveData<Double>()
    val additionalCharge = MutableLiveData<Double>()
    val selectedOption = MutableLiveData<PaymentOption?>()
    val selectedMode = MutableLiveData<PaymentMode?>()

    fun getPaymentOptions(): MutableLiveData<PaymentOptionsState> = paymentOptions
    fun getPaymentModes(): MutableLiveData<ArrayList<PaymentMode>> = paymentModes
    fun getSiSummaryData(): MutableLiveData<Boolean> = siSummaryData
    fun fragmentEvent(): MutableLiveData<FragmentEvent> = fragmentEvent
    fun eventState(): MutableLiveData<FragmentEvent> = fragmentEvent
    fun loadingState(): MutableLiveData<Boolean> = loading

    fun setAmount(value: Double?) {
        amount.value = value
    }

    fun setAdditionalCharge(value: Double?) {
        additionalCharge.value = value ?: 0.0
    }

    fun updateAdditionalCharge(value: Double?) = setAdditionalCharge(value)

    fun selectOption(type: PaymentType?, option: PaymentOption?) {
        selectedOption.value = option
        setAdditionalCharge(option?.additionalCharge)
    }

    fun selectCard(mode: PaymentMode?) {
        selectedMode.value = mode
        selectOption(mode?.type, mode?.optionDetail?.firstOrNull())
    }

    fun showFragment(fragment: Fragment?, tag: String?) {
        fragmentEvent.value = FragmentEvent().apply { this.fragment = fragment; this.tag = tag }
    }

    fun addFragment(fragment: Fragment?, tag: String?) = showFragment(fragment, tag)
}
