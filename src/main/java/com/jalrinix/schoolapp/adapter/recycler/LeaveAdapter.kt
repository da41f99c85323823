package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.databinding.ListItemLeaveRecordBinding

/**
 * Rows of the leave list (list_item_leave_record). The view-leave screen gives it no leaves, so the
 * list has no rows.
 */
class LeaveAdapter : RecyclerView.Adapter<LeaveAdapter.Item>() {

    class Item(binding: ListItemLeaveRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        return Item(ListItemLeaveRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * There is no data to bind.
     */
    override fun onBindViewHolder(holder: Item, position: Int) {}

    /**
     * The count is fixed at 0, so RecyclerView never asks this adapter for a row.
     */
    override fun getItemCount() = 0
}
