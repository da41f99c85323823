/*
 * When the search field loses focus, sets searchActive to true if the field holds text and
 * otherwise calls clearSearch. Gaining focus does nothing, and neither does losing it while the
 * fragment has no view model.
 */
package com.payu.ui.view.fragments

import android.view.View

class SearchFocusListener(private val searchFragment: SearchFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (hasFocus) {
            false -> {
                val searchViewModel = searchFragment.paymentViewModel
                if (searchViewModel != null) {
                    val text = searchFragment.searchEditText?.text.toString()
                    if (text.isNotEmpty()) {
                        searchViewModel.searchActive.value = true
                    } else {
                        searchViewModel.clearSearch()
                    }
                }
            }
            else -> {}
        }
    }
}
