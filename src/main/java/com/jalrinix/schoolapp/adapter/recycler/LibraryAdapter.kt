package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.databinding.AdapterLibraryBinding

/**
 * Rows of the library screen (adapter_library). The screen gives it no books, so the list has no
 * rows.
 */
class LibraryAdapter : RecyclerView.Adapter<LibraryAdapter.Item>() {

    class Item(binding: AdapterLibraryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        return Item(AdapterLibraryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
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
