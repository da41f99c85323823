/*
 * Renders each YoutubeLiveModel as one row of a teacher's live-class list. onBindViewHolder hands
 * the model to Item.binder, which fills the text views, sets the status label and colour, formats
 * the month and day from the date, and joins the section values into one line. The edit, delete
 * and view buttons report to an optional OnItemTapListener. Each click handler reads that listener
 * when tapped, so taps before setOnItemTapListener is called do nothing.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.YoutubeLiveModel
import com.jalrinix.schoolapp.utils.DATE_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_DATE_FORMAT
import kotlinx.android.synthetic.main.adapter_youtube_live_teacher.view.*

class YoutubeLiveTeacherAdapter(private val dataList: List<YoutubeLiveModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Stays null until setOnItemTapListener is called; the safe calls in the click handlers then
    // skip the callback.
    private var onItemTapListener: OnItemTapListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_youtube_live_teacher, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).binder(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    // An inner class so the click handlers can reach the adapter's onItemTapListener.
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binder(liveClassModel: YoutubeLiveModel) {
            itemView.apply {

                tv_ad_cls.text = "Class: ${liveClassModel.className}"
                tv_ad_sec.text = "Section: ${liveClassModel.section}"
                tv_ad_chapter.text = "Chapter: ${liveClassModel.subject}"
                tv_ad_date_time.text = "Date: ${liveClassModel.date}"
                tv_ad_time.text = "Time: ${liveClassModel.time}"
                tv_ad_teacher_name.text = "URL: ${liveClassModel.url}"
                // Status 1 shows a green "Active" and 2 a red "Inactive"; any other value leaves
                // the label's text and colour as they were on this view.
                when (liveClassModel.status) {
                    1 -> {
                        tv_status_text.text = "Active"
                        tv_status_text.setTextColor(Color.GREEN)
                    }
                    2 -> {
                        tv_status_text.text = "Inactive"
                        tv_status_text.setTextColor(Color.RED)
                    }
                }

                ib_edit_live_class.setOnClickListener {
                    onItemTapListener?.onEdit(liveClassModel)
                }
                ib_delete_live_class.setOnClickListener {
                    // Delete passes only the id, while edit and view pass the whole model.
                    onItemTapListener?.onDelete(liveClassModel.id)
                }
                tv_view_live.setOnClickListener {
                    onItemTapListener?.onTap(liveClassModel)
                }

                // The date string must match GENERIC_DATE_FORMAT; a date that does not parse
                // leaves the month and day views unset.
                val date = try {
                    GENERIC_DATE_FORMAT.parse(liveClassModel.date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (date != null) {
                    tv_upcoming_month_meet.text = MONTH_DATE_FORMAT.format(date)
                    tv_upcoming_date_meet.text = DATE_DATE_FORMAT.format(date)
                }
                tv_chapter_and_topic_meet.text = liveClassModel.subject

                // Joins the elements of section with ", "; elements A and B give "A, B", and a
                // null or empty section gives "No Section".
                val sectionBuilder = StringBuilder()

                try {
                    if (!liveClassModel.section.isNullOrEmpty()) {
                        liveClassModel.section!!.forEachIndexed { index, s ->
                            if (index == 0) {
                                sectionBuilder.append(s)
                            } else {
                                sectionBuilder.append(", $s")
                            }
                        }
                    } else {
                        sectionBuilder.append("No Section")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                tv_class_and_time_meet.text =
                    "Class ${liveClassModel.className} • ${liveClassModel.time}"
                // A failure while joining still reaches this line and shows whatever was appended
                // before it.
                tv_section_meet.text = sectionBuilder
                tv_url_meet.text = liveClassModel.url
            }
        }
    }

    interface OnItemTapListener {
        fun onTap(id: YoutubeLiveModel)
        fun onEdit(model: YoutubeLiveModel)
        fun onDelete(id: Int)
    }

    // The item id is the position, so ids follow positions rather than the rows' data.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Returning the position gives every row its own view type, so a holder is only reused for the
    // same position.
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
