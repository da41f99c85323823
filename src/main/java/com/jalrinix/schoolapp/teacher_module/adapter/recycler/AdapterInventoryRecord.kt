/*
 * Lists inventory receipts in a RecyclerView, one row per entry of the list it is given, and
 * reports approvals back through the onApproved callback. Each bind fills the row's text fields
 * from one InventoryRecyclerModel and shows either the approve action or the approved label, never
 * both. updateList replaces the rows in place and redraws everything. The adapter never changes a
 * model itself, so a row only shows as approved once the caller passes in new data.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.InventoryRecyclerModel

class AdapterInventoryRecord(private val list: MutableList<InventoryRecyclerModel>,
private val onApproved: (Int) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val localArray = SparseIntArray()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_inventory_record, parent, false)
        if (this.localArray.size() != 0) {
            this.localArray.clear()
        }
        return Item(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(this.list[position])
    }

    override fun getItemCount(): Int {
        return this.list.size
    }
    /**
     * Clears and refills the same MutableList passed to the constructor, so the caller's list
     * changes too; notifyDataSetChanged then rebinds every row.
     */
    fun updateList(newData : List<InventoryRecyclerModel>){
        this.list.clear()
        this.list.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * The id follows the position, so an item that moves to another position gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Each position is its own view type, so rows are never recycled into other positions
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindView(model: InventoryRecyclerModel){
            // The serial number counts from one, so position 0 shows "1" and position 4 shows "5".
            itemView.findViewById<TextView>(R.id.tv_inventory_sn).text = (adapterPosition +1).toString()
            itemView.findViewById<TextView>(R.id.tv_inventory_rec_no).text = model.receiptId.toString()
            itemView.findViewById<TextView>(R.id.tv_inventory_rec_date).text = model.receiptDate
            itemView.findViewById<TextView>(R.id.tv_inventory_amount).text = model.grandTotal.toString()
            itemView.findViewById<TextView>(R.id.tv_inventory_items).text = model.items
            // Approval is stored as a string, and only exactly "1" counts as approved; any other
            // value, such as "0" or an empty string, shows the approve action.
            val isApproved = model.isApproved == "1"
            itemView.findViewById<TextView>(R.id.tv_inventory_approve).visibility = if (!isApproved) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tv_inventory_approved).visibility = if (!isApproved) View.GONE else View.VISIBLE
            // The listener is set again on every bind and captures that bind's model, so a tap
            // reports the receiptId of the row as it was last bound.
            itemView.findViewById<TextView>(R.id.tv_inventory_approve).setOnClickListener {
                this@AdapterInventoryRecord.onApproved(model.receiptId)
            }
        }
    }
}
