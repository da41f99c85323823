/*
 * Refreshes the search fragment's adapter when true arrives. A false value, or no adapter yet,
 * returns without doing anything.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

internal class SearchAdapterRefreshObserver<T>(private val viewModelOwner: SearchFragment) : Observer<T> {

    override fun onChanged(showMessage: T?) {
        if (!(showMessage as Boolean)) {
            return
        }
        val adapter = viewModelOwner.adapter
        adapter ?: return
        adapter.refresh()
    }
}
