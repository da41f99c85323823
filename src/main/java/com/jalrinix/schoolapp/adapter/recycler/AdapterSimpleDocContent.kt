/*
 * Keeps its own list of documents, which setData replaces as a whole, and binds each document to a
 * row with a caption and a thumbnail. Images are loaded through Glide from fileURL with no_image
 * on error, and non-images show no_image directly. A tap on the row container passes the whole
 * model to the lambda given to setOnItemTapListener.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.AdapterDocOnlineStudySimpleBinding
import com.jalrinix.schoolapp.model.SimpleContentModel

/**
 * The documents of a simple online study subject: images show as their own thumbnail, other files
 * with the document icon; a tap hands the document to the listener.
 */
class AdapterSimpleDocContent : RecyclerView.Adapter<AdapterSimpleDocContent.Item>() {

    private val list = mutableListOf<SimpleContentModel>()
    private var onItemTapListener: ((SimpleContentModel) -> Unit)? = null

    /**
     * Clearing and refilling keeps the same list instance. notifyDataSetChanged redraws every row
     * because no per-item difference is computed.
     */
    fun setData(newList: List<SimpleContentModel>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    fun setOnItemTapListener(listener: (SimpleContentModel) -> Unit) {
        onItemTapListener = listener
    }

    inner class Item(private val binding: AdapterDocOnlineStudySimpleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: SimpleContentModel) {
            // A blank desc falls back to the text after the last slash of fileURL:
            // "files/notes/week1.pdf" shows "week1.pdf", and a URL with no slash is shown whole.
            binding.tvRecDocName.text = if (model.desc.isNotBlank()) model.desc else model.fileURL.substringAfterLast('/')
            if (model.isImage) {
                Glide.with(itemView.context).load(model.fileURL).error(R.drawable.no_image).into(binding.ivRecDocThumb)
            } else {
                binding.ivRecDocThumb.setImageResource(R.drawable.no_image)
            }
            binding.relativeDoc.setOnClickListener { onItemTapListener?.invoke(model) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        return Item(AdapterDocOnlineStudySimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Item, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
