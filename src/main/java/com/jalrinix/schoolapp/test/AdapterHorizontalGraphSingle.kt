/*
 * Draws each row as a label, one horizontal progress bar scaled to maxProgressValue, and the row's
 * value shown as text. The value arrives as a string and is parsed only to size the bar.
 */
package com.jalrinix.schoolapp.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import kotlin.math.roundToInt

class AdapterHorizontalGraphSingle(
    private val dataList : List<GraphDataSingleModel>,
    private val maxProgressValue : Int
) : RecyclerView.Adapter<AdapterHorizontalGraphSingle.ItemViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.adpter_horizontal_graph_single , parent , false)
        rootView.findViewById<ProgressBar>(R.id.pb_sub_column_first).apply {
            max = maxProgressValue
        }
        return ItemViewHolder(rootView)
    }

    /**
     * Using the position as the view type means holders are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val dataModel = dataList[position]
        holder.bindView(dataModel)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        fun bindView(model : GraphDataSingleModel){
            itemView.run {
                findViewById<TextView>(R.id.tv_row_name).text = model.rowName
                // The string is parsed and rounded, so "72.5" fills 73 and "abc" or an empty value
                // falls back to 0.
                findViewById<ProgressBar>(R.id.pb_sub_column_first).progress = model.rowValue.toFloatOrNull()?.roundToInt() ?: 0
                // The label shows the raw string unchanged, so the text can read "72.5" while the
                // bar sits at 73.
                findViewById<TextView>(R.id.tv_row_amount).text = model.rowValue
            }
        }
    }
}
