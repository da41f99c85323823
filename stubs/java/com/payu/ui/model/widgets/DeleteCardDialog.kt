// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.widgets

import android.app.Dialog
import android.content.Context

/** The confirmation dialog shown before a saved card is deleted. */
class DeleteCardDialog(context: Context) : Dialog(context)
