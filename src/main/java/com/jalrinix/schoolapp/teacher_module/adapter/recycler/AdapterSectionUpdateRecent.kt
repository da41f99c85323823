/*
 * Shows one row per student with a section spinner and records each user-made section choice,
 * keyed by student id. Each row's spinner listener is attached once in onCreateViewHolder, and
 * bindData fills the row and writes the student id into the spinner's tag. Because the listener
 * reads that tag only when it fires, it always acts for the student currently bound to the row.
 * The shared selectedSection map is written by the listener, read when rows rebind, and handed out
 * by getChangeSection.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.StudentSectionModel
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.widget.UserSpinner

class AdapterSectionUpdateRecent(
    private val dataList: List<StudentSectionModel>,
    val sectionArray: Array<String>,
    val onSectionChangeListener: (String, String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Student id -> chosen section index, filled only by user selections
    private val selectedSection = HashMap<String, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_section_update, parent, false)
        view.findViewById<UserSpinner>(R.id.spinner_student_section)
            .setOnItemSelectedListener(object : UserSpinner.OnItemSelectedListener{
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view1: View,
                    pos: Int,
                    l: Long,
                    userSeleted: Boolean,
                ) {
                    // Only selections flagged as user-made are stored and reported, so selections
                    // set through setSelectionProgrammatically in bindData are not recorded
                    // through this branch.
                    if(userSeleted) {
                        // A repeated choice for the same student overwrites the earlier index, so
                        // the map keeps one entry per student.
                        selectedSection.put(view.findViewById<UserSpinner>(R.id.spinner_student_section).tag.toString(),pos)
                        // The callback receives the student id and the section name at that index
                        // rather than the index itself.
                        onSectionChangeListener.invoke(view.findViewById<UserSpinner>(R.id.spinner_student_section).tag.toString(),sectionArray[pos])
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }
            })

        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (holder as Item)
        item.bindData(dataList[position])
    }

    override fun getItemCount() = dataList.size

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: StudentSectionModel) {
            itemView.findViewById<TextView>(R.id.tv_idno).text ="Adm No.- ${isDisplayableString(model.admNo)}"
            itemView.findViewById<TextView>(R.id.tv_student_name).text= "Name- ${isDisplayableString(model.name)}"
            itemView.findViewById<TextView>(R.id.tv_student_father_name).text= "Father Name- ${isDisplayableString(model.fname)}"
            itemView.findViewById<TextView>(R.id.tv_student_roll).text= "Roll No.- ${isDisplayableString(model.rollNo)}"
            // The tag carries the student id for the selection listener
            itemView.findViewById<UserSpinner>(R.id.spinner_student_section).tag = model.id.toString()
            itemView.findViewById<UserSpinner>(R.id.spinner_student_section).adapter= BookTypeSpinnerAdapter(itemView.context, sectionArray)
            // A stored choice takes priority over the model's section, so scrolling a row away and
            // back keeps the user's pick. Without one, indexOf gives the section's position in
            // sectionArray, or -1 if the model's section is not in the array.
            itemView.findViewById<UserSpinner>(R.id.spinner_student_section).setSelectionProgrammatically(selectedSection[model.id.toString()]?:sectionArray.indexOf(model.section))
        }
    }

    /**
     * This returns the live map, so later selections keep showing up in the caller's reference.
     */
    fun getChangeSection() = selectedSection

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView never hands one position's holder to a
     * different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
