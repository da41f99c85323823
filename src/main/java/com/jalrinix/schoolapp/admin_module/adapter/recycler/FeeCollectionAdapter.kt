package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.databinding.AdapterFeeCollectionBinding

/**
 * Month rows of the fee collection list. ActivityFeeCollection creates it without rows (the
 * collection itself is shown in the web view), so it holds none.
 */
class FeeCollectionAdapter : RecyclerView.Adapter<FeeCollectionAdapter.Item>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item =
        Item(AdapterFeeCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Item, position: Int) {}

    override fun getItemCount(): Int = 0

    class Item(binding: AdapterFeeCollectionBinding) : RecyclerView.ViewHolder(binding.root)
}
