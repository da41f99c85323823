/*
 * Shows a fixed list of 52 rows: a header layout at position 0, a footer layout at 51, and 50 fee
 * rows in between, each with a checkbox. Two 50-slot arrays shared by all rows hold each fee row's
 * checked and enabled state, indexed by adapter position minus one. Fee rows unlock in sequence.
 * The first is always enabled, checking a row enables the next one, and unchecking a row clears
 * and disables every row after it up to the last one unlocked. The shared lastIndex field records
 * how far that chain currently reaches.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import kotlinx.android.synthetic.main.adapter_fee_payment.view.*

class FeePaymentAdapterSmooth() :
        RecyclerView.Adapter<FeePaymentAdapterSmooth.ItemViewHolder>() {
    // Enabled flag per fee row, indexed by adapter position minus one; slot 0 is never read
    // because the first row is always enabled.
    private val arx = BooleanArray(50)
    // Checked flag per fee row, using the same index as arx; binding reads it back so recycled
    // views show the stored state.
    private val isCheckList = BooleanArray(50)
    // Index of the row most recently unlocked by a check; unchecking uses it as the upper end of
    // the rows to clear.
    private var lastIndex: Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return if (viewType == 1) {
            val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.fee_test_1, parent, false)
            ItemViewHolder(itemView)
        } else if (viewType == 2) {
            val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.fee_test_2, parent, false)
            ItemViewHolder(itemView)
        } else {
            val itemView =
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_fee_payment, parent, false)
            ItemViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder.itemViewType == 3) {
            // Shifts by one so adapter positions 1..50 map to array indices 0..49.
            return holder.bindData(position - 1)
        }
    }

    // One header, 50 fee rows matching the 50-slot arrays, and one footer.
    override fun getItemCount(): Int = 52
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // first and last rows use their own layouts, the rows between them are fee items
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            51 -> 2
            else -> 3
        }
    }

    inner class ItemViewHolder internal constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {


        /**
         * Takes the array index, not the adapter position. Example: adapter position 4 arrives
         * here as 3.
         */
        fun bindData(position: Int) {
            // Set before the new listener is attached, so this assignment is not handled by the
            // listener added below.
            itemView.checkbox.isChecked = isCheckList[position]
            if (position == 0) {
                itemView.checkbox.isEnabled = true
            } else
                itemView.checkbox.isEnabled = arx[position]
            itemView.checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (itemView.checkbox.isShown) {
                    isCheckList[position] = isChecked
                    if (isChecked) {
                        // Checking index 3 sets lastIndex to 4, enables arx[4], and refreshes
                        // adapter position 5, which binds index 4.
                        lastIndex = position + 1
                        if (lastIndex < arx.size) {
                            arx[lastIndex] = isChecked
                            notifyItemChanged(lastIndex + 1)
                        }
                    } else {
                        // The upper bound is capped at 49 so the loop never leaves the arrays.
                        for (i in position + 1..minOf(lastIndex, arx.size - 1)) {
                            arx[i] = false
                            isCheckList[i] = false
                        }
                        // Begins at the adapter position of the row after this one (index + 1 →
                        // position + 2) so the cleared rows redraw unchecked and disabled.
                        notifyItemRangeChanged(position + 2, lastIndex)
                    }
                }
            }
        }
    }
}
