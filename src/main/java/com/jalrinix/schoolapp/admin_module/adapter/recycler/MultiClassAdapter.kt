/*
 * Lists classes as checkboxes and reports each check change to a listener with the position, class
 * name and new state. The adapter keeps the list passed in and edits it in place. updateData
 * replaces its contents, selectAllItem sets every flag at once, and each checkbox writes its state
 * back into its MultiClassModel before telling the listener. Each row has its own view type, so a
 * holder is only reused for the same position.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.MultiClassModel
import kotlinx.android.synthetic.main.adapter_multi_class.view.*

class MultiClassAdapter(val list: ArrayList<MultiClassModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    interface OnItemTapListener {
        fun onTap(
            position: Int,
            className: String,
            isCheck: Boolean
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_multi_class, parent, false)
        // The font is set once when the row is created, not on every bind.
        itemView.cb_class.typeface =
            ResourcesCompat.getFont(
                itemView.context,
                R.font.proxima_nova_regular
            )
        return Item(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(position)
    }

    override fun getItemCount(): Int = list.size

    override fun getItemId(position: Int): Long = position.toLong()

    // With one type per position, the pos captured in bindData always matches the holder's row.
    override fun getItemViewType(position: Int): Int = position

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    // If newList is this same list, clear empties it before copying, so the list ends empty.
    fun updateData(newList: ArrayList<MultiClassModel>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    // Calls the listener once per class, so three classes give three onTap calls. Then it does one
    // full refresh instead of one per row.
    fun selectAllItem(selectionFlag: Boolean) {
        for ((index, value) in list.withIndex()) {
            value.isSelected = selectionFlag
            onItemTapListener?.onTap(index, value.className,selectionFlag)
        }
        notifyDataSetChanged()
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(pos: Int) {
            itemView.cb_class.text = list[pos].className
            // Setting isChecked before the new listener is attached may run the listener left over
            // from this holder's previous bind.
            itemView.cb_class.isChecked = list[pos].isSelected
            itemView.cb_class.setOnCheckedChangeListener { buttonView, isChecked ->
                list[pos].isSelected = isChecked
                // Posted so that notifyItemChanged runs after this callback, not while
                // RecyclerView may be laying out or binding, when it refuses changes.
                buttonView.post {
                    notifyItemChanged(pos)
                }
                onItemTapListener?.onTap(pos, list[pos].className, isChecked)
            }
        }
    }

}
