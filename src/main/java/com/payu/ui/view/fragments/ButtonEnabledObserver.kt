/*
 * Enables the pay button at full opacity on true, and disables it at half opacity on false.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

class ButtonEnabledObserver(val fragment: FormFragment): Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Any value other than a Boolean makes the cast throw.
        if (value as Boolean) {
		fragment.payButton?.let {
			it.alpha = 1f
			it.isEnabled = true
		}
	} else {
		fragment.payButton?.let {
			it.alpha = 0.5f
			it.isEnabled = false
		}
	}
		}
}
