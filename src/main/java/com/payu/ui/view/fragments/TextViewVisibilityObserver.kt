/*
 * Shows the consent text on true and removes it from layout on false.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

class TextViewVisibilityObserver(val fragment: WalletFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value as Boolean) {
            fragment.consentText ?.visibility = View.VISIBLE
        } else {
            fragment.consentText ?.visibility = View.GONE
        }
    }
}
