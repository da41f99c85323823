package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.AdapterVideoOnlineStudyBinding
import com.jalrinix.schoolapp.model.SimpleContentModel
import java.net.URL

/**
 * The YouTube videos of a simple online study subject, with YouTube's thumbnail; a tap hands the
 * video's id (the "v" parameter of its URL) to the listener.
 */
class AdapterSimpleVideoContent : RecyclerView.Adapter<AdapterSimpleVideoContent.Item>() {

    private val list = mutableListOf<SimpleContentModel>()
    private var onItemTapListener: ((String) -> Unit)? = null

    fun setData(newList: List<SimpleContentModel>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    fun setOnItemTapListener(listener: (String) -> Unit) {
        onItemTapListener = listener
    }

    inner class Item(private val binding: AdapterVideoOnlineStudyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: SimpleContentModel) {
            // The id is worked out once per bind and serves both the thumbnail and the tap.
            val videoId = extractYoutubeId(model.fileURL)
            binding.tvRecVideoName.text = if (model.desc.isNotBlank()) model.desc else model.fileURL
            Glide.with(itemView.context).load("http://img.youtube.com/vi/$videoId/mqdefault.jpg")
                .error(R.drawable.no_image).into(binding.ivVideoThumb)
            binding.relativeVideo.setOnClickListener { onItemTapListener?.invoke(videoId) }
        }
    }

    // Reads the value of the "v" query parameter from a YouTube URL, or the last path segment of
    // a link without a query string; "" when there is none
    private fun extractYoutubeId(url: String): String {
        var videoId = ""
        try {
            val query = URL(url).query ?: return URL(url).path.substringAfterLast("/")
            // "?v=abc&t=10" gives "abc". If "v" repeats, the last value wins, and a bare "v" with
            // no "=" is skipped.
            for (param in query.split("&")) {
                val pair = param.split("=")
                if (pair[0] == "v" && pair.size > 1) {
                    videoId = pair[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        return Item(AdapterVideoOnlineStudyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Item, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
