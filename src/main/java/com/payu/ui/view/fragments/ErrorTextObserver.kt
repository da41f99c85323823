/*
 * Null restores the normal card number border, resets the offer text to payu_offer_s and hides it.
 * A string switches to the red border and shows that string in the payu_color_de350b color.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.payu.ui.R

class ErrorTextObserver(val fragment: FormFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == null) {
            fragment.cardNumberLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext)
            fragment.offerText ?.text = fragment.resources.getString(R.string.payu_offer_s)
            fragment.offerText ?.visibility = View.GONE
            fragment.offerText ?.setTextColor(
                ContextCompat.getColor(
                    fragment.context!!,
                    R.color.payu_color_0065ff
                )
            )
        } else {
            fragment.cardNumberLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_red)
            // Any non-null value must be a String, or the cast throws.
            fragment.offerText ?.text = value as String
            fragment.offerText ?.visibility = View.VISIBLE
            fragment.offerText ?.setTextColor(
                ContextCompat.getColor(
                    fragment.context!!,
                    R.color.payu_color_de350b
                )
            )
        }
    }
}
