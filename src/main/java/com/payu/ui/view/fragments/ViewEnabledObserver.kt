package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Enables the pay button when true is posted, otherwise dims and disables it.
 */
class ViewEnabledObserver(private val owner: WalletFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) {
            owner.getPayButton().apply {
                this?.alpha = 1f
                this?.isEnabled = true
            }
        } else {
            owner.getPayButton().apply {
                // Half alpha marks the disabled state. A null pay button leaves both properties
                // unchanged.
                this?.alpha = 0.5f
                this?.isEnabled = false
            }
        }
    }
}
