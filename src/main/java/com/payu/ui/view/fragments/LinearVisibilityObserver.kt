package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows or hides the layout to match the value: true shows it and false hides it.
 */
class LinearVisibilityObserver<T>(private val cardFragment: CardFragment) : Observer<T> {
    override fun onChanged(string: T) {
        when (string as Boolean) {
            true -> {
                CardFragment.findLayout(cardFragment)?.visibility = View.VISIBLE
            }
            false -> {
                CardFragment.findLayout(cardFragment)?.visibility = View.GONE
            }
        }
    }
}
