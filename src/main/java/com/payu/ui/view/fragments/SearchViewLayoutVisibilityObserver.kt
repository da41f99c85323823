package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

/**
 * A null or non-Boolean value throws; a missing searchViewLayout ignores the emission.
 */
internal class SearchViewLayoutVisibilityObserver(private val host: SearchFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Boolean value: if true set visibility GONE on searchViewLayout, else VISIBLE
        val flag = value as Boolean
        val lay = host.searchViewLayout
        if (lay != null) {
            val l = lay
            // Same rule as SearchVisibilityObserver, but on searchViewLayout: true hides it with
            // GONE and false shows it.
            l.visibility = if (flag) View.GONE else View.VISIBLE
        }
    }
}
