/*
 * Displays SaleDataModel rows in a RecyclerView, inflating adapter_sale_data_list for each row and
 * filling its text fields from the model. The adapter owns and changes the list it is given, both
 * when binding and in updateList. Each position has a view type and id equal to its index.
 */
package com.jalrinix.schoolapp.sales

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.SaleDataModel

class AdapterSaleDataList(private val list: MutableList<SaleDataModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up every TextView again on each bind and copies one model field into each.
     */
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: SaleDataModel) {
            // The serial number is the holder's position plus one, so the first row shows "1".
            itemView.findViewById<TextView>(R.id.tv_sale_view_serial).text =
                (adapterPosition + 1).toString()
            itemView.findViewById<TextView>(R.id.tv_sale_view_school_name).text = model.school_name
            itemView.findViewById<TextView>(R.id.tv_sale_view_principle_contact).text =
                model.principal_contact
            itemView.findViewById<TextView>(R.id.tv_sale_view_director_contact).text =
                model.director_contact
            itemView.findViewById<TextView>(R.id.tv_sale_view_email).text = model.email
            itemView.findViewById<TextView>(R.id.tv_sale_view_visit_date).text = model.visit_date
            itemView.findViewById<TextView>(R.id.tv_sale_view_demo).text = model.demo_done
            itemView.findViewById<TextView>(R.id.tv_sale_view_total_student).text =
                model.total_student
            itemView.findViewById<TextView>(R.id.tv_sale_view_amount_quoted).text =
                model.amount_quoted
            itemView.findViewById<TextView>(R.id.tv_sale_view_status).text = model.status
            itemView.findViewById<TextView>(R.id.tv_sale_view_location).text = model.location
            itemView.findViewById<TextView>(R.id.tv_sale_view_state).text = model.state
            itemView.findViewById<TextView>(R.id.tv_sale_view_reminder_date).text =
                model.reminder_date
            itemView.findViewById<TextView>(R.id.tv_sale_view_address).text = model.address
            itemView.findViewById<TextView>(R.id.tv_sale_view_feedback).text = model.feedback
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_sale_data_list, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).run { bindView(list[position]) }
    }

    override fun getItemCount() = list.size

    /**
     * The id is just the index, so the same record gets a new id when filtering moves it.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so a recycled holder is reused only for the same
     * position.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * Replaces the whole content and redraws every row. Because the list is cleared before newData
     * is added, passing this adapter's own list would leave it empty.
     */
    fun updateList(newData: List<SaleDataModel>) {
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }
}
