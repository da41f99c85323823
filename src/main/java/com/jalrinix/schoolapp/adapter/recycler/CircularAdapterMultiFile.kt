/*
 * Lists circulars that can carry several attachments, with the same text search as the single-file
 * adapter. updateAdapter fills both the shown dataList and the backing allList, filter narrows
 * dataList from allList by title or detail, and resetSearch restores it. Rows bind through Item,
 * which formats the date from a shared Calendar. Item sends taps to callbacks set beforehand:
 * OnItemTapListener for read-more and a lambda for the attachment icon.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.CircularModelMulti
import com.jalrinix.schoolapp.utils.MONTHS_ARRAY
import java.util.ArrayList
import java.util.Calendar

/**
 * dataList is changed in place, so the list passed in must be mutable, and the caller sees every
 * change.
 */
class CircularAdapterMultiFile(
    private val dataList: MutableList<CircularModelMulti>, private val fm: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    private val calendar: Calendar = Calendar.getInstance()
    private val allList = ArrayList<CircularModelMulti>()
    /**
     * Gets a circular's full list of file paths when its icon is tapped; opening the files is left
     * to whoever sets it.
     */
    private var onAttachmentClickListener: ((List<String>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_circular, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        item.bindData(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    fun setOnAttachmentClickListener(action: (List<String>) -> Unit) {
        onAttachmentClickListener = action
    }

    fun updateAdapter(newList: List<CircularModelMulti>) {
        dataList.clear()
        dataList.addAll(newList)

        allList.clear()
        allList.addAll(newList)

        notifyDataSetChanged()
    }

    fun filter(
        text: String
    ) {
        // The match ignores case and checks detail or title; an empty query keeps every entry.
        val newList = allList.filter { list ->
            list.noticeDetail.contains(text, true) || list.noticeTitle.contains(text, true)
        }

        dataList.clear()
        dataList.addAll(newList)
        notifyDataSetChanged()
    }

    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }

    interface OnItemTapListener {
        fun onTap(model: CircularModelMulti)
        fun onDocumentClick(filePath: String)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: CircularModelMulti) {
            calendar.time = model.dateValue
            itemView.findViewById<TextView>(R.id.circular_title).text = model.noticeTitle
            itemView.findViewById<TextView>(R.id.circular_detail).text = model.noticeDetail
            itemView.findViewById<TextView>(R.id.circular_date).text =
                calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Calendar.MONTH is zero-based, so a March date reads MONTHS_ARRAY[2]; the year
            // follows on a new line.
            val monthStr =
                MONTHS_ARRAY[calendar.get(Calendar.MONTH)] + "\n" + calendar.get(Calendar.YEAR)
            itemView.findViewById<TextView>(R.id.month_year).text = monthStr
            itemView.findViewById<TextView>(R.id.read_more).setOnClickListener {
                onItemTapListener?.onTap(model)
            }
            // The row's whole file list is passed, not one path; with no lambda set the tap does
            // nothing.
            itemView.findViewById<ImageView>(R.id.img_icon).setOnClickListener {onAttachmentClickListener?.invoke(model.file)}

            // Visibility depends only on whether the file list is empty, so a list with one entry
            // of any content shows both the icon and its label.
            itemView.findViewById<ImageView>(R.id.img_icon).visibility = if(model.file.isNotEmpty()) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tv_view_file_text).visibility = if(model.file.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
