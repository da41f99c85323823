/*
 * True makes the layout from getEmiTenuresLayout VISIBLE, and false makes it GONE so it takes no
 * space. A null layout is skipped.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows or hides the EMI tenures layout.
 */
class EmiTenuresVisibilityObserver(private val owner: FormFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t)
            owner.getEmiTenuresLayout()?.visibility = View.VISIBLE
        else
            owner.getEmiTenuresLayout()?.visibility = View.GONE
    }
}
