/*
 * Binds each ParentModel by position. The title goes to textView and the children go to rvChild, a
 * nested list that gets a fresh vertical layout manager and ChildAdapter on each bind.
 */
package com.jalrinix.schoolapp.test

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.jalrinix.schoolapp.databinding.ParentRecyclerBinding

/** Cards with a title and a nested list of the parent's children (ChildAdapter rows). */
class ParentAdapter(private val parents: List<ParentModel>, private val textDrawable: TextDrawable) :
    RecyclerView.Adapter<ParentAdapter.ViewHolder>() {

    class ViewHolder(val binding: ParentRecyclerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ParentRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * An empty parents list shows no cards.
     */
    override fun getItemCount() = parents.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val parent = parents[position]
        holder.binding.textView.text = parent.title
        holder.binding.rvChild.layoutManager = LinearLayoutManager(holder.itemView.context)
        // Every ChildAdapter shares the one textDrawable. A recycled card's old adapter is
        // replaced, so it never shows another parent's children.
        holder.binding.rvChild.adapter = ChildAdapter(parent.children, textDrawable)
    }
}
