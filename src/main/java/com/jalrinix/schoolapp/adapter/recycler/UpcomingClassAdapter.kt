/*
 * Shows upcoming classes as cards. Each model's date is parsed once into a month label and a day
 * label. Its topic, chapter, class name and time are formatted into two text lines. Holders come
 * from one layout and are bound by position from the list given at construction.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.UpcomingClassModel
import com.jalrinix.schoolapp.utils.DATE_DATE_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT

class UpcomingClassAdapter(private val upcomingClassModel: List<UpcomingClassModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var glideImageService: RequestManager? = null
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_upcoming_classes, parent, false
            )
        )
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns Item holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(upcomingClassModel[position])
    }


    override fun getItemCount() = upcomingClassModel.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Each position is its own view type, so each row gets its own holder and that holder is never
     * rebound to another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    interface OnItemTapListener {
        fun onTap()
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(upcomingClassModel: UpcomingClassModel) {
            // The date must be in SERVER_DATE_FORMAT. The one parsed value feeds both the month
            // and the day labels. A date that does not parse leaves them unset.
            val date = try {
                SERVER_DATE_FORMAT.parse(upcomingClassModel.date)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (date != null) {
                itemView.findViewById<TextView>(R.id.tv_upcoming_month).text = MONTH_DATE_FORMAT.format(date)
                itemView.findViewById<TextView>(R.id.tv_upcoming_date).text = DATE_DATE_FORMAT.format(date)
            }

            // For topic "Algebra" and chapter "Ch 2" this reads "Algebra (Ch 2)".
            itemView.findViewById<TextView>(R.id.tv_chapter_and_topic).text =
                "${upcomingClassModel.topic} (${upcomingClassModel.chapter})"

            itemView.findViewById<TextView>(R.id.tv_class_and_time).text =
                "Class ${upcomingClassModel.className} \u2022 ${upcomingClassModel.time}"
        }


    }
}
