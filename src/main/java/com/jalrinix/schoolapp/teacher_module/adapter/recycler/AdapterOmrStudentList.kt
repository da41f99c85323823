/*
 * Lists students for OMR scanning, one row each with serial number, name, fname, admission number,
 * roll number and a scan button. Tapping the scan button passes the student's idno as a string to
 * onItemClickListener. The adapter changes its mutable list only in place: updateList replaces the
 * contents and sortAdapter reorders them. Both then call notifyDataSetChanged, so every row
 * rebinds and the serial numbers follow the new order.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.StudentClassModel
import com.jalrinix.schoolapp.utils.isLegitString
import org.apache.commons.lang3.math.NumberUtils

class AdapterOmrStudentList(private val list:MutableList<StudentClassModel>, private val appColor:Int, private val onItemClickListener: (String)->Unit):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_omr_student_list, parent, false)
        view.findViewById<TextView>(R.id.tv_omr_scan_button).setBackgroundColor(appColor)
        if (localArray.size() != 0){
            localArray.clear()
        }
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateList(newData:List<StudentClassModel>){
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }

    private val localArray = SparseIntArray()
    // 1 = admission no., 2 = name, 3 = roll no.; non-numeric numbers go last
    fun sortAdapter(sortType:Int) {

        // Any other sortType leaves the order unchanged but still rebinds all rows.
        when (sortType){
            1 -> {
                if (list.size > 1) {
                    // Example: admission numbers "12", "3" and "A7" sort as 3, 12, A7. A value
                    // that NumberUtils.isNumber accepts but toLongOrNull rejects, such as "1.5",
                    // also maps to Long.MAX_VALUE. sortBy is stable, so such rows keep their
                    // relative order at the end.
                    list.sortBy { it.admNo.let { adm -> if (adm != null && adm.isLegitString() && NumberUtils.isNumber(adm)) adm.toLongOrNull() ?: Long.MAX_VALUE else Long.MAX_VALUE } }
                }
            }
            2 -> {
                if (list.size > 1) {
                    // Names are compared in lower case, so "bob" and "Alice" sort as Alice, bob.
                    list.sortBy { it.name.toLowerCase() }
                }
            }
            3 -> {
                if (list.size > 1) {
                    // Roll numbers use Int keys, so a numeric roll number beyond Int range falls
                    // back to Int.MAX_VALUE and sorts with the non-numeric ones.
                    list.sortBy { it.rollNo.let { roll -> if (roll != null && roll.isLegitString() && NumberUtils.isNumber(roll)) roll.toIntOrNull() ?: Int.MAX_VALUE else Int.MAX_VALUE } }
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }



    inner class Item(view:View):RecyclerView.ViewHolder(view){
        fun bindView(model: StudentClassModel) {
            with(itemView){
                // The serial number comes from adapterPosition, so after sorting it shows the
                // displayed order, not a value stored on the student.
                findViewById<TextView>(R.id.tv_student_sn_house).text = "${adapterPosition+1}"
                findViewById<TextView>(R.id.tv_student_name_house).text = model.name
                findViewById<TextView>(R.id.tv_student_fname_house).text = model.fname
                findViewById<TextView>(R.id.tv_student_admno_house).text = model.admNo
                findViewById<TextView>(R.id.tv_student_rollno_house).text = model.rollNo
                findViewById<TextView>(R.id.tv_omr_scan_button).setOnClickListener {
                    onItemClickListener(model.idno.toString())
                }

            }

        }
    }

}
