/*
 * Binds a list of live-class records to rows of the teacher "upcoming class" layout and forwards
 * row button taps to a listener the host supplies. The adapter creates one Item holder per row,
 * and onBindViewHolder passes the record at that position to Item.binder. The binder fills the
 * text fields, colours the status, splits the date into month and day views, joins the JSON
 * section list and sets whether the start button shows. Each button reads onItemTapListener only
 * when tapped, so the listener can be set before or after rows are bound.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.LiveClassModel
import com.jalrinix.schoolapp.utils.DATE_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_DATE_FORMAT
import com.jalrinix.schoolapp.utils.isLegitString
import org.json.JSONArray

class UpcomingClassTeacherAdapterOther(
    private val dataList: List<LiveClassModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When this is null, taps on the edit, delete and start buttons do nothing.
     */
    internal var onItemTapListener: OnItemTapListener? = null

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_upcoming_class_teacher, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates Item, so this cast always holds.
        val item = holder as Item
        item.binder(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * The id equals the position, so it follows the slot rather than the record in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, and RecyclerView reuses a holder only for the same
     * type, so a row view is only ever rebound at its own position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binder(liveClassModel: LiveClassModel) {
            itemView.apply {
                findViewById<TextView>(R.id.tv_ad_cls).text = "Class: ${liveClassModel.className}"
                findViewById<TextView>(R.id.tv_ad_sec).text = "Section: ${liveClassModel.section}"
                findViewById<TextView>(R.id.tv_ad_chapter).text = "Chapter: ${liveClassModel.chapter}"
                findViewById<TextView>(R.id.tv_ad_topic).text = "Topic: ${liveClassModel.topic}"
                findViewById<TextView>(R.id.tv_ad_date_time).text = "Date: ${liveClassModel.date}"
                findViewById<TextView>(R.id.tv_ad_time).text = "Time: ${liveClassModel.time}"
                findViewById<TextView>(R.id.tv_ad_teacher_name).text = "URL: ${liveClassModel.url}"

                // Only statuses 1 and 2 set the text and colour; any other value leaves the view
                // as the layout or the last bind left it.
                when (liveClassModel.status) {
                    1 -> {
                        findViewById<TextView>(R.id.tv_status_text).text = "Active"
                        findViewById<TextView>(R.id.tv_status_text).setTextColor(Color.GREEN)
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tv_status_text).text = "Inactive"
                        findViewById<TextView>(R.id.tv_status_text).setTextColor(Color.RED)
                    }
                }

                findViewById<ImageButton>(R.id.ib_edit_live_class).setOnClickListener {
                    // The whole record goes to onTap, while delete gets only the id and start gets
                    // only the url.
                    onItemTapListener?.onTap(liveClassModel)
                }
                findViewById<ImageButton>(R.id.ib_delete_live_class).setOnClickListener {
                    onItemTapListener?.onDelete(liveClassModel.id)
                }
                findViewById<TextView>(R.id.tv_start_meeting).setOnClickListener {
                    onItemTapListener?.onStartMeeting(liveClassModel.url)
                }

                // The date must match GENERIC_DATE_FORMAT. A date that does not parse leaves the
                // month and day views unset.
                val date = try {
                    GENERIC_DATE_FORMAT.parse(liveClassModel.date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (date != null) {
                    findViewById<TextView>(R.id.tv_upcoming_month_meet).text =
                        MONTH_DATE_FORMAT.format(date)
                    findViewById<TextView>(R.id.tv_upcoming_date_meet).text =
                        DATE_DATE_FORMAT.format(date)
                }
                findViewById<TextView>(R.id.tv_chapter_and_topic_meet).text =
                    "${liveClassModel.topic} (${liveClassModel.chapter})"
                // The section field holds a JSON array of section names; join them with commas
                val secBuilder = StringBuilder()
                // If the JSON fails to parse, the exception is caught here and the builder stays
                // empty or partial, so the class line can read "(…)" with nothing inside.
                try {
                    if (liveClassModel.section.isLegitString()) {
                        val sectionArray = JSONArray(liveClassModel.section)
                        // For example, a section of ["A","B"] gives "A, B", and the class line
                        // then reads "Class : 5 - (A, B)" for className 5.
                        for (index in 0 until sectionArray.length()) {
                            if (index == 0) {
                                secBuilder.append(sectionArray.optString(index))
                            } else {
                                secBuilder.append(", ${sectionArray.optString(index)}")
                            }
                        }
                    } else {
                        // This is used whenever isLegitString returns false for the section
                        // string.
                        secBuilder.append("No Section")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                findViewById<TextView>(R.id.tv_class_and_time_meet).text =
                    "Class : ${liveClassModel.className} - ($secBuilder)"
                // These view ids do not match their content: this one shows the start time, and
                // tv_url_meet shows the end time.
                findViewById<TextView>(R.id.tv_section_meet).text =
                    "Start Time : ${liveClassModel.time}"
                findViewById<TextView>(R.id.tv_url_meet).text =
                    "End Time : ${liveClassModel.endTime}"

                // The start button is shown only when launchFlag is 1 and hidden otherwise, so a
                // rebound view never keeps it.
                if (liveClassModel.launchFlag == 1) {
                    findViewById<TextView>(R.id.tv_start_meeting).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_start_meeting).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each row calls back into this interface from its buttons: edit calls onTap, delete calls
     * onDelete and start meeting calls onStartMeeting.
     */
    interface OnItemTapListener {
        fun onTap(id: LiveClassModel)
        fun onDelete(id: Int)
        fun onStartMeeting(meetingId: String)
    }

}
