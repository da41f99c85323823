/*
 * Binds live YouTube class entries for students into a layout that also has teacher controls. Each
 * bind fills the labelled text fields, colours a status label and hides the edit and delete
 * buttons. It also sends taps on the view button to the listener, parses the date into month and
 * day labels, and joins the sections into one line. The list is fixed at construction, and each
 * position is its own view type.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.YoutubeLiveModel
import com.jalrinix.schoolapp.utils.DATE_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_DATE_FORMAT

class YoutubeLiveStudentAdapter(private val dataList: List<YoutubeLiveModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_youtube_live_teacher, parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder only returns Item holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).binder(dataList[position])
    }


    override fun getItemCount() = dataList.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getItemViewType(position: Int): Int {
        return position
    }


    interface OnItemTapListener {
        fun onTap(id: YoutubeLiveModel)
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun binder(liveClassModel: YoutubeLiveModel) {

            itemView.findViewById<TextView>(R.id.tv_ad_cls).text = "Class: ${liveClassModel.className}"
            // A null section shows here as "Section: null", while the joined section line below
            // shows "No Section" instead.
            itemView.findViewById<TextView>(R.id.tv_ad_sec).text = "Section: ${liveClassModel.section}"
            itemView.findViewById<TextView>(R.id.tv_ad_chapter).text = "Chapter: ${liveClassModel.subject}"
            itemView.findViewById<TextView>(R.id.tv_ad_date_time).text = "Date: ${liveClassModel.date}"
            itemView.findViewById<TextView>(R.id.tv_ad_time).text = "Time: ${liveClassModel.time}"
            itemView.findViewById<TextView>(R.id.tv_ad_teacher_name).text = "URL: ${liveClassModel.url}"

            // Only 1 and 2 change the status label. Any other value leaves its text and colour as
            // the layout or an earlier bind set them.
            when (liveClassModel.status) {
                1 -> {
                    itemView.findViewById<TextView>(R.id.tv_status_text).text = "Active"
                    itemView.findViewById<TextView>(R.id.tv_status_text).setTextColor(Color.GREEN)
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.tv_status_text).text = "Inactive"
                    itemView.findViewById<TextView>(R.id.tv_status_text).setTextColor(Color.RED)
                }

            }


            // Hidden on every bind, because this list reuses the teacher layout but offers no edit
            // or delete actions.
            itemView.findViewById<ImageButton>(R.id.ib_edit_live_class).visibility = View.GONE
            itemView.findViewById<ImageButton>(R.id.ib_delete_live_class).visibility = View.GONE


            // The whole model is passed to onTap, not just an id. The listener is looked up when
            // the tap happens, not when the row is bound.
            itemView.findViewById<TextView>(R.id.tv_view_live).setOnClickListener {
                onItemTapListener?.onTap(liveClassModel)
            }

            // This date uses GENERIC_DATE_FORMAT, unlike the server format in the upcoming-classes
            // list. A date that does not parse leaves the month and day views unset.
            val date = try {
                GENERIC_DATE_FORMAT.parse(liveClassModel.date)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (date != null) {
                itemView.findViewById<TextView>(R.id.tv_upcoming_month_meet).text = MONTH_DATE_FORMAT.format(date)
                itemView.findViewById<TextView>(R.id.tv_upcoming_date_meet).text = DATE_DATE_FORMAT.format(date)
            }

            itemView.findViewById<TextView>(R.id.tv_chapter_and_topic_meet).text =
                liveClassModel.subject


            val sb = StringBuilder()

            // Sections are joined with ", ", so sections a, b and c give "a, b, c". If an
            // exception leaves the loop, the text keeps whatever was appended before it.
            try {
                if (!liveClassModel.section.isNullOrEmpty()) {
                    liveClassModel.section?.forEachIndexed { i, item ->
                        if (i == 0) {
                            sb.append(item)
                        } else {
                            sb.append(", $item")
                        }
                    }
                } else {
                    sb.append("No Section")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            itemView.findViewById<TextView>(R.id.tv_class_and_time_meet).text =
                "Class ${liveClassModel.className} \u2022 ${liveClassModel.time}"

            // The builder is passed directly as the CharSequence text.
            itemView.findViewById<TextView>(R.id.tv_section_meet).text = sb

            itemView.findViewById<TextView>(R.id.tv_url_meet).text = liveClassModel.url
        }


    }
}
