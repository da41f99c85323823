/*
 * Sets the search view's iconified state from each emitted Boolean, where true collapses it to its
 * icon.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

internal class SearchIconifiedObserver<T>(private val owner: SearchFragment) :
    Observer<T> {
    override fun onChanged(iconified: T) {
        val hide = iconified as Boolean?
        owner.searchView?.isIconified = hide!!
    }
}
