/*
 * Maps an emitted Boolean straight onto the wallet fragment's layout visibility: true shows it,
 * false sets GONE, and a null layout is skipped.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

class LinearVisibilityObserver<T>(private val cardFragment: WalletFragment) : Observer<T> {
    override fun onChanged(string: T) {
        when (string as Boolean) {
            true -> {
                WalletFragment.findLayout(cardFragment)?.visibility = View.VISIBLE
            }
            false -> {
                WalletFragment.findLayout(cardFragment)?.visibility = View.GONE
            }
        }
    }
}
