// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.base.models.ErrorResponse

/** Net-banking account form: validates number, confirmation, holder name and account type. */
class AccountViewModel(application: Application, private val params: Map<String, Any?>) : AndroidViewModel(application) {
    val accountNumberError = MutableLiveData<Bitmap>()
    val sheetVisible = MutableLiveData<Boolean>()
    val consentText = MutableLiveData<Int>()
    val accountTypeLayout = MutableLiveData<Int>()
    val bankImage = MutableLiveData<Boolean>()
    val buttonEnabled = MutableLiveData<Boolean>()
    val dismissSheet = MutableLiveData<Boolean>()
    val minLengthError = MutableLiveData<Boolean>()
    val holderLayout = MutableLiveData<Boolean>()
    val headerVisible = MutableLiveData<Int>()
    val background = MutableLiveData<Int>()
    val errorVisible = MutableLiveData<Int>()
    val accountTypeClicked = MutableLiveData<Boolean>()
    val errorResponse = MutableLiveData<ErrorResponse>()

    var numberValid = false
    var confirmValid = false
    var holderValid = false
    var typeValid = false
    var focusPending = false
    private var enabled = true
    private var highlighted = false
    private var visible = true

    fun onAccountNumberChanged(number: String?, hasFocus: Boolean) {
        numberValid = (number?.length ?: 0) >= MIN_LENGTH
        minLengthError.value = !hasFocus && !numberValid && !number.isNullOrEmpty()
    }

    fun onConfirmNumberChanged(number: String?, confirm: String?, hasFocus: Boolean) {
        confirmValid = !confirm.isNullOrEmpty() && confirm == number
    }

    fun onHolderNameChanged(name: String?) {
        holderValid = !name.isNullOrBlank()
    }

    fun onAccountNumberFocusChanged(hasFocus: Boolean) {
        bankImage.value = hasFocus
    }

    fun onConfirmFocusChanged(hasFocus: Boolean) {
        holderLayout.value = !hasFocus
    }

    fun onHolderFocusChanged(hasFocus: Boolean) {
        holderLayout.value = hasFocus
    }

    fun onAccountTypeSelected(type: String?) {
        typeValid = !type.isNullOrEmpty()
        dismissSheet.value = true
    }

    /** No bank is reached from here: the mandate is never registered. */
    fun onSubmit(holderName: String, accountNumber: String, accountType: String) {
        errorResponse.value = ErrorResponse("Payment was not made")
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun setHighlighted(value: Boolean) {
        highlighted = value
    }

    fun setVisible(value: Boolean) {
        visible = value
    }

    companion object {
        const val MIN_LENGTH = 9
    }
}
