/*
 * Shows a read-only list of pocket-money entries, one row per item in the list passed in. Each row
 * shows a coloured icon chosen by the entry's type, its detail text and its amount with a rupee
 * sign in front. The list is fixed at construction, so the adapter has no way to change or refresh
 * it later.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.PocketMoneyDetailModel

class AdapterPocketMoneyDetail(

    private val dataList: List<PocketMoneyDetailModel>

) : RecyclerView.Adapter<AdapterPocketMoneyDetail.ItemViewRow>() {

    inner class ItemViewRow(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(model: PocketMoneyDetailModel) {
            // The icon background colour depends on the type: type 1 uses a fixed hex colour, type
            // 2 is red and any other value, including 0 or a negative number, is blue.
            itemView.findViewById<ImageView>(R.id.iv_pocket_icon).setBackgroundColor(
                when (model.type) {
                    1 -> Color.parseColor("#4CB050")
                    2 -> Color.RED
                    else -> Color.BLUE
                }
            )
            itemView.findViewById<TextView>(R.id.tv_expense_name_pocket).text = model.detail
            // The amount is shown as it is, with no number formatting, so an amount of 250 appears
            // as "₹ 250".
            itemView.findViewById<TextView>(R.id.tv_amount_pocket).text = "₹ ${model.amount}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewRow {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_pocket_money_detail,
            parent,
            false
        )
        return ItemViewRow(v)
    }

    override fun onBindViewHolder(holder: ItemViewRow, position: Int) =
        holder.bindView(dataList[position])

    override fun getItemCount(): Int = dataList.size

    /**
     * The item id is just the row position, so it changes whenever a row moves.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int = position
}
