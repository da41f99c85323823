/*
 * Shows the BankLogoFragment's title view on true and hides it with GONE on false. A missing view
 * is skipped.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

internal class ViewVisibilityObserver(private val owner: BankLogoFragment) : Observer<Boolean> {

    override fun onChanged(bool: Boolean) {
        if (bool) {
            owner.titleView()?.visibility = View.VISIBLE
        } else {
            owner.titleView()?.visibility = View.GONE
        }
    }
}
