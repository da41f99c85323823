/*
 * Shows a list of image URLs as presentation pages. Each page is loaded with Glide, shows no_image
 * if loading fails, and is labelled with a 1-based page number. A tap reports the row's position
 * to the registered OnItemTapListener, or does nothing if none is set. The Glide RequestManager
 * comes from the parent's context in onCreateViewHolder, before any bind uses it.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R

class PresentationMapAdapter(
    private val list: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setOnItemTapListener is called. It is read at tap time.
     */
    private var onItemTapListener: OnItemTapListener? = null
    private var glideImageService: RequestManager? = null
    interface OnItemTapListener {
        fun onTap(pos:Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        glideImageService = Glide.with(parent.context)
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.adapter_presentation_map, parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so holders are reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: String) {
            with(itemView) {
                glideImageService?.load(model)?.error(R.drawable.no_image)?.into(findViewById<ImageView>(R.id.iv_adapter_slide_image))
                // Read at bind time, so position 4 is labelled "Page - 5".
                findViewById<TextView>(R.id.tv_adapter_page_counter).text = "Page - ${adapterPosition+1}"
                setOnClickListener {
                    // The position is read when the row is tapped, not captured at bind.
                    onItemTapListener?.onTap(adapterPosition)
                }
            }
        }
    }
}
