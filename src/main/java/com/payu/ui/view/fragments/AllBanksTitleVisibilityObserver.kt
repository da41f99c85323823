/*
 * True makes the all-banks title of the search screen visible and false sets it GONE; a missing
 * title view is skipped.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

class AllBanksTitleVisibilityObserver(val fragment: SearchFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value as Boolean) {
            fragment.allBanksTitle ?.visibility = View.VISIBLE
        } else {
            fragment.allBanksTitle ?.visibility = View.GONE
        }
    }
}
