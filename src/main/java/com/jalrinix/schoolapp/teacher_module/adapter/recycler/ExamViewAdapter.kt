/*
 * Displays a teacher's list of student exam results in a RecyclerView, with sorting, section
 * filtering, name search and row deletion. setData fills both the displayed list and a master
 * copy; filterSection, search and clearSearch rebuild the displayed list from the master copy,
 * while sorting and deletion change only the displayed list. Each bound row's view is kept in a
 * position-keyed SparseArray, which getSavedView and isAllViewAdded expose. Deletion takes two
 * steps: a row's delete button records its position and reports the row id to the listener, and
 * onDeleteRow later removes the recorded row and shifts the later saved keys down by one.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ExamAssessmentModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import org.apache.commons.lang3.math.NumberUtils

class ExamViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    private val dataList = mutableListOf<ExamAssessmentModel>()
    /**
     * Master copy of the last setData list. Only setData writes to it, and filterSection, search
     * and clearSearch copy from it.
     */
    private val allList = mutableListOf<ExamAssessmentModel>()
    private val savedViewArray = SparseArray<View>()  //views of bound rows, keyed by adapter position
    /**
     * Written by the delete button's click handler and read by onDeleteRow. It starts at 0.
     */
    private var itemPositionToDelete = 0
    private var appColor = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.adapter_view_exam_result_teacher_admin,
            parent, false
        )
        // appColor is read only when a row is created, so setAppColor must come before the rows
        // are built; rows that already exist keep their old color.
        view.findViewById<TextView>(R.id.tv_view_solution).setBackgroundColor(appColor)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        item.bindView(dataList[position])
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Each position has its own view type, so RecyclerView only reuses a holder for the same
     * position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    interface OnItemTapListener {
        fun onDelete(rowId: Int)
        fun onViewSolution(studentId: Int, paperId: Int)
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    fun last() = dataList.size - 1

    fun getSavedView() = savedViewArray
    /**
     * JvmName keeps this property's getter from clashing on the JVM with the getSavedView()
     * function. The same applies to isAllViewAddedValue below.
     */
    @get:JvmName("savedViewValue") val savedView get() = getSavedView()

    /**
     * True once the number of saved positions equals the number of rows currently displayed.
     */
    fun isAllViewAdded() = savedViewArray.size() == dataList.size
    @get:JvmName("isAllViewAddedValue") val isAllViewAdded get() = isAllViewAdded()

    /**
     * 1 sorts by name, 2 by roll number and 3 by admission number. Any other value only refreshes
     * the list. Exceptions are printed and then ignored.
     */
    fun sortAdapter(sortType: Int) {
        try {
            when (sortType) {
                1 -> {
                    val comparator = Comparator<ExamAssessmentModel> { o1, o2 ->
                        val leftName = o1.name.lowercase()
                        val rightName = o2.name.lowercase()
                        return@Comparator if (leftName == rightName) {
                            0
                        } else {
                            // A name that fails isLegitString always sorts after a valid one. Two
                            // names that are equal ignoring case compare as equal.
                            if (!leftName.isLegitString())
                                return@Comparator 1
                            else if (!rightName.isLegitString())
                                return@Comparator -1
                            compareValues(leftName, rightName)  //ascending order, blank names last
                        }
                    }
                    dataList.sortWith(comparator)
                }
                2 -> {
                    if (dataList.size > 1)
                        dataList.sortBy {
                            // A roll number that is not a number, or that toIntOrNull cannot parse
                            // (such as "3.5" or an overflowing value), maps to Int.MAX_VALUE. For
                            // example, "12", "A", "3" sort as 3, 12, A. sortBy is stable, so
                            // unparsed entries keep their relative order at the end.
                            if (it.rollNo.isLegitString() && NumberUtils.isNumber(it.rollNo)) it.rollNo.toIntOrNull() ?: Int.MAX_VALUE else Int.MAX_VALUE
                        }
                }
                3 -> {
                    if (dataList.size > 1)
                        dataList.sortBy {
                            if (it.admNo.isLegitString() && NumberUtils.isNumber(it.admNo)) it.admNo.toLongOrNull() ?: Long.MAX_VALUE else Long.MAX_VALUE
                        }
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun filterSection(sec: String) {
        dataList.clear()
        // The section must match in full, ignoring case. This replaces any active search.
        dataList.addAll(allList.filter { section -> section.section.equals(sec, true) })
        notifyDataSetChanged()
    }

    fun search(text: String) {
        dataList.clear()
        // Matches a substring of the name, ignoring case. Empty text keeps every row.
        dataList.addAll(allList.filter { section -> section.name.contains(text, true) })
        notifyDataSetChanged()
    }

    fun clearSearch() {
        dataList.clear()
        dataList.addAll(allList)
        notifyDataSetChanged()
    }

    fun setData(newList: List<ExamAssessmentModel>) {
        dataList.clear()
        dataList.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        // Saved views are keyed by positions in the old list, so they are dropped here.
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    fun setAppColor(color: Int) {
        appColor = color
    }


    //removes the row whose delete button was tapped last
    fun onDeleteRow() {
        dataList.removeAt(itemPositionToDelete)
        savedViewArray.remove(itemPositionToDelete)
        // The keys are collected before the array is changed. They come out in ascending order, so
        // each put lands on a slot that was just freed. For example, after deleting 2 from
        // {0,1,2,3,4}, key 3 moves to 2 and then key 4 moves to 3.
        val laterKeys = (0 until savedViewArray.size()).map { savedViewArray.keyAt(it) }
            .filter { it > itemPositionToDelete }
        for (key in laterKeys) {
            savedViewArray.put(key - 1, savedViewArray.get(key))
            savedViewArray.remove(key)
        }
        notifyItemRemoved(itemPositionToDelete)
    }

    //View holder for a student's exam result
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(model: ExamAssessmentModel) {

            itemView.findViewById<TextView>(R.id.tv_student_name_exam).text =
                getColoredText("Name : ${model.name.isDisplayableString()}", 7)
            itemView.findViewById<TextView>(R.id.tv_total_question_exam).text =
                getColoredText("Total Que. : ${model.totalQuestion}", 13)
            itemView.findViewById<TextView>(R.id.tv_correct_question_exam).text =
                getColoredText("Correct : ${model.correct}", 10)
            itemView.findViewById<TextView>(R.id.tv_wrong_question_exam).text =
                getColoredText("Wrong : ${model.wrong}", 8)
            itemView.findViewById<TextView>(R.id.tv_skipped_question_exam).text =
                getColoredText("Skipped : ${model.skipped}", 10)
            itemView.findViewById<TextView>(R.id.tv_student_sec_exam).text =
                getColoredText("Section : ${model.section}", 10)


            val viewSolutionTv = itemView.findViewById<TextView>(R.id.tv_view_solution)
            // The listeners are set again on every bind, so they capture the model now shown in
            // this row.
            viewSolutionTv.setOnClickListener {
                onItemTapListener?.onViewSolution(model.studentId, model.paperId)
            }
            val deleteBtn = itemView.findViewById<ImageButton>(R.id.ib_exam_delete)
            deleteBtn.setOnClickListener {
                // The position is read when the button is clicked, not when the row is bound, so
                // it reflects where the row is at that moment.
                itemPositionToDelete = adapterPosition
                onItemTapListener?.onDelete(model.rowId)
            }
            //Saving views in array
            saveViewForFile()
        }


        private fun saveViewForFile() {
            //save each row's view once, keyed by its position
            if (savedViewArray.indexOfKey(adapterPosition) < 0) {
                savedViewArray.put(adapterPosition, itemView)
            }
        }
    }
}
