/*
 * Lists gallery attachments in a RecyclerView. Each entry is shown as an image or as a generic
 * document icon, depending on the MIME type worked out from its file name. Images load through
 * Glide from serverPath plus the file path, with no_image on failure. Tapping an entry's host
 * layout reports its position, file path and image flag through onImageClick. Nothing in this
 * adapter calls onTap.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ImageGalleryModel
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getMimeType
import kotlin.text.startsWith

class AdapterCalendarViewStudent(
    private val list: ArrayList<ImageGalleryModel>,
    private val serverPath: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: AdapterCalendarViewStudent.OnItemTapListener? = null

    interface OnItemTapListener {
        fun onTap(position: Int)
        fun onImageClick(position: Int, file: String, isImage: Boolean)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: ImageGalleryModel, position: Int) {
            // The type is checked again on every bind: a result starting with "image" loads the
            // picture, and anything else shows document_icon.
            val isImage = getMimeType(model.img).startsWith("image")
            if (isImage) {
                Glide.with(itemView.context).load(serverPath + model.img).error(R.drawable.no_image)
                    .into(itemView.findViewById<ImageView>(R.id.rx))
            } else {
                itemView.findViewById<ImageView>(R.id.rx)
                    .setImageResource(R.drawable.document_icon)
            }


            // Only rel_host is clickable. The position and isImage values are captured when the
            // row is bound, so they describe the entry as it was at bind time.
            itemView.findViewById<RelativeLayout>(R.id.rel_host).setOnClickListener {
                appDebug("model->" + model)
                onItemTapListener?.onImageClick(position, model.img, isImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_gallery_image, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates Item.
        val item = holder as AdapterCalendarViewStudent.Item
        item.bindDataView(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: AdapterCalendarViewStudent.OnItemTapListener) {
        onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row a distinct view type, so holders are never shared
     * between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
