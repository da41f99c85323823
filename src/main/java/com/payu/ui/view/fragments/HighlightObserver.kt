/*
 * On a true emission, switches the highlight container to its highlighted rounded background and
 * hides the offer label; false does nothing.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.payu.ui.R

class HighlightObserver<T>(private val offersFragment: FormFragment) : Observer<T> {
    override fun onChanged(string: T) {
        when (string as Boolean) {
            true -> {
                offersFragment.highlightLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext_highlighted)
                // The label's text is reset before hiding, so it holds this string if it is made
                // visible again.
                offersFragment.offerLabel?.setText(offersFragment.resources.getString(R.string.payu_offer_s))
                offersFragment.offerLabel?.visibility = View.GONE
            }
            else -> {}
        }
    }
}
