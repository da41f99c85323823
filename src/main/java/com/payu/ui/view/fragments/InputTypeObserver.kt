/*
 * Sets the WalletFragment phone field's input type to each observed Int value.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

class InputTypeObserver<T>(private val owner: WalletFragment) : Observer<T> {
    override fun onChanged(t: T) {
        owner.phoneInput?.inputType = t as Int
    }
}
