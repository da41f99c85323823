/*
 * A true value puts the highlighted background on the expiry layout and hides the expiry error
 * text. A false value leaves both as they are.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.payu.ui.R

class ExpiryHighlightObserver(val fragment: FormFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value as Boolean) {
            fragment.expiryLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext_highlighted)
            fragment.expiryErrorText ?.visibility = View.GONE
        }
    }
}
