// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An EditText that reports every change of its text, with its id, to one listener. */
class MonitoringEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnMonitorListener {
        fun onMonitorInput(input: String, id: Int)
    }

    private var monitorListener: OnMonitorListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                monitorListener?.onMonitorInput(s?.toString() ?: "", id)
            }
        })
    }

    fun setOnMonitorListener(listener: OnMonitorListener?) {
        monitorListener = listener
    }
}
