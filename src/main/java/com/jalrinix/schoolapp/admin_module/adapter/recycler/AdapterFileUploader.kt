/*
 * Shows a grid of picked files in which index 0 of `list` is always a blank placeholder drawn as
 * an "add" tile, and every later entry is a file path shown as a thumbnail or a document icon.
 * Tapping the add tile calls `onAddImage`. New paths are put in at index 1 by `updateList`, so the
 * newest file comes right after the add tile. `refreshWhole` rebuilds the list with the
 * placeholder first. A delete tap reports the file's index without the placeholder and then
 * removes the row.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getMimeType

class AdapterFileUploader : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with the placeholder for the add tile; `refreshWhole` and `updateList` both rely on
     * it staying at index 0.
     */
    val list = arrayListOf("")

    private var onItemTapListener: OnItemTapListener? = null

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(position: Int) {
            if (position == 0) {
                itemView.findViewById<RelativeLayout>(R.id.add_pic)
                    .setBackgroundResource(R.drawable.rect_box_attendance)
                itemView.findViewById<ImageView>(R.id.img_pic)
                    .setImageResource(R.drawable.ic_add_img_40dp)
                itemView.findViewById<ImageView>(R.id.delete).visibility = View.GONE
                itemView.setOnClickListener {
                    onItemTapListener?.onAddImage()
                }
            } else {
                // Paths whose MIME type starts with "image" are loaded by Glide, resized to 175 by
                // 175. Any other file gets the generic document icon.
                if (getMimeType(list[position]).startsWith("image")) {
                    Glide.with(itemView.context).load(list[position]).override(175, 175)
                        .into(itemView.findViewById<ImageView>(R.id.img_pic))
                } else {
                    itemView.findViewById<ImageView>(R.id.img_pic)
                        .setImageResource(R.drawable.document_icon)
                }
                itemView.findViewById<ImageView>(R.id.delete).setOnClickListener {
                    // The bound position goes stale after inserts and removals
                    val currentPosition = adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The listener is called before removal and gets the index without the
                    // placeholder. For example, with ["", "a.jpg", "b.pdf"], deleting b.pdf at
                    // position 2 reports 1 and then removes list[2].
                    onItemTapListener?.onTap(currentPosition - 1)
                    list.removeAt(currentPosition)
                    notifyItemRemoved(currentPosition)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_image_upload_admin, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(position)
    }

    override fun getItemCount(): Int = list.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    fun updateList(imagePath: String) {
        // Index 1 keeps the new path after the add tile, so the newest upload is listed first.
        list.add(1, imagePath)
        notifyItemInserted(1)
    }

    fun refreshWhole(freshList: List<String>) {
        list.clear()
        // The placeholder goes back in first so that position 0 still binds as the add tile.
        list.add(0, "")
        list.addAll(freshList)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is never rebound to a different
        // position. This is what keeps the add-tile setup, with its hidden delete icon, on
        // position 0 only.
        return position
    }

    interface OnItemTapListener {
        fun onAddImage()
        fun onTap(position: Int)
    }
}
