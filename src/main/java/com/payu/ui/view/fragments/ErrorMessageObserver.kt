/*
 * Shows a non-empty string in the offer text in the payu_color_0065ff color and resets the card
 * number border to the normal drawable. An empty string changes nothing.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.payu.ui.R

class ErrorMessageObserver(val fragment: FormFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val error = value as String
        if (error.isNotEmpty()) {
            fragment.cardNumberLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext)
            fragment.offerText?.text = error
            fragment.offerText?.visibility = View.VISIBLE
            fragment.offerText?.setTextColor(
                ContextCompat.getColor(
                    fragment.context!!,
                    R.color.payu_color_0065ff
                )
            )
        }
    }
}
