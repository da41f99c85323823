/*
 * Shows gallery images in a RecyclerView. Each row gets its head as the title and an image that
 * Glide loads from the server base path joined to the model's img, with no_image on failure. The
 * host registers an OnItemTapListener, and a tap on a row's host layout calls it with the position
 * the row had when it was bound.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.AdapterGalleryImageBinding
import com.jalrinix.schoolapp.model.ImageGalleryModel
import com.jalrinix.schoolapp.utils.getServerPath

/**
 * Grid of gallery images (server path plus img) titled by their head; a tap reports the image's
 * position in the list the adapter was given.
 */
class AdapterImageGalleryView(private val list: List<ImageGalleryModel>) :
    RecyclerView.Adapter<AdapterImageGalleryView.Item>() {

    interface OnItemTapListener {
        fun onTap(position: Int)
    }

    /**
     * Stays null until the host sets it, and the safe call in bind makes any earlier tap do
     * nothing.
     */
    var onItemTapListener: OnItemTapListener? = null

    /**
     * Kotlin already makes a setter for the public var with this same JVM signature, so the
     * JvmName is needed to avoid a platform declaration clash.
     */
    @JvmName("setOnItemTapListenerTo")
    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    inner class Item(private val binding: AdapterGalleryImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ImageGalleryModel, position: Int) {
            binding.tx.text = model.head
            // The URL is the server path followed directly by img with no separator added, so any
            // slash between them must come from one of the two parts.
            Glide.with(itemView.context).load(getServerPath(itemView.context) + model.img)
                .error(R.drawable.no_image).into(binding.rx)
            binding.relHost.setOnClickListener { onItemTapListener?.onTap(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        return Item(AdapterGalleryImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Item, position: Int) {
        holder.bind(list[position], position)
    }

    override fun getItemCount() = list.size
}
