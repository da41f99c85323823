/*
 * Handles a Boolean signal on the card form: if the fragment is already replaced it only sets the
 * loading state, otherwise true sets loading and emits a navigation event.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.ui.model.models.FragmentEvent

class ReplacedFragmentObserver<T>(private val checkoutFragment: CardFormFragment) : Observer<T> {
    override fun onChanged(string: T) {
        if (checkoutFragment.isReplaced) {
            checkoutFragment.amountViewModel?.loadingState()?.value = true
            checkoutFragment.amountViewModel?.loadingState()?.value = true
        } else if (string as Boolean) {
            checkoutFragment.amountViewModel?.loadingState()?.value = true
            // The event swaps in a new FormFragment without a back-stack entry, tagged
            // ReplacedFragment.
            checkoutFragment.amountViewModel?.eventState()?.value = FragmentEvent().apply {
                fragment = FormFragment()
                addToStack = false
                setEventTag("ReplacedFragment")
            }
        }
    }
}
