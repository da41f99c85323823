/*
 * Shows the wallet fragment's message view when the emitted value is true, and hides it with GONE
 * when it is false.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

internal class VerifiedTextVisibilityObserver<T>(private val viewModelOwner: WalletFragment) : Observer<T> {
    override fun onChanged(showMessage: T?) {
        if (showMessage as Boolean) {
            viewModelOwner.messageView?.visibility = View.VISIBLE
        } else {
            viewModelOwner.messageView?.visibility = View.GONE
        }
    }
}
