/*
 * Binds each VideoModel to a row built with view binding and forwards a row tap to the single
 * listener set through setOnItemTapListener; the adapter itself opens nothing.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.databinding.AdapterVideoOnlineStudyBinding
import com.jalrinix.schoolapp.online_study.contract.VideoModel

/**
 * The videos of a chapter, one row each with its description (its URL when it has none); a tap
 * hands the video to the listener.
 */
class VideoAdapter(private val context: Context, private val list: List<VideoModel>) :
    RecyclerView.Adapter<VideoAdapter.Item>() {

    /**
     * Null until set; a tap before then does nothing because of the safe call.
     */
    private var onItemTapListener: OnItemTapListener? = null

    interface OnItemTapListener {
        fun onTap(openUrl: VideoModel)
    }

    /**
     * A later call replaces the earlier listener.
     */
    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    inner class Item(private val binding: AdapterVideoOnlineStudyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: VideoModel) {
            // isNotBlank treats a whitespace-only description as missing, e.g. "  " shows the URL
            // instead.
            binding.tvRecVideoName.text = if (model.fileDesc.isNotBlank()) model.fileDesc else model.fileURL
            // The listener field is read at tap time, so one set after binding still receives
            // taps.
            binding.relativeVideo.setOnClickListener { onItemTapListener?.onTap(model) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        // Inflates with the adapter's own context; attachToRoot is false because RecyclerView adds
        // the row itself.
        return Item(AdapterVideoOnlineStudyBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: Item, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
