// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.ui.viewmodel.AmountViewModel

/** Lists the other payment options; a tap selects that option. */
class OtherOptionsAdapter(
    private val viewModel: AmountViewModel,
    private val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = newTextRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as TextRowHolder).label.text = labelOf(item)
        holder.label.setOnClickListener {
            when (item) {
                is PaymentMode -> viewModel.selectCard(item)
                is PaymentOption -> viewModel.selectOption(item.paymentType, item)
            }
        }
    }
}
