/*
 * Lists chapters as checkboxes and tracks which ones the user marks complete, or unmarks, since
 * the last load. updateList has to be called first: it fills the rows and the ids already saved,
 * and drops earlier new marks. Each row's listener then moves ids between three collections. New
 * marks go into chapterCompeteMap. A saved id that is unchecked leaves savedArrList and goes into
 * removalList. getMarkedItems and getRemovalItems hand these live collections to the caller.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.SubjectModel

import java.util.HashMap

class AdapterSyllabusCoveredView : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val list = mutableListOf<SubjectModel>()
    /**
     * New marks keyed by chapter id; unchecking removes the key, so every stored value is true.
     */
    private val chapterCompeteMap = HashMap<String, Boolean>()
    /**
     * Ids already saved as complete, parsed as Int, and changed as saved chapters are unchecked or
     * rechecked.
     */
    private val savedArrList = mutableListOf<Int>()
    /**
     * Saved ids the user has unchecked.
     */
    private val removalList = mutableListOf<Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_teacher_syllabus_covered, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newList: List<SubjectModel>, savedList : List<Int>) {
        list.clear()
        list.addAll(newList)

        savedArrList.clear()
        savedArrList.addAll(savedList)

        // Marks from an earlier list are dropped so they cannot override the new saved states.
        chapterCompeteMap.clear()

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        list.clear()
        chapterCompeteMap.clear()

        notifyDataSetChanged()
    }

    fun getMarkedItems(): HashMap<String, Boolean> {
        return chapterCompeteMap
    }

    fun getRemovalItems(): List<Int> {
        return removalList
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(subjectModel: SubjectModel) {
            val checkBox =
                itemView.findViewById<CheckBox>(R.id.cb_is_syllabus_completed)

            // A pending mark wins over the saved state. With no entry, the row is checked when its
            // id is in savedArrList; for example, saved [4] and id "4" gives checked. toInt throws
            // on a non-numeric id.
            val isChecked = chapterCompeteMap[subjectModel.id] ?: savedArrList.contains(subjectModel.id.toInt())

            // The previous listener is detached first, so a reused row does not fire it for the
            // restored state.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = isChecked
            checkBox.text = subjectModel.subject

            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Checking a saved chapter queued for removal only cancels the removal, as it
                    // is still saved.
                    if (removalList.remove(subjectModel.id.toInt())) {
                        // Putting the id back keeps later binds of this row checked.
                        savedArrList.add(subjectModel.id.toInt())
                    } else {
                        // Only chapters that were not saved reach here, so the map holds genuinely
                        // new marks.
                        chapterCompeteMap[subjectModel.id] = isChecked
                    }

                } else {
                    // Drops a new mark, if any; a never-saved chapter then leaves no trace.
                    chapterCompeteMap.remove(subjectModel.id)
                    // Unchecking an already saved chapter queues it for removal
                    if (savedArrList.contains(subjectModel.id.toInt())) {
                        savedArrList.remove(subjectModel.id.toInt())
                        removalList.add(subjectModel.id.toInt())
                    }
                }
            }


        }
    }
}
