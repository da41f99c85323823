/*
 * Shows students with photo, name and admission number and a check box for picking them, and
 * reports every selection change to one listener. addItems fills both the shown list and
 * persistentList. searchStudent and resetList rebuild only the shown list from persistentList. A
 * box tap writes the new state into the model and into the persistentList entry with the same
 * idno, so picks survive a search and its reset.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentByTypeModel

class AdapterStudentListAdmin :
    RecyclerView.Adapter<AdapterStudentListAdmin.ItemView>() {
    /**
     * Set from the parent's context when a view is created; until then bindView loads no photo.
     */
    private var glideImageService: RequestManager? = null
    private val dataList: MutableList<StudentByTypeModel> = mutableListOf()
    private val persistentList: MutableList<StudentByTypeModel> = mutableListOf()
    private var selectionListener: ((StudentByTypeModel, isSelected: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemView {
        this.glideImageService = Glide.with(parent.context)
        return ItemView(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_student_list_admin_circular, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemView, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun addItems(list: List<StudentByTypeModel>) {
        dataList.clear()
        dataList.addAll(list)

        persistentList.clear()
        persistentList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Changes only the shown list, so after a search only the matching students change. The
     * listener fires once per student.
     */
    fun selectAllStudent(selectionFlag: Boolean) {
        dataList.forEach {
            it.isSelected = selectionFlag
            selectionListener?.invoke(it, selectionFlag)
        }
        notifyDataSetChanged()
    }

    fun setStudentSelectionListener(action: (StudentByTypeModel, isSelected: Boolean) -> Unit) {
        selectionListener = action
    }

    inner class ItemView(item: View) : RecyclerView.ViewHolder(item) {
        fun bindView(model: StudentByTypeModel) {
            glideImageService?.load(model.photo)
                ?.error(R.drawable.ic_student_60dp)
                ?.into(itemView.findViewById<CircularImageView>(R.id.civ_student_photo))

            itemView.findViewById<TextView>(R.id.tv_student_name_admin_circular).text = model.name
            itemView.findViewById<TextView>(R.id.tv_student_admission_num_admin_circular).text =
                model.admissionNumber

            // Removes the listener left by the row's earlier model before setting isChecked;
            // otherwise that old listener would fire and mark the previous student.
            itemView.findViewById<CheckBox>(R.id.cb_student_selection_admin_circular)
                .setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.cb_student_selection_admin_circular).isChecked =
                model.isSelected

            itemView.findViewById<CheckBox>(R.id.cb_student_selection_admin_circular)
                .setOnCheckedChangeListener { _, isChecked ->
                    model.isSelected = isChecked
                    selectionListener?.invoke(model, isChecked)

                    // Matches by idno so the full list keeps this choice when the search is reset.
                    val selectedModel = persistentList.find {
                        it.idno == model.idno
                    }
                    selectedModel?.isSelected = isChecked
                }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a row view is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Case-insensitive match on name or admission number: text ab keeps a student named Abbas or
     * one numbered AB12, and empty text keeps everyone.
     */
    fun searchStudent(text: String){
        val studentList: MutableList<StudentByTypeModel> = mutableListOf()
        persistentList.forEach {
            if (it.name.contains(text, true) || it.admissionNumber.contains(text, true)){
                studentList.add(it)
            }
        }
        dataList.clear()
        dataList.addAll(studentList)
        notifyDataSetChanged()
    }

    fun resetList(){
        dataList.clear()
        dataList.addAll(persistentList)
        notifyDataSetChanged()
    }
}
