/*
 * Shows a list of file paths as cards, each with a preview and a description field, and reports
 * deletions and description edits to a listener along with the adapter's upload type. refreshWhole
 * and clearData replace the backing list and redraw every row, while the delete button removes a
 * single entry from that same list. The Glide RequestManager is created in onCreateViewHolder and
 * used by every bind, so binding relies on a holder having been created first. Item is an inner
 * class so it can reach the list, the listener and the upload type.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getMimeType

class AssignmentImageAdapter(private val uploadType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the paths in display order, and an index here is the position handed to the listener.
     */
    private val list: MutableList<String> = mutableListOf()
    private var onItemTapListener: OnItemTapListener? = null

    /**
     * Giving each position its own view type means a recycled holder is only reused at the
     * position it was made for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private var glideImageService: RequestManager? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        glideImageService = Glide.with(parent.context)
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_assignment_file_uploader, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Item
        holder.bindView(list[position])
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    fun refreshWhole(freshList: List<String>) {
        list.clear()
        list.addAll(freshList)
        notifyDataSetChanged()
    }

    fun clearData() {
        list.clear()
        notifyDataSetChanged()
    }

    interface OnItemTapListener {
        fun onDeleteImage(uploadFlag: Int, pos: Int)

        fun onDescriptionUpdate(position: Int, desc: String, uploadFlag: Int)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(imagePath: String) {
            itemView.apply {
                // Anything whose MIME type is not an image gets the fixed document icon, and
                // images are loaded scaled to 175 by 175 pixels.
                if (getMimeType(imagePath).startsWith("image")) {
                    glideImageService?.load(imagePath)
                        ?.override(175, 175)
                        ?.into(findViewById<ImageView>(R.id.iv_file_preview_assignment))
                } else {
                    findViewById<ImageView>(R.id.iv_file_preview_assignment).setImageResource(R.drawable.document_icon)
                }
                findViewById<ImageButton>(R.id.ib_delete_card).setOnClickListener {
                    // adapterPosition is NO_POSITION (-1) while a removal is still pending, and
                    // removeAt(-1) would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The listener is told before the entry is removed, so it still sees the same
                    // index.
                    onItemTapListener?.onDeleteImage(uploadType, adapterPosition)
                    list.removeAt(adapterPosition)
                    this@AssignmentImageAdapter.notifyItemRemoved(adapterPosition)
                }
                findViewById<TextInputEditText>(R.id.TIET_file_description).addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Sends the whole current text after each edit, tagged with the row's
                            // current adapter position.
                            onItemTapListener?.onDescriptionUpdate(adapterPosition, s.toString(), uploadType)
                        }

                    }
                )
            }
        }
    }
}
