package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Observes integer values and forwards them to [BankLogoFragment.applyValue].
 *
 * @param fragment Reference to the hosting [BankLogoFragment].
 */
class ValueForwardObserver(
    private val fragment: BankLogoFragment
) : Observer<Int> {
    override fun onChanged(value: Int?) {
        BankLogoFragment.applyValue(fragment, value!!)
    }
}
