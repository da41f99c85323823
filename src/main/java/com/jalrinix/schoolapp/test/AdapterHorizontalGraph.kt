/*
 * Draws each row as a label beside three horizontal progress bars, one per sub-column of a
 * GraphDataModel. All bars share the single maxProgressValue passed to the constructor, so their
 * lengths compare on one scale.
 */
package com.jalrinix.schoolapp.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R

class AdapterHorizontalGraph(
    private val dataList : List<GraphDataModel>,
    private val maxProgressValue : Int
) : RecyclerView.Adapter<AdapterHorizontalGraph.ItemViewHolder>(){

    /**
     * The bar maximum is the same for every row, so it is set once when the holder is created, and
     * binding only changes progress.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.adpter_horizontal_graph , parent , false)
        rootView.findViewById<ProgressBar>(R.id.pb_sub_column_first).apply {
            max = maxProgressValue
        }
        rootView.findViewById<ProgressBar>(R.id.pb_sub_column_second).apply {
            max = maxProgressValue
        }
        rootView.findViewById<ProgressBar>(R.id.pb_sub_column_third).apply {
            max = maxProgressValue
        }
        return ItemViewHolder(rootView)
    }

    /**
     * Returning the position as the view type gives every row its own type, so a holder is never
     * reused for a different position.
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
        fun bindView(model : GraphDataModel){
            itemView.run {
                findViewById<TextView>(R.id.tv_row_name).text = model.rowName
                // ProgressBar clamps progress to 0..max, so with max 100 a value of 130 shows a
                // full bar and -5 shows an empty one.
                findViewById<ProgressBar>(R.id.pb_sub_column_first).progress = model.firstSubColumn
                findViewById<ProgressBar>(R.id.pb_sub_column_second).progress = model.secondSubColumn
                findViewById<ProgressBar>(R.id.pb_sub_column_third).progress = model.thirdSubColumn
            }
        }
    }
}
