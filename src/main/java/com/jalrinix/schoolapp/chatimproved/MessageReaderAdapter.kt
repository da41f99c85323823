/*
 * Shows each GroupReaderModel in dataList as one RecyclerView row, with its name and time,
 * inflated from adapter_message_reader. The adapter reads the caller's list directly, so the
 * caller must notify it of any change.
 */
package com.jalrinix.schoolapp.chatimproved

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R

class MessageReaderAdapter(private val dataList: ArrayList<GroupReaderModel>) : RecyclerView.Adapter<MessageReaderAdapter.ItemReader>() {
    inner class ItemReader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: GroupReaderModel) {
            // Both views are looked up again on every bind, not kept in the holder.
            val tvName = itemView.findViewById<TextView>(R.id.tv_reader_name)
            tvName.text = model.name

            val tvReadTime = itemView.findViewById<TextView>(R.id.tv_read_time)
            tvReadTime.text = model.time
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemReader {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_message_reader, parent, false)
        return ItemReader(view)
    }

    override fun onBindViewHolder(holder: ItemReader, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The id is the position, so a row's id changes when the row moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only recycled for the same position;
     * onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
