/*
 * Shows the manage options layout on true and removes it from layout on false.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

class LayoutVisibilityObserverD(val fragment: CardFormFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value as Boolean) {
            fragment.manageOptionsLayout?.visibility = View.VISIBLE
        } else {
            fragment.manageOptionsLayout?.visibility = View.GONE
        }
    }
}
