/*
 * Binds each live class to a row of the upcoming-class layout: labelled text fields, a coloured
 * status text, and a calendar-style month and day parsed from the date. Sections arrive as JSON
 * array text, which sectionText flattens for display. Both the status text and the row container
 * report taps through the listener with the whole model. onDelete is declared in the listener
 * interface, but this adapter does not call it.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.databinding.AdapterUpcomingClassStudentBinding
import com.jalrinix.schoolapp.test.LiveClassStudentModel
import com.jalrinix.schoolapp.utils.DATE_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_DATE_FORMAT
import org.json.JSONArray

/**
 * Lists Google Meet live classes; a tap on a row or on its status button hands the class to the
 * listener, which opens the link when the class is active (status 1).
 */
class LiveClassGoogleMeetAdapter(private val dataList: List<LiveClassStudentModel>) :
    RecyclerView.Adapter<LiveClassGoogleMeetAdapter.Item>() {

    interface OnItemTapListener {
        fun onTap(id: LiveClassStudentModel)
        fun onDelete(position: Int)
    }

    /**
     * Stays null until set, and the safe calls in bind ignore any taps before then.
     */
    private var onItemTapListener: OnItemTapListener? = null

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    inner class Item(private val binding: AdapterUpcomingClassStudentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: LiveClassStudentModel) {
            binding.tvAdCls.text = "Class: ${model.className}"
            binding.tvAdSec.text = "Section: ${sectionText(model.section)}"
            binding.tvAdChapter.text = "Chapter: ${model.chapter}"
            binding.tvAdTopic.text = "Topic: ${model.topic}"
            binding.tvAdDateTime.text = "Date: ${model.date}"
            binding.tvAdTime.text = "Time: ${model.time}"
            binding.tvAdTeacherName.text = "Teacher: ${model.teacherName}"
            // For a status other than 1 or 2, the status text and colour are not touched, so they
            // keep what the layout or the row's previous binding gave them.
            when (model.status) {
                1 -> {
                    binding.tvStatusText.text = "Active"
                    binding.tvStatusText.setTextColor(Color.GREEN)
                }
                2 -> {
                    binding.tvStatusText.text = "Inactive"
                    binding.tvStatusText.setTextColor(Color.RED)
                }
            }
            // The date is parsed with GENERIC_DATE_FORMAT and then formatted twice. If parsing
            // throws, the month and day views keep their earlier text and binding continues with
            // the remaining fields.
            try {
                val date = GENERIC_DATE_FORMAT.parse(model.date)
                binding.tvUpcomingMonthMeet.text = MONTH_DATE_FORMAT.format(date)
                binding.tvUpcomingDateMeet.text = DATE_DATE_FORMAT.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.tvChapterAndTopicMeet.text = "${model.topic} (${model.chapter})"
            binding.tvClassAndSection.text = "Class ${model.className} • ${sectionText(model.section)}"
            binding.tvClassAndTimeMeet.text = "Class ${model.className} • ${model.time}"
            binding.tvClsStartTym.text = model.time
            binding.tvClsEndTym.text = model.endTime
            binding.tvStatusText.setOnClickListener { onItemTapListener?.onTap(model) }
            binding.layContainer.setOnClickListener { onItemTapListener?.onTap(model) }
        }
    }

    /** Sections come as a JSON array string, shown comma separated; none gives "No Section". */
    private fun sectionText(section: String?): String {
        // A null, empty or whitespace-only section gives "No Section" before any parsing is tried.
        if (section.isNullOrBlank()) return "No Section"
        return try {
            // For example, ["A","B"] becomes "A, B". Text that is not a JSON array throws here,
            // and the catch returns it unchanged.
            val array = JSONArray(section)
            (0 until array.length()).joinToString(", ") { array.optString(it) }
        } catch (e: Exception) {
            section
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        return Item(AdapterUpcomingClassStudentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Item, position: Int) {
        holder.bind(dataList[position])
    }

    override fun getItemCount() = dataList.size
}
