/*
 * Sets the phone input's maximum length, replacing its existing filters with one length filter.
 */
package com.payu.ui.view.fragments

import android.text.InputFilter
import androidx.lifecycle.Observer

class FilterLengthObserverB(val fragment: WalletFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.phoneInput?.filters = arrayOf(InputFilter.LengthFilter(value as Int))
    }
}
