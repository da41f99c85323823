/*
 * Mirrors an emitted Boolean into the options adapter's expanded flag; a non-Boolean value fails
 * the cast.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

class AdapterRefreshObserver<T>(private val checkoutFragment: CardFormFragment) : Observer<T> {
    override fun onChanged(string: T) {
        when (string as Boolean) {
            // Both branches call notifyDataSetChanged so the rows re-render after the expanded
            // flag changes.
            true -> {
                checkoutFragment.optionsAdapter?.isExpanded = true
                checkoutFragment.optionsAdapter?.notifyDataSetChanged()
            }
            false -> {
                checkoutFragment.optionsAdapter?.isExpanded = false
                checkoutFragment.optionsAdapter?.notifyDataSetChanged()
            }
        }
    }
}
