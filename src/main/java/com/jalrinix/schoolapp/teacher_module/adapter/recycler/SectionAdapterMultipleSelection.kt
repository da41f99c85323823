/*
 * Shows a list of strings as chips where any number can be selected at once. The selected row
 * positions are kept in selpos. Binding colours a chip orange when its position is in selpos, and
 * otherwise uses the given drawable or a blue default. A tap toggles that position, reports the
 * text through onAddItem or onRemoveItem, and rebinds every row. The two setSelection overloads
 * rebuild selpos from the outside, one by substring match and one by exact match.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R

class SectionAdapterMultipleSelection(
    private val list: MutableList<String>,
    private val appColorRes: Drawable? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Selected positions; a tap adds a position only when it is absent, so each appears at most
     * once.
     */
    private var selpos = mutableListOf<Int>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_section, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val item = holder as Item
        item.bindData(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    interface OnItemTapListener {
        fun onAddItem(value: String)
        fun onRemoveItem(value: String)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(s: String, position: Int) {

            if (selpos.contains(position)) {
                itemView.findViewById<TextView>(R.id.ad_tv)
                    .setBackgroundResource(R.drawable.chip_orange_slim)
            } else if (appColorRes == null) {
                itemView.findViewById<TextView>(R.id.ad_tv)
                    .setBackgroundResource(R.drawable.chip_blue_slim)
            } else
                itemView.findViewById<TextView>(R.id.ad_tv).background = appColorRes
            itemView.findViewById<TextView>(R.id.ad_tv).text = s

            // Toggles this item in the selection
            itemView.findViewById<TextView>(R.id.ad_tv).setOnClickListener {
                if (selpos.contains(position)) {
                    // On a MutableList<Int> this removes the value equal to position, not the
                    // element at that index.
                    selpos.remove(position)
                    onItemTapListener?.onRemoveItem(s)
                } else {
                    selpos.add(position)
                    onItemTapListener?.onAddItem(s)
                }
                // Every row is rebound instead of one, which refreshes this chip's background
                // along with the rest.
                notifyDataSetChanged()
            }
        }

    }

    // Selects every item whose text occurs anywhere in the given string
    fun setSelection(sel: String) {
        // With list ["A","B","C"] and sel "A,B", positions 0 and 1 are selected; an item text "A"
        // would also match a sel of "AB".
        selpos.clear()
        list.forEachIndexed { index, s ->
            if (sel.contains(s)) {
                selpos.add(index)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Unlike the String overload, an item is selected only when it equals an entry of sel exactly.
     */
    fun setSelection(sel: List<String>) {
        selpos.clear()
        list.forEachIndexed { index, s ->
            if (sel.contains(s)) {
                selpos.add(index)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, matching getItemId above.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
