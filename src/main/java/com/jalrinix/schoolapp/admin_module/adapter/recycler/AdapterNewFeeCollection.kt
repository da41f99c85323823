/*
 * Shows payments as a list of cards, one per entry, each with its payment mode, its amount and a
 * background color taken from colorArray at the same index.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.PaymentModel
import com.jalrinix.schoolapp.utils.getRandomColor

class AdapterNewFeeCollection(
        private val dataList: MutableList<PaymentModel>,
        private val colorArray: MutableList<Int>
) : RecyclerView.Adapter<AdapterNewFeeCollection.ItemViewResultByTerm>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewResultByTerm {
        return ItemViewResultByTerm(LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_new_fee_collection, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewResultByTerm, position: Int) {
        // Colors pair with rows by index; with 3 colors and 5 payments, rows 3 and 4 fall back to
        // getRandomColor.
        holder.bindView(dataList[position], colorArray.getOrNull(position) ?: getRandomColor())
    }

    override fun getItemCount() = dataList.size

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for
     * that same position.
     */
    override fun getItemViewType(position: Int) = position

    inner class ItemViewResultByTerm(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: PaymentModel, color: Int) {
            itemView.findViewById<TextView>(R.id.tv_amount_name).text = model.payment_mode
            itemView.findViewById<TextView>(R.id.tv_amount_collection).text = model.amount
            itemView.findViewById<CardView>(R.id.card_amt).setCardBackgroundColor(color)
        }
    }
}
