/*
 * Resolves the emitted colour resource id through the fragment's context, which must be attached,
 * and colours the message text with it.
 */
package com.payu.ui.view.fragments

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

internal class VerifiedTextColorObserver<T>(private val viewModelOwner: WalletFragment) : Observer<T> {
    override fun onChanged(color: T?) {
        viewModelOwner.messageView?.setTextColor(ContextCompat.getColor(viewModelOwner.context!!, color as Int))
    }
}
