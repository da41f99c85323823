/*
 * Closes the CardFormFragment's bottom sheet whenever an observed value is Boolean true.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

class DismissObserver<T>(private val owner: CardFormFragment) : Observer<T> {
    override fun onChanged(t: T) {
        if (t as Boolean) {
            owner.bottomSheet?.dismiss()
        }
    }
}
