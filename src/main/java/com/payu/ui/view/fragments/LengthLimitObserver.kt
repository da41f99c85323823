/*
 * Sets the card number field's maximum length and cuts text that is already at least that long.
 */
package com.payu.ui.view.fragments

import android.text.InputFilter
import androidx.lifecycle.Observer

class LengthLimitObserver(val fragment: FormFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val maxLength = value as Int?
        fragment.cardNumberEditText ?.filters = arrayOf(
            InputFilter.LengthFilter(
                maxLength!!
            )
        )

        // Text at or over the limit is cut to maxLength chars, e.g. 20 digits with maxLength 19
        // keep the first 19, and the cursor goes to the end.
        if (maxLength!! > 0) {
            val currentLength = fragment.cardNumberEditText?.text!!.length
            if (currentLength >= maxLength) {
                val text = fragment.cardNumberEditText?.text.toString()
                fragment.cardNumberEditText ?.setText(text.substring(0, maxLength))
                fragment.cardNumberEditText?.setSelection(maxLength)
            }
        }
    }
}
