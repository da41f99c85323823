/*
 * Sets searchView's layout width to each observed Int, in pixels; with no searchView nothing
 * happens.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

internal class SearchWidthObserver<T>(private val fragment: SearchFragment) : Observer<T> {

    override fun onChanged(width: T?) {
        val viewToMakeVisible = fragment.searchView
        viewToMakeVisible?.let { it.layoutParams.width = width as Int }
    }
}
