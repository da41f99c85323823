/*
 * Shows circulars in a RecyclerView, lets the user search them by text and opens their
 * attachments. updateAdapter stores each new list twice: dataList holds the rows on screen, and
 * allList holds the full set. filter and resetSearch rebuild dataList from allList, so they only
 * see what updateAdapter last stored. The Item holder binds each row from a shared Calendar and
 * sends taps either to the registered OnItemTapListener or, for image attachments, to a full-image
 * dialog shown through fm.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.model.CircularModel
import com.jalrinix.schoolapp.utils.MONTHS_ARRAY
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.ArrayList
import java.util.Calendar

/**
 * dataList is the caller's own list, cleared and refilled in place by updateAdapter, filter and
 * resetSearch, so the caller's reference always matches what is shown.
 */
class CircularAdapter(
    private val dataList: ArrayList<CircularModel>,
    internal val fm: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    /**
     * One Calendar serves every bind; each bind sets its time before reading any field, so one
     * row's date never carries into another.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private val allList = ArrayList<CircularModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_circular, parent, false)
        return Item(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns Item.
     */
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

    fun updateAdapter(newList: ArrayList<CircularModel>) {
        dataList.clear()
        dataList.addAll(newList)

        allList.clear()
        allList.addAll(newList)

        notifyDataSetChanged()
    }

    fun filter(
        text: String
    ) {
        // Matching ignores case and checks both detail and title; an empty query matches every
        // entry, so filter("") shows the whole stored list.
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
        fun onTap(model: CircularModel)
        fun onDocumentClick(filePath: String)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: CircularModel) {
            calendar.time = model.dateValue
            itemView.findViewById<TextView>(R.id.circular_title).text = model.noticeTitle
            itemView.findViewById<TextView>(R.id.circular_detail).text = model.noticeDetail
            itemView.findViewById<TextView>(R.id.circular_date).text =
                calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Calendar.MONTH is zero-based, so a March date reads MONTHS_ARRAY[2], and the year
            // goes on a second line under the month name.
            val monthStr =
                MONTHS_ARRAY[calendar.get(Calendar.MONTH)] + "\n" + calendar.get(Calendar.YEAR)
            itemView.findViewById<TextView>(R.id.month_year).text = monthStr
            // Listeners are set again on every bind so that a recycled row always reports the
            // model it currently shows; with no listener registered the tap does nothing.
            itemView.findViewById<TextView>(R.id.read_more).setOnClickListener {
                onItemTapListener?.onTap(model)
            }
            itemView.findViewById<ImageView>(R.id.img_icon).setOnClickListener {
                if (
                    model.file.isNotEmpty() &&
                    !model.file.isBlank() &&
                    !model.file.endsWith("na", true) &&
                    !model.file.equals("null", true)
                ) {
                    val mimeType = getMimeType(model.file)
                    // Image attachments open in DialogFullImage, which gets the path under the
                    // "image" argument key; any other type goes to the listener's onDocumentClick.
                    if (mimeType.startsWith("image")) {
                        val image = DialogFullImage()
                        val bundle = Bundle()
                        bundle.putString("image", model.file)
                        image.arguments = bundle
                        image.show(fm, "img")
                    } else
                        onItemTapListener?.onDocumentClick(model.file)
                } else {
                    showShortToast(it.context, "File doesn't exist for this circular")
                }
            }
            // empty, blank, "na" and "null" paths mean there is no attachment
            val fileExist =
                model.file.isNotEmpty() && !model.file.isBlank()
                        && !model.file.endsWith("na", true)
                        && !model.file.equals("null", true)
            // The icon and its "view file" label are hidden together, so a row without an
            // attachment shows no tap target at all.
            itemView.findViewById<ImageView>(R.id.img_icon).visibility =
                if (fileExist) View.VISIBLE else View.GONE

            itemView.findViewById<TextView>(R.id.tv_view_file_text).visibility =
                if (fileExist) View.VISIBLE else View.GONE

            // The sender line shows the name only when it passes isLegitString; otherwise it is cleared.
            if (isLegitString(model.teacherName)) {

                itemView.findViewById<TextView>(R.id.tv_sender_name_circular).text =
                    "Sender: ${model.teacherName}"
            } else {
                itemView.findViewById<TextView>(R.id.tv_sender_name_circular).text = ""
            }
        }
    }
}
