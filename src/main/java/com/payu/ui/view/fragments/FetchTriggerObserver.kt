/*
 * Calls fetchCards on the CardFormFragment each time the observed Boolean is true; false values
 * are ignored.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

internal class FetchTriggerObserver<T>(private val viewModelOwner: CardFormFragment) :
    Observer<T> {
    override fun onChanged(isEmiList: T?) {
        if (!(isEmiList as Boolean)) {
            return
        }
        viewModelOwner.fetchCards()
    }
}
