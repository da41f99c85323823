/*
 * Shows gate pass entries in a RecyclerView, with one row per AppGatePassModel. Each field is
 * written as a labelled line through getColoredText. The view IDs are named after bus details, so
 * each line's meaning comes from its label text, not from its ID.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.AppGatePassModel
import com.jalrinix.schoolapp.utils.getColoredText

class GatePassViewAdapter(private val dataList: List<AppGatePassModel>) :
    RecyclerView.Adapter<GatePassViewAdapter.ItemViewRow>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewRow {
        return ItemViewRow(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gate_pass_view_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewRow, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the position it was
     * created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ItemViewRow(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each number passed to getColoredText equals the length of its label prefix: "Date : " is
         * 7 characters, "Reason : ", "Status : " and "Remark : " are 9, and "Entry Time : " and
         * "Updated By : " are 13.
         */
        fun bindView(model: AppGatePassModel) {
            itemView.findViewById<TextView>(R.id.tv_bus_name).text =
                getColoredText("Date : ${model.date}", 7)
            itemView.findViewById<TextView>(R.id.tv_driver_name).text =
                getColoredText("Reason : ${model.reason}", 9)
            itemView.findViewById<TextView>(R.id.tv_bus_number).text =
                getColoredText("Status : ${model.status}", 9)
            itemView.findViewById<TextView>(R.id.tv_driver_number).text =
                getColoredText("Remark : ${model.remark}", 9)
            itemView.findViewById<TextView>(R.id.tv_bus_session).text =
                getColoredText("Entry Time : ${model.entry_timestamp}", 13)
            itemView.findViewById<TextView>(R.id.tv_bus_last_loc_time).text =
                getColoredText("Updated By : ${model.added_by}", 13)
        }
    }
}
