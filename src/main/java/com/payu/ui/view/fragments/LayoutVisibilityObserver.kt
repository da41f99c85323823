/*
 * Inverts an emitted Boolean into the card form layout's visibility: true hides it with GONE,
 * false shows it, and a null layout is skipped.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

class LayoutVisibilityObserver<T>(private val checkoutFragment: CardFormFragment) : Observer<T> {
    override fun onChanged(string: T) {
        when (string as Boolean) {
            true -> {
                CardFormFragment.findLayout(checkoutFragment)?.visibility = View.GONE
            }
            false -> {
                CardFormFragment.findLayout(checkoutFragment)?.visibility = View.VISIBLE
            }
        }
    }
}
