/*
 * Shows one row per student with a comment box. "Save" passes the typed comment, the student id
 * and the section to the registered listener. "Read more" opens one shared dialog with that
 * student's performance history. The adapter keeps two lists: updateList fills both, filter
 * rebuilds the visible list from the untouched copy, and sortAdapter reorders only the visible
 * list. A later filter call therefore returns rows in their original order, not the sorted one.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentPerformanceModel
import com.jalrinix.schoolapp.teacher_module.fragment.dialog.DialogPerformanceView
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.adapter_performance_edit.view.*

class PerformanceEditAdapter(val fm: FragmentManager,private val appColor:Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null
    private val list: ArrayList<StudentPerformanceModel> = ArrayList()
    // Unfiltered copy of the last updateList data; filter always searches this list rather than
    // the visible one.
    private val persistentList: ArrayList<StudentPerformanceModel> = ArrayList()
    // A single dialog instance is shared by every row, so only one history dialog can be shown at
    // a time.
    val dialogView:DialogPerformanceView=DialogPerformanceView()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_performance_edit, parent, false)
        ).apply {
            // The tint is set once when the holder is created, not on every bind.
            itemView.read_more.setTextColor(appColor)
            itemView.save.setTextColor(appColor)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position])
    }

    override fun getItemCount() = list.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    fun updateList(newData: List<StudentPerformanceModel>) {
        list.clear()
        list.addAll(newData)
        persistentList.clear()
        persistentList.addAll(newData)
        notifyDataSetChanged()
    }

    // Any sortType other than 1, 2 or 3 leaves the order unchanged but still triggers a full
    // refresh.
    fun sortAdapter(sortType : Int){
        when(sortType){
            1->{
                if (list.size>1){
                    // Admission numbers are compared as Long values, and any that fail
                    // isLegitString count as 0 and sort first; for example, "12", "3" and a blank
                    // value sort as blank, "3", "12".
                    list.sortBy { if (isLegitString(it.admNo)) it.admNo.toLong() else 0 }
                }
            }
            2->{
                if (list.size>1){
                    list.sortBy {it.name.toLowerCase()}
                }
            }
            3->{
                if (list.size>1){
                    list.sortBy {it.section.toLowerCase()}
                }
            }
        }
        notifyDataSetChanged()
    }

    fun filter(text : String){
        if (persistentList.isNotEmpty()) {
            // The match ignores case on all three fields, and an empty text matches every row,
            // which restores the full list.
            val searchList=persistentList.filter {
                it.admNo.contains(text,true) || it.name.contains(text,true) || it.section.contains(text,true)
            }
            list.clear()
            list.addAll(searchList)
            notifyDataSetChanged()
        }
    }

    override fun getItemId(position: Int) = position.toLong()


    // Each position is its own view type, so holders are never recycled across rows and a typed
    // but unsaved comment stays with its row until another student is bound to that position.
    override fun getItemViewType(position: Int) = position

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var boundId: String? = null
        fun bindData(model: StudentPerformanceModel) {
            // The box is cleared only when this holder now shows a different student, so rebinding
            // the same student keeps the typed text.
            if (boundId != model.id) itemView.et_comment.setText("")
            boundId = model.id
            itemView.tv_idno.text = "Adm No.- " + isDisplayableString(model.admNo)
            itemView.tv_student_name.text = model.name
            itemView.tv_sec.text ="Section- " +  isDisplayableString(model.section)

            itemView.read_more.setOnClickListener {
                if (model.performanceList.isNotEmpty()){
                    // Without this check, a second quick tap would try to add the same fragment
                    // instance again.
                    if (dialogView.isAdded) return@setOnClickListener
                    val bundle= Bundle()
                    bundle.putString("name",model.name)
                    bundle.putParcelableArrayList("list",model.performanceList)
                    appDebug(model.performanceList)
                    dialogView.arguments=bundle
                    // showNow commits at once, so isAdded is already true for the next tap.
                    dialogView.showNow(fm, "dialog_view")
                }else {
                    it.context.showShortToast("No history found")
                }
            }

            itemView.save.setOnClickListener {
                // After the listener gets the comment, the box is cleared; a comment that fails
                // isLegitString only raises a toast.
                if (isLegitString(itemView.et_comment.text.toString())) {
                    onItemTapListener?.onTap(model.id,itemView.et_comment.text.toString(),model.section)
                    itemView.et_comment.setText("")
                } else
                    it.context.showShortToast("Please type comment to save")
            }

        }
    }

    interface OnItemTapListener {
        fun onTap(id: String, comment: String, section: String)
    }
}
