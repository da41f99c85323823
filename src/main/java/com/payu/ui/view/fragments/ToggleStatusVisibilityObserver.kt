/*
 * Shows or hides the wallet fragment's status view according to each emitted Boolean.
 */
package com.payu.ui.view.fragments

import android.view.View

import androidx.lifecycle.Observer

internal class ToggleStatusVisibilityObserver<T>(private val owner: WalletFragment) :
    Observer<T> {
    override fun onChanged(enable: T) {
        if (enable as Boolean) {
            owner.statusView?.visibility = View.VISIBLE
        } else {
            // GONE removes the status view from the layout, not just from sight.
            owner.statusView?.visibility = View.GONE
        }
    }
}
