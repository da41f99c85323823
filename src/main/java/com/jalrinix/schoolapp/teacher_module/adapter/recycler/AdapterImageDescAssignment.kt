/*
 * Keeps its own list of rows, replaced as a whole by refreshWholeDesc, refreshWhole or clearData.
 * Each row shows a Glide image preview or a document icon, an editable description and a delete
 * button. A row's fileName decides which listener calls fire: a non-null name sends edits to
 * onDesc and deletes to onDeleteImageName. A null name sends them to onDescriptionUpdate and
 * onDeleteImage with the position. After reporting a delete, the adapter removes the row itself.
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
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.AssignmentFileModel
import com.jalrinix.schoolapp.utils.getMimeType

/**
 * Files of one section (uploadType 1 to 4) of an assignment being edited, each with a description.
 * Rows set through refreshWholeDesc are files already on the server: their delete and description
 * edits are reported with the file name. Rows set through refreshWhole are local paths.
 */
class AdapterImageDescAssignment(private val uploadType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * fileName is null for local paths. path is used both for the preview and for the MIME check.
     */
    class Row(val fileName: String?, val path: String, val description: String)

    private val list = mutableListOf<Row>()
    private var onItemTapListener: OnItemTapListener? = null

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position
    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_assignment_file_uploader, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    fun refreshWholeDesc(freshList: List<AssignmentFileModel>) {
        list.clear()
        // Rows are immutable, so typed descriptions live only in the EditText and in whatever the
        // listener keeps.
        list.addAll(freshList.map { Row(it.imgName, it.path, it.description) })
        notifyDataSetChanged()
    }

    fun refreshWhole(freshList: List<String>) {
        list.clear()
        // Local rows start with an empty description.
        list.addAll(freshList.map { Row(null, it, "") })
        notifyDataSetChanged()
    }

    fun clearData() {
        list.clear()
        notifyDataSetChanged()
    }

    interface OnItemTapListener {
        fun onDeleteImage(uploadFlag: Int, pos: Int)
        fun onDeleteImageName(uploadFlag: Int, pos: Int, fileName: String)
        fun onDesc(desc: String, uploadFlag: Int, fileName: String)
        fun onDescriptionUpdate(position: Int, desc: String, uploadFlag: Int)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The watcher from the previous bind is kept so it can be detached before setText.
         * Otherwise setText would report the new row's text as an edit of the old row.
         */
        private var watcher: TextWatcher? = null

        fun bindView(row: Row) {
            val preview = itemView.findViewById<ImageView>(R.id.iv_file_preview_assignment)
            // Images are loaded scaled to 175 by 175 px; any other MIME type shows the document
            // icon.
            if (getMimeType(row.path).startsWith("image")) Glide.with(itemView.context).load(row.path).override(175, 175).into(preview)
            else preview.setImageResource(R.drawable.document_icon)
            val description = itemView.findViewById<TextInputEditText>(R.id.TIET_file_description)
            watcher?.let { description.removeTextChangedListener(it) }
            description.setText(row.description)
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // This fires on every text change after binding. adapterPosition is read at
                    // that moment, so it reflects any earlier deletions.
                    if (row.fileName != null) onItemTapListener?.onDesc(s.toString(), uploadType, row.fileName)
                    else onItemTapListener?.onDescriptionUpdate(adapterPosition, s.toString(), uploadType)
                }
            }
            watcher = textWatcher
            description.addTextChangedListener(textWatcher)
            itemView.findViewById<ImageButton>(R.id.ib_delete_card).setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The listener is told before the row is removed, so it still receives the old
                // index.
                if (row.fileName != null) onItemTapListener?.onDeleteImageName(uploadType, position, row.fileName)
                else onItemTapListener?.onDeleteImage(uploadType, position)
                list.removeAt(position)
                // Later rows are not rebound, although their adapterPosition still updates.
                notifyItemRemoved(position)
            }
        }
    }
}
