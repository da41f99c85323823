/*
 * Shows the FormFragment's title text on true and hides it with GONE on false. A missing view is
 * skipped.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

internal class TextVisibilityObserver(private val owner: FormFragment) : Observer<Boolean> {

    override fun onChanged(bool: Boolean) {
        if (bool) {
            owner.titleText?.visibility = View.VISIBLE
        } else {
            owner.titleText?.visibility = View.GONE
        }
    }
}
