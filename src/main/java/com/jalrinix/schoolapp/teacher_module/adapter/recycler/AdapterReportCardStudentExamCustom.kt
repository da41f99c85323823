/*
 * Backs a RecyclerView of student report-card rows. Each row shows the student's details, two
 * attendance fields, two teacher-remark fields and a remark spinner filled from remarkList. Edits
 * are stored in markMap under keys of the form "<id>_<field>", taken from each view's tag, and are
 * also passed to the OnItemTapListener through onTextUpdateListener or eraseValue. When a row is
 * bound, a markMap entry takes priority over the model value, so typed values survive scrolling,
 * search and sort. allList keeps every row from setData, while list holds the rows currently
 * shown.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.test.ReportCardModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.java.Logging
import com.jalrinix.schoolapp.widget.UserSpinner

class AdapterReportCardStudentExamCustom(private val remarkList: Array<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val list = arrayListOf<ReportCardModel>()
    private val allList = arrayListOf<ReportCardModel>()
    private var onItemTapListener: OnItemTapListener? = null
    /**
     * The spinner and the term-1 remark EditText both use the key "<id>_teacher_rem_term1", so
     * whichever of them changed last sets that entry.
     */
    val markMap = hashMapOf<String, String>()

    interface OnItemTapListener {
        fun eraseValue(editTextTag: String)
        fun onTextUpdateListener(editTextTag: String, newText: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_report_card_student_exam_custom,
                parent, false
            ).apply {
                // Each watcher is attached once per inflated view and reads its EditText's tag
                // when an event fires, so after a rebind it writes under the key of the row now
                // shown.
                findViewById<EditText>(R.id.et_att_1).addTextChangedListener(
                    EditTextFilter(findViewById<EditText>(R.id.et_att_1))
                )

                findViewById<EditText>(R.id.et_att_2).addTextChangedListener(
                    EditTextFilter(findViewById<EditText>(R.id.et_att_2))
                )

                findViewById<EditText>(R.id.et_teacher_rem_term_1).addTextChangedListener(
                    EditTextFilter(findViewById<EditText>(R.id.et_teacher_rem_term_1))
                )

                findViewById<EditText>(R.id.et_teacher_rem_term_2).addTextChangedListener(
                    EditTextFilter(findViewById<EditText>(R.id.et_teacher_rem_term_2))
                )

                findViewById<UserSpinner>(R.id.spinner_report_card_custom_remark).adapter =
                    BookTypeSpinnerAdapter(parent.context, remarkList)
                // Like the watchers, this listener looks up the spinner's tag when the event fires
                // rather than capturing a row id.
                findViewById<UserSpinner>(R.id.spinner_report_card_custom_remark).onItemSelectedListener =
                    object : UserSpinner.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long,
                            isUserSelected: Boolean
                        ) {
                            val selectedItem = parent?.getItemAtPosition(position)
                            // Position 0 is treated as "no remark": the user's pick of it drops the
                            // row's entry from markMap and raises eraseValue instead of storing the
                            // first item's text. The reset to 0 in bindDataView erases nothing.
                            if (position != 0) {
                                // This branch does not check isUserSelected, so any selection
                                // event for a nonzero position stores and reports that remark.
                                markMap[findViewById<UserSpinner>(R.id.spinner_report_card_custom_remark).tag.toString()] =
                                    selectedItem.toString()
                                onItemTapListener?.onTextUpdateListener(
                                    findViewById<UserSpinner>(R.id.spinner_report_card_custom_remark).tag.toString(),
                                    selectedItem.toString()
                                )
                            } else if (isUserSelected) {
                                // The tag object itself is passed to remove; it is a String set in
                                // bindDataView, so it matches the stored key.
                                markMap.remove(findViewById<UserSpinner>(R.id.spinner_report_card_custom_remark).tag)
                                onItemTapListener?.eraseValue(
                                    findViewById<UserSpinner>(R.id.spinner_report_card_custom_remark).tag.toString()
                                )
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }
                    }
            }
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type, so a holder is reused only for the same position
     * index. Ids also follow the position, not the student.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    /**
     * Loading new data also empties markMap, so edits not yet sent through the listener are
     * dropped.
     */
    fun setData(newList: List<ReportCardModel>) {
        list.clear()
        list.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        markMap.clear()
        notifyDataSetChanged()
    }

    /**
     * Unlike setData, this leaves markMap untouched.
     */
    fun clearData() {
        list.clear()
        allList.clear()
        notifyDataSetChanged()
    }

    /**
     * Filtering always starts from allList, so a narrower search after a wider one still sees
     * every row. An empty searchString matches every row because contains("") is true. Any earlier
     * sort order is lost.
     */
    fun searchStudent(searchString: String) {
        val searchList = ArrayList<ReportCardModel>()
        allList.forEach {
            if (it.name.contains(searchString, ignoreCase = true) ||
                it.father.contains(searchString, ignoreCase = true) ||
                it.admNo.contains(searchString, ignoreCase = true) ||
                it.rollNo.contains(searchString, ignoreCase = true)
            ) {
                searchList.add(it)
            }
        }
        list.clear()
        list.addAll(searchList)
        notifyDataSetChanged()
    }

    /**
     * Only list is reordered. allList keeps the setData order, so the next searchStudent call
     * shows rows in that order again.
     */
    fun sortAdapter(sortType: Int, appContext: Context) {
        try {
            when (sortType) {

                // by name
                1 -> {
                    list.sortWith { s1, s2 ->
                        val name1 = s1.name.lowercase()
                        val name2 = s2.name.lowercase()
                        // Names are lowercased first, so "Amit" and "amit" compare as equal. A
                        // name for which isLegitString returns false sorts after the other name.
                        when {
                            name1.equals(name2, ignoreCase = false) -> 0
                            name1.isLegitString().not() -> 1
                            name2.isLegitString().not() -> -1
                            else -> name1.compareTo(name2)
                        }
                    }
                }

                // by roll number
                2 -> {
                    // Lists of zero or one row are left as they are.
                    if (list.size > 1) {
                        // Rows whose rollNo fails isLegitString get key 0, so they come before
                        // positive roll numbers. A rollNo that passes but is not a whole number
                        // makes toInt throw, which the catch below handles.
                        list.sortBy { if (it.rollNo.isLegitString()) it.rollNo.toInt() else 0 }
                    }
                }

                // by admission number
                3 -> {
                    if (list.size > 1) {
                        list.sortBy { if (it.admNo.isLegitString()) it.admNo.toLong() else 0 }
                    }
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            Logging.showShortToast(appContext, "Unable to sort data because of data inconsistency")
        }
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindDataView(model: ReportCardModel) {

            itemView.apply {

                // Each number passed to getColoredText equals the length of its label prefix; for
                // example, "Name : " is 7 characters and "Roll No : " is 10.
                findViewById<TextView>(R.id.tv_report_student_name).text =
                    "Name : ${model.name.isDisplayableString()}".getColoredText(7)
                findViewById<TextView>(R.id.tv_report_cls).text =
                    "Roll No : ${model.rollNo.isDisplayableString()}".getColoredText(10)
                findViewById<TextView>(R.id.tv_report_father).text =
                    "Father : ${model.father.isDisplayableString()}".getColoredText(9)
                findViewById<TextView>(R.id.tv_report_adm_no).text =
                    "Adm No : ${model.admNo.isDisplayableString()}".getColoredText(9)

                //att 1
                findViewById<EditText>(R.id.et_att_1).apply {
                    // The tag becomes this field's markMap key; for a model with id 42 it is
                    // "42_term1_att".
                    tag = "${model.id}_term1_att"
                    // A value the user typed for this row takes priority over the model's stored
                    // value.
                    setText(markMap[tag] ?: model.term1Att)
                }

                //att 2
                findViewById<EditText>(R.id.et_att_2).apply {
                    tag = "${model.id}_term2_att"
                    setText(markMap[tag] ?: model.term2Att)
                }

                //teacher-rem-term 1
                findViewById<EditText>(R.id.et_teacher_rem_term_1).apply {
                    tag = "${model.id}_teacher_rem_term1"
                    setText(markMap[tag] ?: model.teacherRemTerm1)
                }

                //teacher-rem-term 2
                findViewById<EditText>(R.id.et_teacher_rem_term_2).apply {
                    tag = "${model.id}_teacher_rem_term2"
                    setText(markMap[tag] ?: model.teacherRemTerm2)
                }

                //spinner-rem-term1
                findViewById<UserSpinner>(R.id.spinner_report_card_custom_remark).apply {
                    // This uses the same key as et_teacher_rem_term_1, so the spinner shows
                    // whatever remark text that field last stored.
                    tag = "${model.id}_teacher_rem_term1"
                    val localText = markMap[tag] ?: model.teacherRemTerm1
                    val position =
                        remarkList.indexOfFirst { it.equals(localText, ignoreCase = true) }
                    if (position != -1) {
                        setSelectionProgrammatically(position)
                    } else {
                        setSelectionProgrammatically(0)
                    }
                }
            }
        }
    }

    private inner class EditTextFilter(private val et: EditText) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            try {
                // Only changes made while the field has focus are recorded, which leaves out the
                // setText calls in bindDataView on unfocused fields.
                if (et.hasFocus() && s != null) {
                    // isNotBlank already implies isNotEmpty, so whitespace-only text such as "  "
                    // goes to the else branch and erases the entry.
                    if (s.isNotEmpty() && s.isNotBlank()) {
                        markMap[et.tag.toString()] = s.toString()
                        onItemTapListener?.onTextUpdateListener(et.tag.toString(), s.toString())
                    } else {
                        markMap.remove(et.tag)
                        onItemTapListener?.eraseValue(et.tag.toString())
                    }
                }
            } catch (e: Exception) {
                // A failure here is only printed; markMap and the listener may then be left
                // without this change.
                e.printStackTrace()
            }
        }
    }
}
