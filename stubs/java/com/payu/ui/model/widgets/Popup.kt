// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.widgets

import android.widget.PopupWindow

/** The one popup window the checkout screens may show at a time. */
object Popup {
    var window: PopupWindow? = null

    fun dismiss() {
        window?.takeIf { it.isShowing }?.dismiss()
        window = null
    }
}
