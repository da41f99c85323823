/*
 * Hides the host's search view on a true value and shows it on false; any non-Boolean value fails
 * the cast.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

internal class SearchVisibilityObserver(private val host: SearchFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val flag = value as Boolean
        if (flag) {
            host.searchView?.visibility = View.GONE
        } else {
            host.searchView?.visibility = View.VISIBLE
        }
    }
}
