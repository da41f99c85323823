// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.payu.ui.model.utils.DialogUtils

/** Holds the connectivity receivers the checkout screens register while offline. */
object NetworkManager {
    var receiver: BroadcastReceiver? = null
    var connectivityReceiver: BroadcastReceiver? = null

    /** Once the network is back, drops the no-internet snackbar and unregisters itself. */
    class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (!DialogUtils.isNetworkAvailable(context)) return
            DialogUtils.snackbar?.dismiss()
            DialogUtils.snackbar = null
            DialogUtils.snackbarMessage = null
            try {
                context.applicationContext.unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                // not registered
            }
            if (receiver === this) receiver = null
            if (connectivityReceiver === this) connectivityReceiver = null
        }
    }
}
