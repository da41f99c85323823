package com.payu.ui.view.fragments

import android.text.Editable
import android.text.TextWatcher

/**
 * Hides the verified state as soon as the phone number is edited.
 */
class PhoneTextWatcher(private val fragment: WalletFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs on every edit, including setText from code, so filling the number programmatically also
     * clears the verified state.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.verifiedIcon?.visibility = android.view.View.GONE
        fragment.messageView?.visibility = android.view.View.GONE
    }
}
