/*
 * Moves focus to the search input when a true request arrives; a null value throws.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

class FocusRequestObserver(private val fragment: SearchFragment) : Observer<Boolean?> {
    override fun onChanged(isFocusRequested: Boolean?) {
        if (isFocusRequested!!) {
            fragment.searchInput?.requestFocus()
        }
    }
}
