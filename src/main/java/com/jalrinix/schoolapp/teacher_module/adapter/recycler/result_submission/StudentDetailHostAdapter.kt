/*
 * Shows one card per student, with a header of identity fields and a nested three-column grid of
 * subject marks whose child adapter is chosen by resultPattern. updateList must be called first,
 * because it fills the student list, both subject lists and the stored marks. filter and
 * sortAdapter only reorder or subset mainList, while persistentList keeps the full list. Child
 * adapters report typed or erased marks through editTextUpdateListener into markEditMap.
 * updateList does not clear markEditMap, so those edits override stored marks every time a row is
 * bound again.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_submission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.MarkModel
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.model.SubjectModelMP
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Locale

class StudentDetailHostAdapter(
    private val textDrawable: TextDrawable,
    private val maxNum: Int,
    private val onMarkChangeListener: OnMarkChangeListener,
    private val resultPattern: Int
) : RecyclerView.Adapter<StudentDetailHostAdapter.ViewHolder>() {

    /**
     * Rows currently displayed, after any filter or sort; adapter positions index into it.
     */
    private val mainList = ArrayList<StudentModel>()
    private val subjectList = ArrayList<SubjectModel>()
    private val subjectListMP = ArrayList<SubjectModelMP>()
    private val markMap = HashMap<String, ArrayList<MarkModel>>()
    /**
     * Unfiltered copy from the last updateList; filter rebuilds mainList from it.
     */
    private val persistentList = ArrayList<StudentModel>()
    /**
     * Student id to (subject tag to typed mark string).
     */
    private val markEditMap = HashMap<String, HashMap<String, String>>()

    /* COLLECTS MARKS EDITED IN CHILD ADAPTERS, KEYED BY STUDENT ID AND SUBJECT TAG */
    private val editTextUpdateListener = object : EditTextUpdateListener {
        override fun onInsert(studentId: String, subjectTag: String, mark: String, maxMark: Int) {
            // A student with no map yet gets one already holding this mark. The put below then
            // writes the same pair again, or adds or replaces the tag in an existing map.
            markEditMap[studentId] = markEditMap[studentId] ?: hashMapOf(subjectTag to mark)
            markEditMap[studentId]!!.apply { put(subjectTag, mark) }
        }

        override fun onEraseValue(studentId: String, tag: String) {
            // An unknown student id leaves m null, so nothing is removed.
            val m = markEditMap[studentId] ?: null
            m?.apply {
                remove(tag)
                // Dropping the emptied entry keeps the containsKey check in bindData false for
                // students with no remaining edits.
                if (m.isEmpty()) markEditMap.remove(studentId)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each bind builds a new layout manager and child adapter from the current maps.
         */
        fun bindData(model: StudentModel, position: Int) {

            /*HEADER*/
            with(itemView) {
                /* NAME AND ROLL NO */
                findViewById<TextView>(R.id.tv_adm).text =
                    "Name : ${isDisplayableString(model.name)}".getColoredText(7)

                findViewById<TextView>(R.id.tv_student_name).text =
                    "Roll No : ${isDisplayableString(model.rollNumber)}".getColoredText(10)

                /* FATHER NAME AND ADM NO */
                findViewById<TextView>(R.id.tv_fname).text =
                    "Fname : ${isDisplayableString(model.fatherName)}".getColoredText(8)

                findViewById<TextView>(R.id.tv_roll_number).text =
                    "Adm No : ${isDisplayableString(model.admNo)}".getColoredText(9)

                /*SETTING ADAPTER FOR RECYCLER VIEW*/
                val manager = GridLayoutManager(context, 3)
                // Prefetches two grid cells when this nested grid scrolls into view.
                manager.initialPrefetchItemCount = 2
                findViewById<RecyclerView>(R.id.rv_child).apply {

                    setHasFixedSize(true)

                    layoutManager = manager

                    // Both maps stay empty when the student has no stored marks. If a subject
                    // appears twice, toMap keeps the last entry.
                    val subjectMark = HashMap<String, String>()
                    val subjectEditability = HashMap<String, Boolean>()
                    if (markMap.containsKey(model.id)) {
                        val result = markMap.getValue(model.id)

                        /* INITIALIZING MAP FOR BINDING OBTAINED MARK WITH SUBJECT CODE*/
                        subjectMark.putAll(result.map { it.subject to it.obtainedMark }.toMap())

                        /* INITIALIZING MAP FOR BINDING EDITABILITY WITH SUBJECT CODE */
                        subjectEditability.putAll(result.map { it.subject to it.isEditable }
                            .toMap())
                    }

                    /* EDITED MARKS OVERRIDE THE STORED ONES */
                    if (markEditMap.containsKey(model.id)) {
                        // For example, a stored "45" and an edited "50" for the same tag give the
                        // child "50".
                        markEditMap[model.id]?.apply { subjectMark.putAll(this) }
                    }

                    // A value of 1 uses subjectList, maxNum and editability flags, and 2 uses
                    // subjectListMP. Any other value assigns no child adapter.
                    when (resultPattern) {
                        1 -> {
                            val adapter = SubjectChildAdapterCBSE(
                                subjectList, subjectMark, textDrawable,
                                maxNum, onMarkChangeListener, position, model,
                                editTextUpdateListener, subjectEditability
                            )

                            // This is set before assignment because RecyclerView rejects the
                            // change once the adapter has observers.
                            adapter.setHasStableIds(true)
                            this.adapter = adapter
                        }

                        2 -> {
                            val adapter = SubjectChildAdapterMP(
                                subjectListMP, subjectMark,
                                onMarkChangeListener, position, model,
                                editTextUpdateListener
                            )
                            adapter.setHasStableIds(true)
                            this.adapter = adapter
                        }
                    }
                }
            }
        }
    }

    /**
     * Types 1, 2 and 3 sort by lowercase name, roll number and admission number, and other values
     * only refresh. A non-numeric number throws during toInt or toLong, which is caught and shown
     * as a toast.
     */
    fun sortAdapter(sortType: Int, appContext: Context) {
        try {
            when (sortType) {
                1 -> {
                    if (mainList.size > 1) mainList.sortBy { student ->
                        student.name.lowercase(
                            Locale.getDefault()
                        )
                    }
                }
                // Strings that are not legit map to 0 and sort first; for example, roll numbers
                // "10", "2" and "" give keys 10, 2 and 0, so the order is "", "2", "10".
                2 -> if (mainList.size > 1) mainList.sortBy { if (isLegitString(it.rollNumber)) it.rollNumber.toInt() else 0 }
                3 -> if (mainList.size > 1) mainList.sortBy {
                    if (isLegitString(it.admNo)) it.admNo.toLong() else 0L
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(appContext, "Unable to sort data because of data inconsistency")
        }
    }

    /**
     * Replaces the students, both subject lists and the stored marks, and resets any filter.
     */
    fun updateList(
        newList: List<StudentModel>,
        newMarkMap: HashMap<String, ArrayList<MarkModel>>,
        subList: ArrayList<SubjectModel>,
        subListMP: ArrayList<SubjectModelMP>
    ) {
        mainList.clear();mainList.addAll(newList)
        persistentList.clear();persistentList.addAll(newList)
        subjectList.clear();subjectList.addAll(subList)
        subjectListMP.clear()
        subjectListMP.addAll(subListMP)
        markMap.clear()
        markMap.putAll(newMarkMap)
        notifyDataSetChanged()
    }

    /**
     * Matching is a case-insensitive substring test on four fields. An empty text matches
     * everyone, which restores the full list in its original order and drops any sort.
     */
    fun filter(text: String) {
        mainList.apply {
            clear()
            addAll(persistentList.filter {
                it.name.contains(text, true) ||
                        it.admNo.contains(text, true) ||
                        it.rollNumber.contains(text, true) ||
                        it.fatherName.contains(text, true)
            })
        }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_student_detail_host, parent, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bindData(mainList[position], position)

    override fun getItemCount() = mainList.size

    /**
     * Ids follow positions, so after a sort or filter one id can refer to a different student.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position gets its own view type, so a recycled holder is reused only at its own
     * position.
     */
    override fun getItemViewType(position: Int): Int = position

}
