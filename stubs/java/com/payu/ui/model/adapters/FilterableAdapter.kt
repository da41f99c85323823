// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentType

/** All banks / wallets of one payment type, filtered by name as the user types. */
class FilterableAdapter(
    private val context: Context,
    private val listener: SavedOptionsListener,
    private val paymentType: PaymentType,
    private val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    interface SavedOptionsListener {
        fun onOptionSelected(option: Any?) {}
    }

    private var shown: List<Any> = items

    override fun getItemCount(): Int = shown.size

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = newTextRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = shown[position]
        (holder as TextRowHolder).label.text = labelOf(item)
        holder.label.setOnClickListener { listener.onOptionSelected(item) }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val q = constraint?.toString()?.trim().orEmpty()
            val list = if (q.isEmpty()) items else items.filter { labelOf(it).contains(q, ignoreCase = true) }
            return FilterResults().apply { values = list; count = list.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            shown = (results?.values as? List<Any>) ?: items
            notifyDataSetChanged()
        }
    }
}
