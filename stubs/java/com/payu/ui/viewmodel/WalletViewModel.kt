// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.text.InputType
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentModel

/** Wallet / UPI-id entry: checks the phone number or VPA typed in. */
class WalletViewModel(application: Application, private val params: Map<String, Any?>) : AndroidViewModel(application) {
    val titleText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()
    val hintText = MutableLiveData<String>()
    val linearVisibility = MutableLiveData<Boolean>()
    val bitmap = MutableLiveData<Bitmap>()
    val inputType = MutableLiveData<Int>()
    val viewEnabled = MutableLiveData<Boolean>()
    val textColor = MutableLiveData<Boolean>()
    val progressVisibility = MutableLiveData<Boolean>()
    val walletIconVisibility = MutableLiveData<Boolean>()
    val toggleStatus = MutableLiveData<Boolean>()
    val backgroundResource = MutableLiveData<Int>()
    val reloadContent = MutableLiveData<Boolean>()
    val messageText = MutableLiveData<String>()
    val textColor2 = MutableLiveData<Int>()
    val hintPendingState = MutableLiveData<Boolean>()
    val textVisibility2 = MutableLiveData<Boolean>()
    val inputText = MutableLiveData<String>()
    val filterLength = MutableLiveData<Int>()
    val textViewVisibility = MutableLiveData<Boolean>()
    val errorResponse = MutableLiveData<ErrorResponse>()

    var hintPending = false

    val paymentModel: PaymentModel? = params["paymentModel"] as? PaymentModel

    init {
        titleText.value = paymentModel?.paymentOption?.bankName
        inputType.value = InputType.TYPE_CLASS_PHONE
    }

    fun onPhoneFocusChanged(hasFocus: Boolean) {
        textVisibility2.value = hasFocus
    }

    fun onCredentialSelected(id: String?) {
        inputText.value = id
    }

    fun verifyPhone(phone: String) {
        val valid = phone.filter { it.isDigit() }.length == 10
        viewEnabled.value = valid
        messageText.value = if (valid) "" else "Enter a valid 10 digit mobile number"
    }

    /** No wallet is debited from here: the payment is never made. */
    fun payWithWallet(phone: String) {
        errorResponse.value = ErrorResponse("Payment was not made")
        messageText.value = "Payment was not made"
    }
}
