/*
 * Lists students' report cards, each with six editable fields for attendance, teacher remarks and
 * special participation across two terms. When the user types, the text is stored in markMap under
 * the field's tag and sent to the registered listener; when the row is bound again, that stored
 * text is shown instead of the model value. setData fills both the displayed list and the full
 * allList copy. searchStudent rebuilds the displayed list from allList, and sortAdapter reorders
 * the displayed list in place.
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

import java.util.ArrayList
import java.util.HashMap

class AdapterReportCardStudent(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When no listener is set, edits are still kept in markMap but are not reported to any caller.
     */
    private var onItemTapListener: OnItemTapListener? = null
    private val list = ArrayList<ReportCardModel>()
    /**
     * Holds the full data from setData and is the source for every search, while list holds only
     * what is displayed.
     */
    private val allList = ArrayList<ReportCardModel>()

    // Edited values keyed by the EditText tag, so they survive view recycling
    private val markMap = HashMap<String, String>()

    /**
     * One watcher is attached to each EditText. It reads the field's tag when the text changes, so
     * it always writes under the key of whichever row is bound at that moment.
     */
    private inner class EditTextFilter(private val et: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            try {
                // Only a focused field counts, so text set by setText during binding is not
                // recorded as an edit.
                if (et.hasFocus() && s != null) {
                    // Whitespace-only input is treated like empty input: the stored edit is
                    // removed, so the next bind shows the model value again, and the listener is
                    // told to erase the value.
                    if (s.isEmpty() || s.isBlank()) {
                        markMap.remove(et.tag)
                        onItemTapListener?.eraseValue(et.tag.toString())
                    } else {
                        markMap[et.tag.toString()] = s.toString()
                        onItemTapListener?.onTextUpdateListener(et.tag.toString(), s.toString())
                    }

                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: ReportCardModel) {
            // Each second argument equals the length of its label prefix; for example, "Name : "
            // is 7 characters and "Roll No : " is 10.
            itemView.findViewById<TextView>(R.id.tv_report_student_name).text =
                getColoredText("Name : ${model.name.isDisplayableString()}", 7)
            itemView.findViewById<TextView>(R.id.tv_report_cls).text =
                getColoredText("Roll No : ${model.rollNo.isDisplayableString()}", 10)
            itemView.findViewById<TextView>(R.id.tv_report_father).text =
                getColoredText("Father : ${model.father.isDisplayableString()}", 9)
            itemView.findViewById<TextView>(R.id.tv_report_adm_no).text =
                getColoredText("Adm No : ${model.admNo.isDisplayableString()}", 9)

            itemView.findViewById<EditText>(R.id.et_att_1).apply {
                // The tag is set before setText, so the markMap lookup and any later edits use
                // this row's key, for example "5_term1_att" for model id 5.
                tag = "${model.id}_term1_att"
                setText(markMap[tag] ?: model.term1Att)
            }
            itemView.findViewById<EditText>(R.id.et_att_2).apply {
                tag = "${model.id}_term2_att"
                setText(markMap[tag] ?: model.term2Att)
            }
            itemView.findViewById<EditText>(R.id.et_teacher_rem_term_1).apply {
                tag = "${model.id}_teacher_rem_term1"
                setText(markMap[tag] ?: model.teacherRemTerm1)
            }
            itemView.findViewById<EditText>(R.id.et_teacher_rem_term_2).apply {
                tag = "${model.id}_teacher_rem_term2"
                setText(markMap[tag] ?: model.teacherRemTerm2)
            }
            itemView.findViewById<EditText>(R.id.et_spec_part_term_1).apply {
                tag = "${model.id}_spec_part_term1"
                setText(markMap[tag] ?: model.specPartTerm1)
            }
            itemView.findViewById<EditText>(R.id.et_spec_part_term_2).apply {
                tag = "${model.id}_spec_part_term2"
                setText(markMap[tag] ?: model.specPartTerm2)
            }

        }
    }

    /**
     * Watchers are added here, once per inflated view, rather than on each bind, so a reused view
     * does not pile up extra watchers.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_report_card_student, parent, false)
        v.findViewById<EditText>(R.id.et_att_1).addTextChangedListener(
            EditTextFilter(v.findViewById(R.id.et_att_1))
        )
        v.findViewById<EditText>(R.id.et_att_2).addTextChangedListener(
            EditTextFilter(v.findViewById(R.id.et_att_2))
        )
        v.findViewById<EditText>(R.id.et_teacher_rem_term_1).addTextChangedListener(
            EditTextFilter(v.findViewById(R.id.et_teacher_rem_term_1))

        )
        v.findViewById<EditText>(R.id.et_teacher_rem_term_2).addTextChangedListener(
            EditTextFilter(v.findViewById(R.id.et_teacher_rem_term_2))
        )
        v.findViewById<EditText>(R.id.et_spec_part_term_1).addTextChangedListener(
            EditTextFilter(v.findViewById(R.id.et_spec_part_term_1))
        )
        v.findViewById<EditText>(R.id.et_spec_part_term_2).addTextChangedListener(
            EditTextFilter(v.findViewById(R.id.et_spec_part_term_2))
        )
        return Item(v)
    }

    /**
     * The holder is always an Item, because onCreateViewHolder creates only Item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as Item).bindDataView(list[position])

    override fun getItemCount(): Int = list.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    /**
     * markMap is not cleared here, so edits stay attached to any student id that appears again in
     * the new data.
     */
    fun setData(newList: List<ReportCardModel>) {
        list.clear()
        list += newList
        allList.clear()
        allList += newList
        notifyDataSetChanged()
    }

    fun clearData() {
        list.clear()
        allList.clear()
        notifyDataSetChanged()
    }

    /**
     * The match is case-insensitive on name, father, admission number or roll number. An empty
     * search matches every entry and restores the full list in its original setData order, which
     * drops any earlier sorting.
     */
    fun searchStudent(searchString: String) {
        val filteredList = allList.filter {
            it.name.contains(
                searchString, true
            ) || it.father.contains(searchString, true) || it.admNo.contains(
                searchString, true
            ) || it.rollNo.contains(searchString, true)
        }
        list.clear()
        list.addAll(filteredList)
        notifyDataSetChanged()
    }

    /**
     * Sort type 1 sorts by name, 2 by numeric roll number and 3 by numeric admission number; any
     * other value keeps the order but still refreshes the list.
     */
    fun sortAdapter(sortType: Int, appContext: Context) {
        try {
            when (sortType) {
                1 -> {
                    list.sortWith { o1, o2 ->
                        val o1_sort = o1.name.lowercase()
                        val o2_sort = o2.name.lowercase()
                        when {
                            o1_sort.equals(o2_sort, false) -> 0
                            // Names for which isLegitString is false are placed after the others.
                            o1_sort.isLegitString().not() -> 1
                            o2_sort.isLegitString().not() -> -1
                            else -> o1_sort.compareTo(o2_sort)
                        }
                    }
                }

                2 -> {
                    if (list.size > 1) {
                        // Roll numbers are compared as numbers, so "3" comes before "12". A value
                        // that fails isLegitString counts as 0 and goes first, and a value that is
                        // not numeric throws and is handled below.
                        list.sortBy { if (it.rollNo.isLegitString()) it.rollNo.toInt() else 0 }
                    }
                }

                3 -> {
                    if (list.size > 1) {
                        list.sortBy { if (it.admNo.isLegitString()) it.admNo.toLong() else 0 }
                    }
                }
            }
            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logging.showShortToast(appContext, "Unable to sort data because of data inconsistency")
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = position

    /**
     * Both callbacks receive tags in the form "<id>_<field>", the same keys that markMap uses.
     */
    interface OnItemTapListener {
        fun onTextUpdateListener(
            editTextTag: String,
            newText: String
        )

        fun eraseValue(editTextTag: String)
    }
}
