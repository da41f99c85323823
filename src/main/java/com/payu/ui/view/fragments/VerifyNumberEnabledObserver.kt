/*
 * True enables the verify-number text and gives it the primary colour. False disables it and gives
 * it the payu_color_8f9dbd colour.
 */
package com.payu.ui.view.fragments

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.payu.ui.R

/**
 * Enables or disables the verify number text and switches its colour accordingly.
 */
class VerifyNumberEnabledObserver(private val owner: WalletFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) {
            owner.verifyNumberText?.isEnabled = true
            // The fragment must be attached here, because the non-null assertion on context throws
            // when it is detached.
            owner.verifyNumberText?.setTextColor(
                ContextCompat.getColor(
                    owner.context!!,
                    R.color.one_payu_colorPrimary
                )
            )
        } else {
            owner.verifyNumberText?.isEnabled = false
            // The same context precondition holds when disabling.
            owner.verifyNumberText?.setTextColor(
                ContextCompat.getColor(
                    owner.context!!,
                    R.color.payu_color_8f9dbd
                )
            )
        }
    }
}
