/*
 * Shows the images of an item being edited, with an add-image tile at position 0 and image paths
 * after it, much like the upload grid. The list starts with an empty placeholder for the tile.
 * updateList puts a new path just after it, and refreshWhole rebuilds the whole list. Here the
 * delete button only reports the file name to the listener. The entry stays until the host calls
 * deleteImage, which removes entries by file name.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import kotlinx.android.synthetic.main.adapter_image_upload_admin.view.*

class ImageUploadEditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    // Index 0 is the placeholder for the add tile, so images start at index 1.
    val list: ArrayList<String> = arrayListOf("")

    interface OnItemTapListener {
        fun onTap(position: Int)
        fun onAddImage()
        // Empty by default; the delete button only calls this, so a listener that keeps the
        // default gets no visible effect from delete.
        fun onDelete(fileName: String) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_image_upload_admin, parent, false)
        )


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // One view type per position means a holder is only reused for the same position number.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    // Inserting at 1 keeps the add tile first and shows the newest image at the top of the images.
    fun updateList(imagePath: String) {
        list.add(1, imagePath)
        notifyItemInserted(1)
    }

    // An empty freshList leaves only the add tile.
    fun refreshWhole(freshList: List<String>) {
        list.clear()
        list.add(0, "")
        list.addAll(freshList)
        notifyDataSetChanged()
    }

    // Compares only the text after the last slash of each entry, so every path with that file name
    // goes; "x/p.png" and "y/p.png" are both removed for "p.png".
    fun deleteImage(fileName: String) {
        // walk backwards so removing entries does not disturb the remaining indices
        for (index in list.indices.reversed()) {
            if (list[index].substringAfterLast("/") == fileName) {
                list.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(position: Int) {
            if (position == 0) {
                itemView.add_pic.setBackgroundResource(R.drawable.rect_box_attendance)
                itemView.img_pic.setImageResource(R.drawable.ic_add_img_40dp)
                itemView.delete.visibility = View.GONE
                itemView.setOnClickListener {
                    onItemTapListener?.onAddImage()
                }
            } else {
                // The image is scaled to 175 by 175 pixels.
                Glide.with(itemView.context).load(list[position])
                    .override(175, 175)
                    .into(itemView.img_pic)
                itemView.delete.setOnClickListener {
                    // The position is read at tap time, because positions shift after removals.
                    val current = adapterPosition
                    if (current != RecyclerView.NO_POSITION) {
                        // Sends just the file name, for example "c.jpg" from "a/b/c.jpg".
                        onItemTapListener?.onDelete(list[current].substringAfterLast("/"))
                    }
                }
            }

        }

    }

}
