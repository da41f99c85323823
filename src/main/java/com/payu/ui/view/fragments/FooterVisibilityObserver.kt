/*
 * Shows or hides the bank logo fragment's footer view according to each emitted Boolean.
 */
package com.payu.ui.view.fragments

import android.view.View

import androidx.lifecycle.Observer

internal class FooterVisibilityObserver<T>(private val owner: BankLogoFragment) : Observer<T> {
    override fun onChanged(show: T) {
        if (show as Boolean) {
            owner.footerView()?.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden footer takes no layout space.
            owner.footerView()?.visibility = View.GONE
        }
    }
}
