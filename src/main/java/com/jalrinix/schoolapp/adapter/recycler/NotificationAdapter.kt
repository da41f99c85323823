/*
 * Shows notifications with their content, date and month, and supports text search over them.
 * allList holds the last full set given to updateAdapter, while dataList holds what is on screen,
 * so filter and resetSearch rebuild the visible rows from allList without losing entries. Tapping
 * a row's read-more view hands that row's content to the registered callback.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.NotificationModel

class NotificationAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: ((String) -> Unit)? = null

    private val allList = ArrayList<NotificationModel>()
    private val dataList = ArrayList<NotificationModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The circular layout is reused here, so its icon and file-link views are hidden for
        // notifications.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_circular, parent, false).apply {
            findViewById<ImageView>(R.id.img_icon).visibility = View.GONE
            findViewById<TextView>(R.id.tv_view_file_text).visibility = View.GONE
        }
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size

    fun setOnItemTapListener(onItemTapListener: (String) -> Unit) {
        this.onItemTapListener = onItemTapListener
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: NotificationModel) {
            itemView.run {
                findViewById<TextView>(R.id.circular_detail).text = model.content
                findViewById<TextView>(R.id.circular_date).text = model.appDate
                findViewById<TextView>(R.id.month_year).text = model.appMonth
                findViewById<TextView>(R.id.read_more).setOnClickListener {
                    onItemTapListener?.invoke(model.content)
                }
            }
        }
    }

    fun updateAdapter(newList: List<NotificationModel>) {
        // Both lists are replaced, so a later resetSearch restores this new set rather than an
        // older one.
        dataList.clear()
        dataList.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        notifyDataSetChanged()
    }

    fun filter(text: String) {
        // Filtering starts from allList each time, so successive searches do not narrow
        // cumulatively. Matching ignores case, and an empty text matches every entry.
        val filteredList = allList.filter {
            it.content.contains(text, true)
        }
        dataList.clear()
        dataList.addAll(filteredList)
        notifyDataSetChanged()
    }


    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }
}
