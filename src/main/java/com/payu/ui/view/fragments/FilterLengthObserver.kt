/*
 * Replaces the CVV field's filters with a single length filter taken from the Int value.
 */
package com.payu.ui.view.fragments

import android.text.InputFilter
import androidx.lifecycle.Observer

class FilterLengthObserver(val fragment: FormFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Assigning a new array drops every filter set before.
        fragment.cvvEditText ?.filters = arrayOf(
            InputFilter.LengthFilter(
                value as Int
            )
        )
    }
}
