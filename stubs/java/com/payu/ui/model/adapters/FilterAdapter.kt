// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode

/** The quick options, filtered by name as the user types. */
class FilterAdapter(
    private val context: Context,
    private val listener: FilterListener,
    private val items: ArrayList<PaymentMode>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    interface FilterListener {
        fun onFilterResult(count: Int) {}
    }

    private var shown: List<PaymentMode> = items

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = newTextRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TextRowHolder).label.text = labelOf(shown[position])
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val q = constraint?.toString()?.trim().orEmpty()
            val list = if (q.isEmpty()) items else items.filter { labelOf(it).contains(q, ignoreCase = true) }
            return FilterResults().apply { values = list; count = list.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            shown = (results?.values as? List<PaymentMode>) ?: items
            notifyDataSetChanged()
            listener.onFilterResult(shown.size)
        }
    }
}
