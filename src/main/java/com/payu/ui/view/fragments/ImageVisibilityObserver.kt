/*
 * Shows the search close button on true and removes it from layout on false.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

class ImageVisibilityObserver(val fragment: SearchFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value as Boolean) {
            fragment.searchCloseButton ?.visibility = View.VISIBLE
        } else {
            fragment.searchCloseButton ?.visibility = View.GONE
        }
    }
}
