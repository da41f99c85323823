/*
 * Shows a fixed list of 50 checkbox rows in which each row can be ticked only after the one before
 * it, so ticks form a run from the top. isCheckList holds each row's ticked state and arx whether
 * a row is enabled. Row 0 is always enabled. Ticking a row enables the next one and rebinds it.
 * Unticking clears and disables the following rows up to lastIndex.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R

class FeePaymentAdapter : RecyclerView.Adapter<FeePaymentAdapter.ItemViewHolder>() {

    /**
     * Indexed by position. Its size of 50 matches getItemCount.
     */
    private val isCheckList: BooleanArray = BooleanArray(50)
    /**
     * Enabled flag per position, same size as isCheckList. Index 0 is never read, because row 0 is
     * always enabled.
     */
    private val arx: BooleanArray = BooleanArray(50)
    /**
     * Index of the row most recently enabled by a tick. It marks the end of the range cleared when
     * a row is unticked.
     */
    private var lastIndex = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_fee_payment, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int {
        return 50
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(position: Int) {
            (itemView.findViewById(R.id.checkbox) as CheckBox).isChecked = isCheckList[position]
            if (position == 0) {
                (itemView.findViewById(R.id.checkbox) as CheckBox).isEnabled = true
            } else {
                (itemView.findViewById(R.id.checkbox) as CheckBox).isEnabled = arx[position]
            }
            (itemView.findViewById(R.id.checkbox) as CheckBox).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, b ->
                if ((itemView.findViewById(R.id.checkbox) as CheckBox).isShown) {
                    // Changes are recorded only while the checkbox is shown on screen.
                    isCheckList[position] = b
                    if (b) {
                        // The last row has no next row to enable
                        lastIndex = minOf(position + 1, arx.size - 1)
                        // Example: ticking row 3 sets lastIndex to 4, enables row 4 and rebinds
                        // it. Ticking row 49 clamps lastIndex to 49, so only that row is marked.
                        arx[lastIndex] = b
                        notifyItemChanged(lastIndex)
                    } else {
                        // Example: unticking row 2 when lastIndex is 5 clears and disables rows 3
                        // to 5. If position + 1 is greater than lastIndex, the range is empty and
                        // no row changes.
                        for (i in position + 1..lastIndex) {
                            arx[i] = false
                            isCheckList[i] = false
                        }
                        notifyItemRangeChanged(position + 1, lastIndex)
                    }
                }
            })
        }
    }
}
