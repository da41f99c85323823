/*
 * Sets each observed drawable resource id as the secondary layout's background; a null id throws.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

class SecondaryBackgroundObserver(
    private val fragment: BankLogoFragment
) : Observer<Int> {
    override fun onChanged(backgroundRes: Int?) {
        fragment.secondaryBackgroundLayout?.setBackgroundResource(backgroundRes!!)
    }
}
