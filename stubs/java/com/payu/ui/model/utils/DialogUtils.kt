// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.payu.ui.model.models.TooltipModel

/** Snackbars, tooltips and the progress dialog of the checkout screens, kept in shared state. */
class DialogUtils {
    companion object {
        @JvmField
        val INSTANCE: Companion = this

        var snackbar: Snackbar? = null
        var snackbarMessage: String? = null
        var snackbarAction: String? = null
        var snackbarListener: View.OnClickListener? = null
        var snackbarTag: String? = null
        var snackbarAnchor: View? = null
        var snackbarIcon: Int? = null
        var progressDialog: ProgressDialog? = null
        var dialogPosition: Int = 0
        var dialogStyle: Int = 0
        var cardHeight: Int = 0
        var savedOptionHeight: Int = 0

        @Suppress("DEPRECATION")
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            return cm.activeNetworkInfo?.isConnected == true
        }

        fun isInternetAvailable(context: Context): Boolean = isNetworkAvailable(context)

        fun showSnackbar(message: String?, icon: Int?, activity: Activity?) {
            if (activity == null || activity.isFinishing || message == null) return
            val root = activity.findViewById<View>(android.R.id.content) ?: return
            snackbar?.dismiss()
            snackbarMessage = message
            snackbarIcon = icon
            snackbar = Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE).also { it.show() }
        }

        fun showMessage(message: String?, icon: Int?, activity: Activity?) = showSnackbar(message, icon, activity)

        fun show(message: String?, icon: Int?, activity: Activity?) = showSnackbar(message, icon, activity)

        fun buildTooltip(text: String?, color: Int?, activity: Activity?, focusable: Boolean, anchor: View?): PopupWindow? {
            if (activity == null) return null
            val label = TextView(activity).apply {
                this.text = text
                if (color != null) setBackgroundColor(color)
            }
            return PopupWindow(label, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, focusable)
        }

        fun showTooltip(activity: Activity?, anchor: View, listener: View.OnClickListener?, popup: PopupWindow?) {
            if (activity == null || activity.isFinishing || popup == null) return
            popup.isOutsideTouchable = true
            popup.showAsDropDown(anchor, 0, 0, Gravity.START)
        }

        fun showToolTip(activity: Activity, anchor: View, listener: View.OnClickListener?, tooltipModel: TooltipModel?) {
            if (tooltipModel == null) return
            showTooltip(activity, anchor, listener, buildTooltip(tooltipModel.text, tooltipModel.color, activity, false, anchor))
        }
    }
}
