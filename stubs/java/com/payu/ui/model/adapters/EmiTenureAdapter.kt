// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.EMIOption
import com.payu.base.models.PaymentOption
import com.payu.ui.viewmodel.EmiViewModel

/** Lists the EMI tenures; a tap picks that tenure. */
class EmiTenureAdapter(
    private val context: Context?,
    var items: ArrayList<PaymentOption>,
    private val viewModel: EmiViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = newTextRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = items[position]
        (holder as TextRowHolder).label.text = if (option is EMIOption) {
            "${option.bankName} · ${option.months} months · ${option.emiValue}"
        } else {
            labelOf(option)
        }
        holder.label.setOnClickListener { (option as? EMIOption)?.let { viewModel?.selectTenure(it) } }
    }
}
