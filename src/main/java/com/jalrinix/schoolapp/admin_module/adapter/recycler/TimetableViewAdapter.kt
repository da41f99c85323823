/*
 * Shows a list of timetable entries, one row per TimetableAdminModel, each with a preview image or
 * a document icon, the class name and the section. onCreateViewHolder stores the server path that
 * the inner Item holder later puts in front of each entry's image path, so binding relies on a
 * holder having been created first. Taps on the row and on the delete icon are passed to the
 * OnItemTapListener given to setOnItemTapListener. If no listener is set, taps do nothing.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TimetableAdminModel
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isLegitString

import java.util.ArrayList

class TimetableViewAdapter (
    private val list: ArrayList<TimetableAdminModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Set from the parent's context each time a holder is created, and stays empty until the first
     * onCreateViewHolder call.
     */
    private var serverpath = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        serverpath = getServerPath(parent.context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_timetable_view, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: TimetableAdminModel) {

            //set image
            val isImage = getMimeType(model.imgURL).startsWith("image")

            // Only entries whose getMimeType result starts with "image" are loaded through Glide.
            // The same flag goes to onImageClick so the listener can tell images from other files.
            if (isImage) {
                val imgPath = "$serverpath${model.imgURL}"
                val requestCreator = Glide.with(itemView.context)
                    .load(imgPath)
                    .error(R.drawable.no_image)

                requestCreator.into(itemView.findViewById<ImageView>(R.id.imgx))

            } else {
                itemView.findViewById<ImageView>(R.id.imgx).setImageResource(R.drawable.document_icon)
            }

            itemView.findViewById<TextView>(R.id.cls_tv).apply {
                text = "Class- ${model.className}"
            }

            // When isLegitString is false for the section, the row shows "Sec- NA" instead.
            if (model.section.isLegitString()) {
                itemView.findViewById<TextView>(R.id.sec_tv).apply {
                    text = "Sec- ${model.section}"
                }
            } else {
                itemView.findViewById<TextView>(R.id.sec_tv).apply {
                    text = "Sec- NA"
                }
            }

            //set click listener
            itemView.findViewById<RelativeLayout>(R.id.host).apply {
                setOnClickListener {
                    // adapterPosition is read when the tap happens, not when the row is bound, so
                    // it reflects the holder's current position.
                    onItemTapListener?.onImageClick(adapterPosition, model.imgURL, isImage)
                }
            }

            itemView.findViewById<ImageView>(R.id.im_delete_img).setOnClickListener {
                onItemTapListener?.onDelete(model.id)
            }
        }
    }


    /**
     * Each position is reported as its own view type, so a holder is only reused for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    interface OnItemTapListener {
        fun onImageClick(position: Int, file: String, isImage: Boolean)
        fun onDelete(id: String)
        fun onTap(imgURL: String)
    }
}
