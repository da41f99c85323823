/*
 * Shows gallery albums, each with its heading text and a cover image. The cover is loaded through
 * Glide from serverPath plus img, with no_image on failure. Tapping an album's host layout hands
 * its heading to the registered listener. It inflates the same adapter_gallery_image layout as the
 * calendar adapter, and also uses the tx text view.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ImageGalleryModel

class AdapterImageAlbumView(
    private val list: List<ImageGalleryModel>,
    private val serverPath: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null

    interface OnItemTapListener {
        fun onTap(head: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_gallery_image, parent, false)
        )
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: ImageGalleryModel, position: Int) {
            itemView.findViewById<TextView>(R.id.tx).text = model.head
            Glide.with(itemView.context).load(serverPath + model.img)
                .error(R.drawable.no_image).into(itemView.findViewById<ImageView>(R.id.rx))
            itemView.findViewById<RelativeLayout>(R.id.rel_host).setOnClickListener {
                // Only the heading string is passed back, so two albums with the same heading look
                // identical to the listener.
                onItemTapListener?.onTap(model.head)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns Item. The position argument
        // is passed but bindDataView does not read it.
        val item = holder as Item
        item.bindDataView(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes each row its own view type, so holders are never recycled
     * across positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
