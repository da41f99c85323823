/*
 * Shows timetable files as tiles. Names whose mime type starts with "image" are loaded with Glide
 * from the server path plus the name, and other names show a document icon. Tapping a tile reports
 * its position, name and image flag to the listener.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.getServerPath

class TimetableAdapter(private val list: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var onItemTapListener: OnItemTapListener? = null
    /**
     * Empty until the first onCreateViewHolder call. RecyclerView creates a holder before it binds
     * it, so binds always see the filled value.
     */
    private var serverpath: String = ""


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        serverpath = parent.context.getServerPath()
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_timetable_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }


    override fun getItemCount() = list.size


    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Each position is its own view type, so holders are never shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    interface OnItemTapListener {
        fun onTap(imgURL: String)
        fun onImageClick(position: Int, file: String, isImage: Boolean)

    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: String) {
            val isImage = model.getMimeType().startsWith("image")
            if (isImage) {
                Glide
                    .with(itemView.context)
                    .load(serverpath + model)
                    .into(itemView.findViewById<ImageView>(R.id.im_tt))
            } else {
                itemView.findViewById<ImageView>(R.id.im_tt).setImageResource(R.drawable.document_icon)
            }

            // The listener and adapterPosition are read when the tap happens, so a listener set
            // after binding still gets the tap.
            itemView.setOnClickListener { onItemTapListener?.onImageClick(adapterPosition, model, isImage) }
        }
    }
}
