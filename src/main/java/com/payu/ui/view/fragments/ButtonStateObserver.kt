package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

internal class ButtonStateObserver(private val target: BankLogoFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Boolean value: convert to button enabled/disabled states
        val flag = value as Boolean

        // Button alpha and enabled state based on flag
        val button: View? = target.btnPay

        if (flag) {
            button?.alpha = 1f
            button?.isEnabled = true
        } else {
            // Half opacity marks the disabled state. When btnPay is null, both branches do
            // nothing.
            button?.alpha = 0.5f
            button?.isEnabled = false
        }
    }
}
