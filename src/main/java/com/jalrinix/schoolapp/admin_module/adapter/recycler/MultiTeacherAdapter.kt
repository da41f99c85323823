/*
 * Shows teachers as a checkbox list and keeps each teacher's isSelected flag in the list given to
 * the constructor, which updateData clears and refills in place. A tap on one row changes only
 * that entry, while selectAllItem changes every entry. Both report each change to the listener as
 * position, name, checked state and id.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TeacherModelDialog

class MultiTeacherAdapter (private val list: ArrayList<TeacherModelDialog>): RecyclerView.Adapter<ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_multi_class, parent, false).apply {
                    // The font is set once when the row is inflated, so binding only has to fill
                    // in the text and the checked state.
                    findViewById<CheckBox>(R.id.cb_class).typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_regular)
                }
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(holder) {
            is Item -> holder.bindData(position)
        }
    }

    override fun getItemCount() = list.size

    interface OnItemTapListener{
        fun onTap(position: Int, name: String, isCheck: Boolean, teacherId: String)
    }

    fun setOnItemTapListener(onTapListener: OnItemTapListener) {
        this.onItemTapListener = onTapListener
    }

    fun updateData(newList: ArrayList<TeacherModelDialog>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    inner class Item(itemView: View): ViewHolder(itemView) {
        fun bindData(pos: Int) {
            itemView.run {
                findViewById<CheckBox>(R.id.cb_class).text = list[pos].name
                findViewById<CheckBox>(R.id.cb_class).isChecked = list[pos].isSelected

                // A new listener replaces the one from any earlier bind of this holder, so it
                // captures the position of the row now shown.
                findViewById<CheckBox>(R.id.cb_class).setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        // The choice is written back to the model so the row shows the same
                        // checked state when it is recycled and bound again.
                        list[pos].isSelected = isChecked
                        buttonView.run {
                            // The refresh is posted so it runs after the checked-change callback
                            // has returned, not inside it.
                            post{
                                notifyItemChanged(pos)
                            }
                        }
                        onItemTapListener?.onTap(pos, list[pos].name, isChecked, list[pos].id)
                    }
                })
            }
        }
    }

    /**
     * The listener gets one call per row, so three teachers give three onTap calls, followed by
     * one full refresh.
     */
    fun selectAllItem(selectionFlag: Boolean) {
        list.forEachIndexed { index, it ->
            it.isSelected = selectionFlag
            onItemTapListener?.onTap(index, it.name, selectionFlag, it.id)
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Using the position as the view type gives every row its own type, so a holder is not reused
     * for a different position.
     */
    override fun getItemViewType(position: Int): Int = position
}
