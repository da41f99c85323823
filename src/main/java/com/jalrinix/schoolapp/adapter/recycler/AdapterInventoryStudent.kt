/*
 * Binds each inventory receipt to a row of the shared receipt layout: serial number, receipt
 * number, date, total and item text. The approve button is always hidden, and the approved label
 * shows only when isApproved is exactly "1". The list is fixed at construction, and no tap
 * handling is set up.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.databinding.AdapterInventoryRecordBinding
import com.jalrinix.schoolapp.model.InventoryRecyclerModel

/**
 * The student's inventory receipts, in the teacher's receipt row without its approve button: the
 * "approved" label shows when isApproved is "1".
 */
class AdapterInventoryStudent(private val list: List<InventoryRecyclerModel>) :
    RecyclerView.Adapter<AdapterInventoryStudent.Item>() {

    class Item(private val binding: AdapterInventoryRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: InventoryRecyclerModel, position: Int) {
            // Serial numbers count from 1, so the row at position 0 shows "1".
            binding.tvInventorySn.text = (position + 1).toString()
            binding.tvInventoryRecNo.text = model.receiptId.toString()
            binding.tvInventoryRecDate.text = model.receiptDate
            binding.tvInventoryAmount.text = model.grandTotal.toString()
            binding.tvInventoryItems.text = model.items
            // Both visibilities are set on every bind because a recycled row would otherwise keep
            // the state of the receipt it showed last.
            binding.tvInventoryApprove.visibility = View.GONE
            binding.tvInventoryApproved.visibility = if (model.isApproved == "1") View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        return Item(AdapterInventoryRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Item, position: Int) {
        holder.bind(list[position], position)
    }

    override fun getItemCount() = list.size
}
