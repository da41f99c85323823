/*
 * Lists students from a list that the adapter owns and changes in place. updateList replaces its
 * content, sortAdapter reorders it, and both redraw every row. Each row's spinner shows a
 * placeholder followed by the house names, and starts at the house stored in the student's medium
 * field. A new pick is written back into medium before onSelect is called.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.test.HouseColorCodeModel
import com.jalrinix.schoolapp.test.StudentClassModel
import com.jalrinix.schoolapp.utils.isLegitString
import org.apache.commons.lang3.math.NumberUtils

/**
 * One row per student with a house spinner; a house picked by the user is kept on the row and
 * reported to onSelect with the student's idno.
 */
class AdapterHouseColorStudentList(
    private val list: MutableList<StudentClassModel>,
    houseCodes: Array<HouseColorCodeModel>?,
    private val onSelect: (Int, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index 0 is the placeholder, so house names start at index 1. With null houseCodes, only the
     * placeholder remains.
     */
    private val houses = listOf("Select house") + (houseCodes?.map { it.name } ?: emptyList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_house_color_student_list, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    fun updateList(newList: List<StudentClassModel>) {
        // The constructor's list object itself is cleared and refilled, so any other holder of
        // that object sees the new content.
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    /** 1 by name, 2 by roll number, 3 by admission number; non-numeric numbers go last. */
    fun sortAdapter(sortType: Int) {
        // Any other sortType leaves the order as it is but still redraws.
        when (sortType) {
            1 -> list.sortBy { it.name.lowercase() }
            // Roll numbers that fail isLegitString or are not numeric map to Double.MAX_VALUE and
            // land at the end. sortBy is stable, so they keep their previous order among
            // themselves. Numbers compare as values, not text: 10, 2, A1 sorts to 2, 10, A1.
            2 -> list.sortBy { if (it.rollNo.isLegitString() && NumberUtils.isNumber(it.rollNo)) it.rollNo.toDoubleOrNull() ?: Double.MAX_VALUE else Double.MAX_VALUE }
            3 -> list.sortBy { if (it.admNo.isLegitString() && NumberUtils.isNumber(it.admNo)) it.admNo.toDoubleOrNull() ?: Double.MAX_VALUE else Double.MAX_VALUE }
        }
        notifyDataSetChanged()
    }

    inner class Item(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: StudentClassModel) {
            // The serial number follows the current order, so it changes after a sort.
            itemView.findViewById<TextView>(R.id.tv_student_sn_house).text = (adapterPosition + 1).toString()
            itemView.findViewById<TextView>(R.id.tv_student_name_house).text = model.name
            itemView.findViewById<TextView>(R.id.tv_student_fname_house).text = model.fname
            itemView.findViewById<TextView>(R.id.tv_student_admno_house).text = model.admNo
            itemView.findViewById<TextView>(R.id.tv_student_rollno_house).text = model.rollNo
            val spinner = itemView.findViewById<Spinner>(R.id.spin_house)
            // The old listener is detached before the adapter and selection are set, so those
            // calls do not report through the previous student's listener.
            spinner.onItemSelectedListener = null
            spinner.adapter = BookTypeSpinnerAdapter(itemView.context, houses.toTypedArray())
            // A medium that is not among the houses gives indexOf −1, which is coerced to 0, the
            // placeholder.
            spinner.setSelection(houses.indexOf(model.medium).coerceAtLeast(0), false)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Picking the placeholder or the house already stored reports nothing. This
                    // also absorbs a selection callback that repeats the bound value.
                    if (position == 0 || houses[position] == model.medium) return
                    // The model is updated before onSelect, so a later rebind shows the new house.
                    model.medium = houses[position]
                    onSelect(model.idno, houses[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }
}
