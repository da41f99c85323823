/*
 * Shows the images picked for upload, with an add-image tile at position 0 and image paths after
 * it. The list starts with an empty placeholder string for that tile. updateList puts a new path
 * right after the placeholder, and refreshWhole rebuilds the list with the placeholder first. Taps
 * go out through OnItemTapListener: the tile asks the host to add an image, and each image's
 * delete button reports the image and then removes its own entry.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import kotlinx.android.synthetic.main.adapter_image_upload_admin.view.*

class ImageUploadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Optional; while it is null, the delete button still removes images but nothing is reported.
    private var onItemTapListener: OnItemTapListener? = null

    // Index 0 holds the placeholder for the add tile, so the host's image i sits at list index
    // i+1; for example, two images give a size of 3.
    val list: ArrayList<String> = arrayListOf("")

    interface OnItemTapListener {
        fun onTap(position: Int)
        fun onAddImage()
        // Has an empty default body, so an implementer only has to supply onTap and onAddImage.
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

    // Each position gets its own view type, so a holder is only reused at the same position
    // number. The add tile's hidden delete button therefore stays on the tile's own holder.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    // Index 1 is just after the add tile, so the newest image shows first.
    fun updateList(imagePath: String) {
        list.add(1, imagePath)
        notifyItemInserted(1)
    }

    // Puts the placeholder back before the given paths; an empty freshList leaves only the add
    // tile.
    fun refreshWhole(freshList: List<String>) {
        list.clear()
        list.add(0, "")
        list.addAll(freshList)
        notifyDataSetChanged()
    }

    // Matches the whole stored string, not just the file name, and removes only the first equal
    // entry; with no match, nothing changes.
    fun deleteImage(fileName: String) {
        val checkIndex = list.indexOf(fileName)
        if (checkIndex != -1) {
            list.removeAt(checkIndex)
            notifyItemRemoved(checkIndex)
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
                // A failed load shows the document icon, and images are scaled to 175 by 175
                // pixels.
                Glide.with(itemView.context).load(list[position])
                    .error(R.drawable.document_icon)
                    .override(175,175)
                    .into(itemView.img_pic)
                itemView.delete.setOnClickListener {
                    val current = adapterPosition
                    if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Reports the index without the add tile, before the entry is removed; list
                    // index 2 gives 1.
                    onItemTapListener?.onTap(current - 1)
                    // Passes only the text after the last slash: "a/b/c.jpg" gives "c.jpg".
                    onItemTapListener?.onDelete(list[current].substringAfterLast("/"))
                    // The position is read at tap time, since other cells are not rebound when
                    // items shift.
                    list.removeAt(current)
                    this@ImageUploadAdapter.notifyItemRemoved(current)
                }
            }

        }

    }

}
