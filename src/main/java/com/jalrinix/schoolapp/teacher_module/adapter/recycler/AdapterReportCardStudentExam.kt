/*
 * Shows students' report-card rows in a RecyclerView that can be searched and sorted. Each row has
 * labels for name, roll number, father and admission number, plus four editable fields for
 * attendance and teacher remarks in two terms. setData fills both the visible list and a full
 * copy; searchStudent filters the copy into the visible list, and sortAdapter reorders only the
 * visible list. Text typed into a focused field is stored in markMap under a tag made from the
 * model id and field name, then passed to the registered listener; binding reads markMap before
 * the model, so edits reappear when rows are rebound or refiltered.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.ReportCardModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.java.Logging

class AdapterReportCardStudentExam : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows actually shown; getItemCount and onBindViewHolder read this list, which searchStudent
     * replaces and sortAdapter reorders.
     */
    private val list: ArrayList<ReportCardModel> = ArrayList()
    private var onItemTapListener: OnItemTapListener? = null

    /**
     * Unfiltered copy; searchStudent always filters from here, so a search can be widened again
     * after a narrower one.
     */
    private val allList: ArrayList<ReportCardModel> = ArrayList()

    /**
     * Edited text keyed by tag, e.g. model id 42's term-1 attendance is stored under
     * "42_term1_att"; a key exists only while the field holds non-blank text.
     */
    private val markMap: HashMap<String, String> = HashMap()


    interface OnItemTapListener {
        fun onTextUpdateListener(editTextTag: String, newText: String)
        fun eraseValue(editTextTag: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_report_card_student_exam, parent, false)
        // Each watcher is attached once per created view and reads the field's tag when the text
        // changes, so it reports against whichever student the row is bound to at that moment.
        val att1Filter = itemView.findViewById<EditText>(R.id.et_att_1)
        att1Filter.addTextChangedListener(EditTextFilter(itemView.findViewById(R.id.et_att_1)))
        val att2Filter = itemView.findViewById<EditText>(R.id.et_att_2)
        att2Filter.addTextChangedListener(EditTextFilter(itemView.findViewById(R.id.et_att_2)))
        val teacherRemTerm1Filter = itemView.findViewById<EditText>(R.id.et_teacher_rem_term_1)
        teacherRemTerm1Filter.addTextChangedListener(
            EditTextFilter(
                itemView.findViewById(
                    R.id.et_teacher_rem_term_1
                )
            )
        )
        val teacherRemTerm2Filter = itemView.findViewById<EditText>(R.id.et_teacher_rem_term_2)
        teacherRemTerm2Filter.addTextChangedListener(
            EditTextFilter(
                itemView.findViewById(
                    R.id.et_teacher_rem_term_2
                )
            )
        )

        return Item(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item

        item.bindDataView(list[position])

    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    /**
     * Ids equal positions, so after a search or sort the same id can belong to a different
     * student.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every position its own view type, so a holder is only rebound
     * to the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun setData(newList: List<ReportCardModel>) {
        this.list.clear()
        this.list.addAll(newList)

        // copying all data
        allList.clear()
        allList.addAll(newList)

        markMap.clear()

        notifyDataSetChanged()
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: ReportCardModel) {
            val student = itemView.findViewById<TextView>(R.id.tv_report_student_name)
            // The number passed equals the length of the label prefix: "Name : " is 7 characters,
            // "Roll No : " 10, "Father : " and "Adm No : " 9 each.
            student.text = getColoredText("Name : ${isDisplayableString(model.name)}", 7)

            val rollNo = itemView.findViewById<TextView>(R.id.tv_report_cls)
            rollNo.text = getColoredText("Roll No : ${isDisplayableString(model.rollNo)}", 10)
            val father = itemView.findViewById<TextView>(R.id.tv_report_father)
            father.text = getColoredText("Father : ${isDisplayableString(model.father)}", 9)
            val admNo = itemView.findViewById<TextView>(R.id.tv_report_adm_no)
            admNo.text = getColoredText("Adm No : ${isDisplayableString(model.admNo)}", 9)



            val att1 = itemView.findViewById<EditText>(R.id.et_att_1)
            // The tag must be set before setText, because setText fires the watcher, which keys by
            // tag.
            att1.tag = "${model.id}_term1_att"
            att1.setText(markMap["${model.id}_term1_att"] ?: model.term1Att)

            val att2 = itemView.findViewById<EditText>(R.id.et_att_2)
            att2.tag = "${model.id}_term2_att"
            att2.setText(markMap["${model.id}_term2_att"] ?: model.term2Att)

            val teacherRemTerm1 = itemView.findViewById<EditText>(R.id.et_teacher_rem_term_1)
            teacherRemTerm1.tag = "${model.id}_teacher_rem_term1"
            teacherRemTerm1.setText(markMap["${model.id}_teacher_rem_term1"] ?: model.teacherRemTerm1)

            val teacherRemTerm2 = itemView.findViewById<EditText>(R.id.et_teacher_rem_term_2)
            teacherRemTerm2.tag = "${model.id}_teacher_rem_term2"
            teacherRemTerm2.setText(markMap["${model.id}_teacher_rem_term2"] ?: model.teacherRemTerm2)

        }

    }

    private inner class EditTextFilter(private val et: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            try {
                // Requiring focus makes the watcher ignore the setText calls made during binding,
                // so only user typing reaches markMap and the listener.
                if (et.hasFocus() && s != null)
                    // Whitespace-only input such as "  " takes the erase branch: the key is
                    // removed and eraseValue is called.
                    if (s.isNotEmpty() && !s.isBlank()) {
                        markMap[et.tag.toString()] = s.toString()
                        onItemTapListener?.onTextUpdateListener(
                            et.tag.toString(),
                            s.toString()
                        )
                    } else {
                        markMap.remove(et.tag.toString())
                        onItemTapListener?.eraseValue(et.tag.toString())
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * markMap is kept here, unlike in setData, so stored edits reappear if the same ids are loaded
     * again.
     */
    fun clearData() {
        list.clear()
        allList.clear()
        notifyDataSetChanged()
    }

    /**
     * Matching ignores case across four fields; an empty search string matches every student,
     * since contains("") is true.
     */
    fun searchStudent(searchString: String) {
        val temData = ArrayList<ReportCardModel>()
        allList.forEach { s ->
            if (s.name.contains(searchString, true)
                || s.father.contains(searchString, true)
                || s.admNo.contains(searchString, true)
                || s.rollNo.contains(searchString, true)
            ) {
                temData.add(s)
            }
        }
        list.clear()
        list.addAll(temData)
        notifyDataSetChanged()
    }


    fun sortAdapter(sortType: Int, appContext: Context) {
        try {
            when (sortType) {
                // by name
                1 -> {
                    // Names are compared in lower case; when the names differ, one that fails
                    // isLegitString is ordered after the other.
                    list.sortWith { model1, model2 ->
                        val name1 = model1.name.lowercase()
                        val name2 = model2.name.lowercase()
                        when {
                            name1 != name2 -> {
                                if (!isLegitString(name1)) 1
                                else if (!isLegitString(name2)) -1
                                else name1.compareTo(name2)
                            }
                            else -> 0
                        }
                    }
                }
                // by roll no
                2 -> {
                    // Roll numbers are compared as integers, so "3" sorts before "12", unlike
                    // string order; values failing isLegitString count as 0 and come first.
                    if (list.size > 1)
                        list.sortBy {
                            if (isLegitString(it.rollNo))
                                it.rollNo.toInt()
                            else
                                0
                        }
                }
                // by adm. no.
                3 -> {
                    // Admission numbers are parsed as Long, with values failing isLegitString
                    // counted as 0L.
                    if (list.size > 1)
                        list.sortBy {
                            if (isLegitString(it.admNo))
                                it.admNo.toLong()
                            else
                                0L
                        }
                }
            }

            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            Logging.showShortToast(
                appContext, "Unable to sort data because of data inconsistency"
            )
        }
    }


}
