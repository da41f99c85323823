/*
 * Shows one row per student exam assessment in a RecyclerView and lets the caller narrow, search
 * and reorder the rows. Three lists work together: allList holds the full data from updateAdapter,
 * filterList holds the last class or section filter result, and list is what is displayed. Each
 * operation rebuilds list from allList or filterList and then calls notifyDataSetChanged. Taps on
 * a row go to the listener passed to setOnItemTapListener.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ExamAssessmentModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import kotlinx.android.synthetic.main.adapter_student_exam_assessment.view.*
import org.apache.commons.lang3.math.NumberUtils

class ExamAssessStudentAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled in onCreateViewHolder from the parent context and read later by bindData, so it is
     * set before any row is bound.
     */
    private var glideImageService: RequestManager? = null
    private val allList = arrayListOf<ExamAssessmentModel>()
    /**
     * The only list read by getItemCount and onBindViewHolder, so positions always refer to this
     * list.
     */
    private val list = arrayListOf<ExamAssessmentModel>()
    /**
     * Stays empty until a filter method runs, and clearFilter and emptyRec empty it again.
     */
    private val filterList = arrayListOf<ExamAssessmentModel>()
    private var serverpath = ""
    private var onItemTapListener: OnItemTapListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        serverpath = parent.context.getServerPath()
        glideImageService = Glide.with(parent.context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_exam_assessment, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        item.bindData(list[position])
    }

    /**
     * Replaces list and allList but leaves filterList unchanged, so an earlier filter result
     * remains until a filter method or clearFilter runs.
     */
    fun updateAdapter(newList: List<ExamAssessmentModel>) {
        list.clear()
        list.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnItemTapListener {
        fun onTap(examModel: ExamAssessmentModel)
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    /**
     * Undoes a search. With the filter on it returns to the last filter result, otherwise to the
     * full data.
     */
    fun resetSearch(isFilterOn: Boolean) {
        if (isFilterOn) {
            list.clear()
            list.addAll(filterList)
            notifyDataSetChanged()
        } else {
            list.clear()
            list.addAll(allList)
            notifyDataSetChanged()
        }
    }

    /**
     * Matches substrings of name, fname, admNo and rollNo, ignoring case. For example, "12"
     * matches roll no "112". An empty text matches every row. Searching filterList when the filter
     * is on keeps the search inside the chosen class or section.
     */
    fun searchList(text: String, isFilterOn: Boolean) {
        val tempList = if (isFilterOn)
            ArrayList(filterList.filter {
                it.name.contains(text, true)
                        || it.fname.contains(text, true)
                        || it.admNo.contains(text, true)
                        || it.rollNo.contains(text, true)
            })
        else
            ArrayList(allList.filter {
                it.name.contains(text, true)
                        || it.fname.contains(text, true)
                        || it.admNo.contains(text, true)
                        || it.rollNo.contains(text, true)
            })

        list.clear()
        list.addAll(tempList)
        notifyDataSetChanged()
    }

    /**
     * Matches the whole class name, ignoring case, and stores the result in filterList so later
     * searches and resets with the filter on start from it.
     */
    fun filterClassOnly(text: String) {
        val tempList = ArrayList(allList.filter {
            it.className.equals(text, true)
        })
        filterList.clear()
        filterList.addAll(tempList)

        list.clear()
        list.addAll(tempList)
        notifyDataSetChanged()
    }

    fun filterClassAndSection(cls: String, sec: String) {
        val tempList = ArrayList(allList.filter {
            it.className.equals(cls, true) && it.section.equals(sec, true)
        })
        filterList.clear()
        filterList.addAll(tempList)

        list.clear()
        list.addAll(tempList)
        notifyDataSetChanged()
    }

    fun filterSectionOnly(text: String) {
        val tempList = ArrayList(allList.filter {
            it.section.equals(text, true)
        })
        filterList.clear()
        filterList.addAll(tempList)

        list.clear()
        list.addAll(tempList)
        notifyDataSetChanged()
    }

    /**
     * Shows all rows again and drops the stored filter result.
     */
    fun clearFilter() {
        list.clear()
        list.addAll(allList)
        filterList.clear()
        notifyDataSetChanged()
    }

    fun emptyRec() {
        list.clear()
        filterList.clear()
        allList.clear()
        notifyDataSetChanged()
    }

    /**
     * Reorders only the displayed list. Resetting or searching rebuilds the list from allList in
     * its original order.
     */
    fun sortAdapter(sortType: Int) {
        try {
            // For roll and admission numbers, values that fail isLegitString, isNumber or the
            // integer parse get MAX_VALUE and move to the end. sortBy is stable, so those rows
            // keep their relative order. For example, "12", "3", "A" become 12, 3, MAX and sort as
            // 3, 12, A.
            when (sortType) {
                //sort by name
                1 -> list.sortWith(NameComparator)
                //sort by roll no.
                2 -> if (list.size > 1) list.sortBy { if (it.rollNo.isLegitString() && NumberUtils.isNumber(it.rollNo)) it.rollNo.toIntOrNull() ?: Int.MAX_VALUE else Int.MAX_VALUE }
                //sort by admission no.
                3 -> if (list.size > 1) list.sortBy { if (it.admNo.isLegitString() && NumberUtils.isNumber(it.admNo)) it.admNo.toLongOrNull() ?: Long.MAX_VALUE else Long.MAX_VALUE }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Always searches allList, so any class or section filter is ignored here.
     */
    fun searchStudent(searchString: String) {
        val searchList = ArrayList(allList.filter {
            it.name.contains(searchString, true) ||
                    it.fname.contains(searchString, true) ||
                    it.admNo.contains(searchString, true) ||
                    it.rollNo.contains(searchString, true)
        })

        list.clear()
        list.addAll(searchList)
        notifyDataSetChanged()
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(model: ExamAssessmentModel) {
            // Each number passed to getColoredText equals the length of the label prefix. For
            // example, "Exam : " is 7 characters and "Roll No. : " is 11. Change both together.
            itemView.tv_exam_name.text = "Exam : ${model.paperDSC.isDisplayableString()}".getColoredText(7)
            itemView.tv_chapter_name.text = "Chapter : ${model.chapterName.isDisplayableString()}".getColoredText(10)
            itemView.tv_marks_show.text = "Mark : ${model.displayMark.isDisplayableString()}".getColoredText(7)
            itemView.tv_name.text = "Name : ${model.name.isDisplayableString()}".getColoredText(7)
            itemView.tv_class_sec.text = "Class : ${model.className.isDisplayableString()} (${model.section.isDisplayableString()})".getColoredText(8)
            itemView.tv_father_name.text = "FName : ${model.fname.isDisplayableString()}".getColoredText(8)
            itemView.tv_adm_no.text = "Adm No. : ${model.admNo.isDisplayableString()}".getColoredText(10)
            itemView.tv_roll_no.text = "Roll No. : ${model.rollNo.isDisplayableString()}".getColoredText(11)

            // The listener is read at tap time, so one set after binding still receives taps. With
            // no listener set, taps do nothing.
            itemView.setOnClickListener {
                onItemTapListener?.onTap(examModel = model)
            }

            // If the image fails to load, Glide shows ic_student_60dp instead.
            val photoUrl = serverpath + "media/photo/" + model.photo
            glideImageService
                ?.load(photoUrl)
                ?.error(R.drawable.ic_student_60dp)
                ?.into(itemView.civ_student_image)
        }
    }

    /**
     * Uses an exact, case-sensitive match on paperDSC and leaves filterList untouched.
     */
    fun filterPaper(paper: String) {

        val tempList = ArrayList(allList.filter {
            (it.paperDSC == paper)
        })

        list.clear()
        list.addAll(tempList)
        notifyDataSetChanged()

    }

    fun filterPaper(){

    }
}
