// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode
import com.payu.ui.viewmodel.AmountViewModel

/** Lists the payment modes; a tap selects that mode. */
class PaymentModeAdapter(
    private val context: Context?,
    private val viewModel: AmountViewModel,
    private val paymentModes: ArrayList<PaymentMode>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = paymentModes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = newTextRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mode = paymentModes[position]
        (holder as TextRowHolder).label.text = labelOf(mode)
        holder.label.isEnabled = !mode.isPaymentModeDown
        holder.label.setOnClickListener { viewModel.selectCard(mode) }
    }
}
