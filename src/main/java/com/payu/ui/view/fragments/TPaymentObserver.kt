package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * A pending phone hint opens the phone-number picker.
 */
class TPaymentObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(pending: Boolean?) {
        // null and false both do nothing; only true opens the picker.
        if (pending == true) {
            fragment.requestPhoneHint()
        }
    }
}
