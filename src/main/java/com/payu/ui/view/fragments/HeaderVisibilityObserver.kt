/*
 * Shows or hides the bank logo fragment's header view according to each emitted Boolean.
 */
package com.payu.ui.view.fragments

import android.view.View

import androidx.lifecycle.Observer

internal class HeaderVisibilityObserver<T>(private val owner: BankLogoFragment) : Observer<T> {
    override fun onChanged(show: T) {
        if (show as Boolean) {
            owner.headerView()?.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden header takes no layout space.
            owner.headerView()?.visibility = View.GONE
        }
    }
}
