/*
 * Shows a fixed 35 rows, each inflated from the same layout, with no data bound to any of them.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R

class PerformanceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener:OnItemTapListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_performance_list,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData()
    }

    /**
     * The row count does not depend on any data, so it is always 35.
     */
    override fun getItemCount()=35

    fun setOnItemTapListener(listener:OnItemTapListener){
        onItemTapListener=listener
    }

    override fun getItemId(position: Int)=position.toLong()


    /**
     * Each position gets its own view type, so every row gets its own holder, which is never
     * reused for another position.
     */
    override fun getItemViewType(position: Int)=position

    inner class Item(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bindData(){}
        }

    interface OnItemTapListener{
        fun onTap()
    }
    }
