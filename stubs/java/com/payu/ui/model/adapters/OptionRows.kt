// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption

/** One text row per payment mode or option, shared by the list adapters below. */
internal class TextRowHolder(val label: TextView) : RecyclerView.ViewHolder(label)

internal fun newTextRow(parent: ViewGroup): TextRowHolder {
    val label = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
    return TextRowHolder(label)
}

internal fun labelOf(item: Any?): String = when (item) {
    is PaymentMode -> item.name ?: ""
    is PaymentOption -> item.bankName ?: ""
    else -> item?.toString() ?: ""
}
