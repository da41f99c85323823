/*
 * Shows the card form fragment's layout on a true value and hides it with GONE on a false one. A
 * missing layout view is skipped.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

internal class ViewMoreCardsVisibilityObserver<T>(private val viewModelOwner: CardFormFragment) :
    Observer<T> {
    override fun onChanged(showMessage: T?) {
        if ((showMessage as Boolean)) {
            viewModelOwner.layout?.visibility = View.VISIBLE
        } else {
            viewModelOwner.layout?.visibility = View.GONE
        }
    }
}
