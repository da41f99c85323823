/*
 * Lists inventory stock rows: item name, location, price per quantity, quantity, remaining,
 * allotted amount and allotted, each with a 1-based serial number. The backing list is private and
 * only replaced as a whole: `updateList` swaps in new data and `clearList` empties it. Both redraw
 * the whole list.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.InventoryStockModel

class AdapterInventoryStock : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list = mutableListOf<InventoryStockModel>()

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: InventoryStockModel) {
            // The serial number comes from the holder's adapter position plus one, so the first
            // row shows "1". It is not stored in the model.
            itemView.findViewById<TextView>(R.id.tv_inventory_stock_sn).text =
                (adapterPosition + 1).toString()
            itemView.findViewById<TextView>(R.id.tv_inventory_stock_item).text = model.name
            itemView.findViewById<TextView>(R.id.tv_inventory_stock_loc).text = model.location
            // Numeric fields are shown with `toString()` and have no currency or number
            // formatting.
            itemView.findViewById<TextView>(R.id.tv_inventory_stock_price_per_qty).text =
                model.price.toString()
            itemView.findViewById<TextView>(R.id.tv_inventory_stock_qty).text =
                model.quantity.toString()
            itemView.findViewById<TextView>(R.id.tv_inventory_stock_remaining).text =
                model.remaining.toString()
            itemView.findViewById<TextView>(R.id.tv_inventory_stock_amount).text =
                model.allottedAmount.toString()
            itemView.findViewById<TextView>(R.id.tv_inventory_stock_allotted).text = model.allotted
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_inventory_stock, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    override fun getItemCount(): Int = list.size

    fun updateList(newData: List<InventoryStockModel>) {
        // Clearing before adding makes this a full replacement, not an append. Passing an empty
        // list has the same effect as `clearList`.
        list.run {
            clear()
            addAll(newData)
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so no holder is reused for a different row.
        return position
    }

    fun clearList() {
        list.clear()
        notifyDataSetChanged()

    }
}
