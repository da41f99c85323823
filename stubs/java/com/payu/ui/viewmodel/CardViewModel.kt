// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.base.models.CardOption
import com.payu.base.models.CardScheme
import com.payu.base.models.CardType
import com.payu.base.models.ErrorResponse
import com.payu.ui.model.models.TooltipModel

/** The card form: keeps the entered card on [cardOption] and derives the form's states from it. */
open class CardViewModel(application: Application, protected val params: Map<String, Any?>) : AndroidViewModel(application) {
    var cardOption: CardOption? = CardOption()

    private val cardNumberState = MutableLiveData<CardScheme>()
    private val expiryState = MutableLiveData<Double>()
    private val cvvState = MutableLiveData<Int>()
    private val nameOnCardState = MutableLiveData<Int>()
    private val schemeState = MutableLiveData<String>()
    private val issuerState = MutableLiveData<String>()
    private val errorMessageState = MutableLiveData<String>()
    private val savedCardsState = MutableLiveData<String>()
    private val highlightState = MutableLiveData<Boolean>()
    private val highlight2State = MutableLiveData<Boolean>()
    private val highlightDState = MutableLiveData<Boolean>()
    private val buttonState = MutableLiveData<Boolean>()
    private val searchState = MutableLiveData<Boolean>()
    private val colorState = MutableLiveData<Int>()
    private val layoutState = MutableLiveData<Boolean>()
    private val tooltipState = MutableLiveData<TooltipModel>()
    private val imageState = MutableLiveData<TooltipModel>()
    private val popupState = MutableLiveData<Boolean>()
    private val visibilityState = MutableLiveData<Boolean>()
    private val dualBitmapState = MutableLiveData<Bitmap>()
    private val clearState = MutableLiveData<String>()
    private val cardTypeState = MutableLiveData<CardType>()
    private val secondaryVisibilityState = MutableLiveData<Boolean>()
    private val fadeState = MutableLiveData<Boolean>()
    val errorResponse = MutableLiveData<ErrorResponse>()

    fun currentCardOption(): CardOption? = cardOption

    fun getSeparatorText(): String = " "
    fun getCardNumberState() = cardNumberState
    fun getExpiryState() = expiryState
    fun getCvvState() = cvvState
    fun getNameOnCardState() = nameOnCardState
    fun getSchemeState() = schemeState
    fun getIssuerState() = issuerState
    fun getErrorMessageState() = errorMessageState
    fun getSavedCardsState() = savedCardsState
    fun getHighlightState() = highlightState
    fun getHighlight2State() = highlight2State
    fun getHighlightDState() = highlightDState
    fun getButtonState() = buttonState
    fun getSearchState() = searchState
    fun getColorState() = colorState
    fun getLayoutState() = layoutState
    fun getTooltipState() = tooltipState
    fun getImageState() = imageState
    fun getPopupState() = popupState
    fun getVisibilityState() = visibilityState
    fun getDualBitmapState() = dualBitmapState
    fun getClearState() = clearState
    fun getCardTypeState() = cardTypeState
    fun getSecondaryVisibilityState() = secondaryVisibilityState
    fun getFadeState() = fadeState

    fun onCardNumberFocusChanged(hasFocus: Boolean) {
        highlightState.value = hasFocus
    }

    fun onExpiryFocusChanged(hasFocus: Boolean) {
        highlight2State.value = hasFocus
    }

    fun onCvvFocusChanged(hasFocus: Boolean) {
        highlightDState.value = hasFocus
    }

    fun onCardNumberInput(input: String) {
        val digits = input.filter { it.isDigit() }
        cardOption?.cardNumber = digits
        cardNumberState.value = schemeOf(digits)
        updateButton()
    }

    fun onExpiryInput(input: String) {
        val parts = input.split("/")
        cardOption?.expiryMonth = parts.getOrNull(0)?.trim()
        cardOption?.expiryYear = parts.getOrNull(1)?.trim()
        updateButton()
    }

    fun onCvvInput(input: String) {
        cardOption?.cvv = input
        updateButton()
    }

    fun onNameOnCardInput(input: String) {
        cardOption?.nameOnCard = input
    }

    fun onExpiryToolTipClicked() {
        tooltipState.value = TooltipModel("Expiry date as printed on the card (MM/YY)", null)
    }

    fun onCvvToolTipClicked() {
        imageState.value = TooltipModel("3 or 4 digit security code on the card", null)
    }

    fun onTransparentViewClicked() {
        popupState.value = true
    }

    /** No gateway is reached from here: the card is never charged. */
    fun submit() {
        errorResponse.value = ErrorResponse("Payment was not made")
        errorMessageState.value = "Payment was not made"
    }

    private fun updateButton() {
        val card = cardOption
        buttonState.value = card != null && (card.cardNumber?.length ?: 0) >= 12 &&
            !card.expiryMonth.isNullOrEmpty() && !card.expiryYear.isNullOrEmpty() && (card.cvv?.length ?: 0) >= 3
    }

    private fun schemeOf(digits: String): CardScheme = when {
        digits.startsWith("4") -> CardScheme.VISA
        digits.startsWith("34") || digits.startsWith("37") -> CardScheme.AMEX
        digits.length >= 2 && digits.substring(0, 2).toInt() in 51..55 -> CardScheme.MAST
        digits.startsWith("60") || digits.startsWith("65") || digits.startsWith("81") -> CardScheme.RUPAY
        digits.startsWith("35") -> CardScheme.JCB
        digits.startsWith("36") || digits.startsWith("38") -> CardScheme.DINR
        digits.startsWith("50") || digits.startsWith("6") -> CardScheme.MAES
        else -> CardScheme.UNKNOWN
    }
}
