/*
 * Lists subject marks row by row, where a row flagged isHeader also shows its term name
 * (model.type) and the column headings, and a row flagged isFooter also shows the term's net
 * total. Rows are bound straight from the given list by position, and header and footer visibility
 * are set independently on every bind, so a row can be a header, a footer, both or neither.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.TermMarkAdminModel

class AdapterResultByTermChildView(private val mutableList: List<TermMarkAdminModel>) :
    RecyclerView.Adapter<AdapterResultByTermChildView.ItemTermChildView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTermChildView {
        return ItemTermChildView(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_result_by_term_child_view, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemTermChildView, position: Int) {
        holder.bindView(mutableList[position])
    }

    override fun getItemCount() = mutableList.size

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so holders are not shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ItemTermChildView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: TermMarkAdminModel) {
            itemView.run {
                findViewById<TextView>(R.id.tv_percent_subject).text = model.name
                findViewById<TextView>(R.id.tv_percent_obtained).text = model.obtain
                findViewById<TextView>(R.id.tv_percent_max).text = model.total

                //============== visibility set =======================
                findViewById<TextView>(R.id.tv_term_name_admin).visibility =
                    if (model.isHeader) View.VISIBLE else View.GONE
                // Visibility is set both ways on every bind, so a view that once showed a header
                // hides it again when bound to a plain row.
                findViewById<LinearLayout>(R.id.ll_column_header).visibility =
                    if (model.isHeader) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.tv_term_net_total_admin).visibility =
                    if (model.isFooter) View.VISIBLE else View.GONE

                //=========== text set =======================
                if (model.isHeader) {
                    // Text is written only when the view is visible; a hidden view keeps whatever
                    // it held before, which is not shown.
                    findViewById<TextView>(R.id.tv_term_name_admin).text = model.type
                }
                if (model.isFooter) {
                    // The footer text is the model's totalTermMark string, shown as given without
                    // any summing here.
                    findViewById<TextView>(R.id.tv_term_net_total_admin).text =
                        model.totalTermMark
                }
            }
        }
    }

}
