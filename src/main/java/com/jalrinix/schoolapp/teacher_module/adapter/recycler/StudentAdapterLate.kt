/*
 * Shows a student roster for late-attendance marking, with one row per student offering present,
 * absent and late choices unless the day is a holiday or Sunday. The caller should call
 * updateHolidayData before rows are created, then load students and already-marked ids through
 * updateAdapter. list holds the rows on screen, while allList keeps the full load so that filter
 * and resetSearch can rebuild list from it. Choices are stored in checkMarkMap and reported
 * through OnItemTapListener, and sortAdapter reorders list in place.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import org.apache.commons.lang3.math.NumberUtils

class StudentAdapterLate(private val list: ArrayList<StudentModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Full copy of the last loaded roster. filter searches this rather than list, so each new
     * search starts from every student.
     */
    private val allList = arrayListOf<StudentModel>()

    /**
     * Maps a student id to true when the student is marked absent in this session, and to false
     * when marked present or late.
     */
    private val checkMarkMap = LinkedHashMap<String, Boolean>()
    private val attendanceList = arrayListOf<String>()
    /**
     * Ids from updateAdapter's attList. Entries are only ever added, so ids from an earlier load
     * stay marked.
     */
    private val alreadyMarkedMap = LinkedHashMap<String, Boolean>()
    private var holidayReason = ""
    private var dayName = ""

    /**
     * Recomputed in every onCreateViewHolder and read by bindData, so holiday data set after rows
     * exist does not reach those rows.
     */
    private var isNonWorkingDays = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_late, parent, false)
        // The day counts as non-working when isLegitString accepts the holiday reason or the day
        // name equals "Sunday" in any letter case.
        val isSunday: Boolean = dayName.equals("Sunday", true)
        isNonWorkingDays = isLegitString(holidayReason) || isSunday
        if (isNonWorkingDays) {
            // Holidays and Sundays hide the attendance choices and get a colored row
            view.findViewById<RadioGroup>(R.id.rg_student_attendance_late).visibility = View.GONE
            // Sunday rows get the brown tone and other non-working rows the blue one.
            view.findViewById<LinearLayout>(R.id.ll_student_list_host).setBackgroundColor(Color.parseColor(if (isSunday) "#8D6E63" else "#368ecd"))
        } else {
            view.findViewById<RadioGroup>(R.id.rg_student_attendance_late).visibility = View.VISIBLE
        }
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as Item
        // Binds from list, which filter, resetSearch and sortAdapter change in place.
        val model = list[position]
        view.bindData(model)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateHolidayData(holidayRsn: String, dayNm: String) {
        this.holidayReason = holidayRsn
        this.dayName = dayNm
    }

    /**
     * Replaces both list and allList with newList, so any active search or sort order is dropped.
     */
    fun updateAdapter(newList: List<StudentModel>, attList: ArrayList<String>) {
        this.list.clear()
        this.list.addAll(newList)
        this.allList.clear()
        this.allList.addAll(newList)
        this.attendanceList.clear()
        this.attendanceList.addAll(attList)
        attList.forEach {
            alreadyMarkedMap[it] = true
        }
        notifyDataSetChanged()
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(studentModel: StudentModel) {

            itemView.findViewById<TextView>(R.id.tv_student_name).text = "${studentModel.name} S/O ${studentModel.fatherName}"
            itemView.findViewById<TextView>(R.id.tv_adm).text = "Adm No : ${studentModel.admNo}"
            itemView.findViewById<TextView>(R.id.tv_roll).text = "Roll No : ${isDisplayableString(studentModel.rollNumber)}"

            val isHoliday = isLegitString(holidayReason)
            val isSunday = holidayReason.equals("H",true)

            if (!isNonWorkingDays) {
                // The listener is set again on every bind so that a reused row reports for the
                // student bound now.
                itemView.findViewById<RadioGroup>(R.id.rg_student_attendance_late).setOnCheckedChangeListener { group, checkedId ->
                    when (checkedId) {
                        // Present clears the absent flag and passes false to both callbacks.
                        R.id.rg_student_att_present -> {
                            itemView.findViewById<LinearLayout>(R.id.ll_student_list_host).setBackgroundResource(R.drawable.rect_box_student_colored)
                            checkMarkMap[studentModel.id] = false
                            onItemTapListener?.onAbsentSelected(studentModel, false)
                            onItemTapListener?.onEntryUpdate(studentModel, false)
                        }

                        R.id.rg_student_att_absent -> {
                            itemView.findViewById<LinearLayout>(R.id.ll_student_list_host).setBackgroundResource(R.drawable.rect_box_student_colored_red)
                            checkMarkMap[studentModel.id] = true
                            onItemTapListener?.onEntryUpdate(studentModel, true)
                            onItemTapListener?.onAbsentSelected(studentModel, true)
                        }

                        // Late passes false to onAbsentSelected but true to onEntryUpdate. The
                        // listener can therefore tell late apart by the pair (false, true).
                        R.id.rg_student_att_late -> {
                            itemView.findViewById<LinearLayout>(R.id.ll_student_list_host).setBackgroundResource(R.drawable.rect_box_student_late)
                            checkMarkMap[studentModel.id] = false
                            onItemTapListener?.onAbsentSelected(studentModel, false)
                            onItemTapListener?.onEntryUpdate(studentModel, true)
                        }
                    }
                }

                // Restores the background on rebind. It is red for an absent mark in this session
                // or an id from attList, and the normal box otherwise, which includes late rows.
                if (checkMarkMap[studentModel.id] == true || alreadyMarkedMap[studentModel.id] == true) {
                    itemView.findViewById<LinearLayout>(R.id.ll_student_list_host).setBackgroundResource(R.drawable.rect_box_student_colored_red)
                } else {
                    itemView.findViewById<LinearLayout>(R.id.ll_student_list_host).setBackgroundResource(R.drawable.rect_box_student_colored)
                }
            }
        }
    }

    /**
     * A sortType of 1 sorts by name, 2 by roll number and 3 by admission number. Any other value
     * leaves the order as it is but still notifies. Exceptions are printed and swallowed.
     */
    fun sortAdapter(sortType: Int) {
        try {
            when (sortType) {
                1 -> list.sortWith { o1, o2 ->
                    if (!o1.name.lowercase().equals(o2.name.lowercase())) {
                        return@sortWith when {
                            !isLegitString(o1.name.lowercase()) -> 1
                            !isLegitString(o2.name.lowercase()) -> -1
                            else -> {
                                compareValues(o1.name.lowercase(), o2.name.lowercase())
                            }
                        }
                    } else 0
                }
                // Numeric roll numbers sort ascending and all others go to the end. For example,
                // "12", "3", "A" becomes "3", "12", "A". sortBy is stable, so equal keys keep
                // their order.
                2 -> if (list.size > 1) {
                    list.sortBy { item ->
                        if (isLegitString(item.rollNumber).and(NumberUtils.isNumber(item.rollNumber)))
                            // A numeric string outside the Int range or with a decimal point
                            // sorts last as well.
                            item.rollNumber.toIntOrNull() ?: Int.MAX_VALUE
                        else Int.MAX_VALUE
                    }
                }
                3 -> if (list.size > 1) {
                    list.sortBy { item ->
                        if (isLegitString(item.admNo).and(NumberUtils.isNumber(item.admNo)))
                            // Uses Long so that admission numbers beyond the Int range still sort
                            // by value.
                            item.admNo.toLongOrNull() ?: Long.MAX_VALUE
                        else Long.MAX_VALUE
                    }
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses a holder from one position
     * at another. This makes onCreateViewHolder run per position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Case-insensitive substring match on name or admission number across allList.
     */
    fun filter(text: String) {
        val filteredList = ArrayList<StudentModel>()
        this.allList.forEach { item ->
            if (item.name.contains(text, true) || item.admNo.contains(text, true)) filteredList.add(item)
        }
        list.clear()
        list.addAll(filteredList)
        notifyDataSetChanged()
    }

    fun resetSearch() {
        list.clear()
        list.addAll(allList)
        notifyDataSetChanged()
    }

    private var onItemTapListener: OnItemTapListener? = null

    /**
     * onEntryUpdate gets true for absent or late, while onAbsentSelected gets true only for
     * absent.
     */
    interface OnItemTapListener {
        fun onEntryUpdate(model: StudentModel, isChecked: Boolean)
        fun onAbsentSelected(model: StudentModel, isChecked: Boolean)
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }
}
