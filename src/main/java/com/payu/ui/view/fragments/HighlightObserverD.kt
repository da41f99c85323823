/*
 * True highlights the CVV field border and hides the CVV error text; false leaves both as they
 * are.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.payu.ui.R

class HighlightObserverD(val fragment: FormFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value as Boolean) {
            fragment.cvvLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext_highlighted)
            fragment.cvvErrorText?.visibility = View.GONE
        }
    }
}
