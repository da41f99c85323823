package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Applies a posted background resource to the account holder name layout.
 */
class AccountHolderNameBackgroundObserver(private val owner: BankLogoFragment) : Observer<Int> {
    /**
     * t is a resource id, applied as the layout's whole background.
     */
    override fun onChanged(t: Int) {
        // When the layout reference is null, the update does nothing.
        owner.rlAccountHolderName?.setBackgroundResource(t)
    }
}
