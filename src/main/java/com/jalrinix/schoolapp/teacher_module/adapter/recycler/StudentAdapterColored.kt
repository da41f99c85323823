/*
 * Shows a list of students, each with an attendance checkbox, and turns a row's background red
 * when that student is marked. updateAdapter loads both the shown list and a master copy. filter
 * and resetSearch rebuild the shown list from that copy, and sortAdapter reorders it in place.
 * Checkbox changes are stored by student id in checkMarkMap and passed to OnItemTapListener.
 * updateHolidayData has to run before rows are created, because only onCreateViewHolder reads the
 * holiday and day values.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import org.apache.commons.lang3.math.NumberUtils

/**
 * The constructor list is the list that is displayed, and it is cleared and refilled in place, so
 * the caller's ArrayList changes along with it.
 */
class StudentAdapterColored(
    private val list: ArrayList<StudentModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Master copy that filter searches and resetSearch restores from; filtering never changes it.
     */
    private val allList = arrayListOf<StudentModel>()
    /**
     * Checkbox states set in this session, keyed by student id; bindData gives them priority over
     * attendanceList.
     */
    val checkMarkMap = mutableMapOf<String, Boolean>()
    val attendanceList = arrayListOf<String>()
    /**
     * Set to true for every id passed in attList and changed by later edits to those ids;
     * updateAdapter adds entries but never removes old ones.
     */
    val alreadyMarkedMap = mutableMapOf<String, Boolean>()
    private var holidayReason = ""
    private var dayName = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_student_list_colored, parent, false)

        val tvHoliday =
            itemView.findViewById<TextView>(com.jalrinix.vvrs.R.id.tv_holiday_indicator)
        val checkBox = itemView.findViewById<CheckBox>(com.jalrinix.vvrs.R.id.check)

        // The match ignores case, so "SUNDAY" and "sunday" both count.
        val isSunday = dayName.equals("Sunday", ignoreCase = true)

        // On a holiday or a Sunday the checkbox is hidden and a letter badge is shown instead,
        // with "S" taking precedence over "H" when both apply.
        if (holidayReason.isLegitString() || isSunday) {
            checkBox.visibility = View.GONE
            tvHoliday.visibility = View.VISIBLE
            if (isSunday) {
                tvHoliday.text = "S"
            } else {
                tvHoliday.text = "H"
            }
        } else {
            checkBox.visibility = View.VISIBLE
            tvHoliday.visibility = View.GONE
        }

        return Item(itemView)
    }

    override fun getItemCount(): Int = list.size
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Because the view type is the position, a holder is reused only for its own position, so the
     * badge setup above is done separately for each position.
     */
    override fun getItemViewType(position: Int): Int = position
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // onCreateViewHolder only returns Item, so this cast holds.
        val rec: Item = holder as Item
        rec.bindData(item)
    }

    /**
     * Only stores the values and does not notify, so rows that already exist keep their current
     * badge state.
     */
    fun updateHolidayData(holidayRsn: String, dayNm: String) {
        holidayReason = holidayRsn
        dayName = dayNm
    }

    /**
     * checkMarkMap is not cleared here, so taps from an earlier load still override attList for
     * the same ids.
     */
    fun updateAdapter(newList: List<StudentModel>, attList: List<String>) {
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

    /**
     * 1 sorts by name, 2 by roll number, 3 by admission number; any other value only refreshes the
     * list.
     */
    fun sortAdapter(sortType: Int) {
        try {
            when (sortType) {
                1 -> {
                    list.sortWith { item1, item2 ->
                        val element1 = item1.name.lowercase()
                        val element2 = item2.name.lowercase()
                        // Names that are not legit strings sort last
                        when {
                            element1 == element2 -> 0
                            !element1.isLegitString() -> 1
                            !element2.isLegitString() -> -1
                            else -> element1.compareTo(element2)
                        }
                    }
                }


                2 -> {
                    if (list.size > 1) {
                        list.sortBy {
                            // Rolls that are not numeric go last; "1.5" passes isNumber but
                            // toIntOrNull returns null, so it also maps to Int.MAX_VALUE, which
                            // orders "3", "12", "A1" as 3, 12, then last.
                            if (it.rollNumber.isLegitString() && NumberUtils.isNumber(it.rollNumber)) {
                                it.rollNumber.toIntOrNull() ?: Int.MAX_VALUE
                            } else {
                                Int.MAX_VALUE
                            }
                        }
                    }
                }


                3 -> {
                    if (list.size > 1) {
                        list.sortBy {
                            if (it.admNo.isLegitString() && NumberUtils.isNumber(it.admNo)) {
                                // Admission numbers use Long keys with the same fallback; sortBy
                                // is stable, so entries that go last keep their relative order.
                                it.admNo.toLongOrNull() ?: Long.MAX_VALUE
                            } else {
                                Long.MAX_VALUE
                            }
                        }
                    }
                }
            }

            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Matches the text against name or admission number, ignoring case; an empty text matches
     * every student, since contains("") is true.
     */
    fun filter(text: String) {
        val list = allList.filter {
            it.name.contains(text, ignoreCase = true) || it.admNo.contains(
                text,
                ignoreCase = true
            )
        }
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    fun resetSearch() {
        this.list.clear()
        this.list.addAll(allList)
        notifyDataSetChanged()
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    inner class Item(private val v: View) : RecyclerView.ViewHolder(v) {

        fun bindData(studentModel: StudentModel) {
            v.findViewById<TextView>(R.id.tv_student_name).text =
                "Name-${studentModel.name}"
            v.findViewById<TextView>(R.id.tv_adm).text = "Adm No-${studentModel.admNo}"
            v.findViewById<TextView>(R.id.tv_roll).text =
                "Fname-${studentModel.fatherName}"
            v.findViewById<TextView>(R.id.tv_father).text =
                "Roll No-${studentModel.rollNumber.isDisplayableString()}"
            // Precedence: a state tapped in this session, then presence in attendanceList,
            // otherwise unchecked.
            if (checkMarkMap.containsKey(studentModel.id)) {
                v.findViewById<CheckBox>(R.id.check)
                    .isChecked = checkMarkMap.get(studentModel.id) ?: false
            } else if (attendanceList.contains(studentModel.id)) {
                v.findViewById<CheckBox>(R.id.check)
                    .isChecked = true

            } else {
                v.findViewById<CheckBox>(R.id.check)
                    .isChecked = false

            }

            // While a holiday reason is set, this bind attaches no tap or check listeners.
            if (holidayReason.isLegitString()) {
                holidayReason.equals("H", ignoreCase = true)
            } else {
                // Tapping anywhere on the row toggles the checkbox, which fires the change
                // listener below.
                v.setOnClickListener {
                    v.findViewById<CheckBox>(R.id.check)
                        .apply {
                            isChecked =
                                !v.findViewById<CheckBox>(R.id.check).isChecked
                        }
                }
                v.findViewById<CheckBox>(R.id.check)
                    .setOnCheckedChangeListener { buttonView, isChecked ->
                        if (buttonView.isShown) {
                            checkMarkMap[studentModel.id] = isChecked
                            onItemTapListener?.onAbsentSelected(studentModel, isChecked)
                          // For ids that came in through attList, the edit is also reported as an
                          // update, and alreadyMarkedMap follows it, so unchecking such a student
                          // clears the red tint.
                          if (attendanceList.contains(studentModel.id)) {
                                onItemTapListener?.onEntryUpdate(studentModel, isChecked)
                                alreadyMarkedMap[studentModel.id] = isChecked
                            }

                            // Rebinds the row so the background below reflects the new state.
                            notifyItemChanged(this.adapterPosition)
                        }


                    }
            }
            // Red if either map holds true; for example, an id from attList that is then unchecked
            // has false in both maps and gets the plain background.
            if (checkMarkMap[studentModel.id] == true || alreadyMarkedMap[studentModel.id] == true) {
                v.findViewById<LinearLayout>(R.id.ll_student_list_host)
                    .setBackgroundResource(R.drawable.rect_box_student_colored_red)
            } else {
                v.findViewById<LinearLayout>(R.id.ll_student_list_host)
                    .setBackgroundResource(R.drawable.rect_box_student_colored)

            }


        }

    }

    /**
     * onAbsentSelected fires on every recorded change, and onEntryUpdate fires as well only for
     * ids that are in attendanceList.
     */
    interface OnItemTapListener {
        fun onAbsentSelected(model: StudentModel, isChecked: Boolean)
        fun onEntryUpdate(model: StudentModel, isChecked: Boolean)
    }


}
