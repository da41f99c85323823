/*
 * On false, reapplies the fragment's selectedPosition to the saved cards view model; true does
 * nothing.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

class ResetOnFalseObserver(val fragment: CardFormFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val boolValue = value as Boolean

        if (!boolValue) {

            // selectedPosition must be non-null whenever false arrives.
            fragment.savedCardsViewModel?.updateSelectedPosition(fragment.selectedPosition!!)
        }
    }
}
