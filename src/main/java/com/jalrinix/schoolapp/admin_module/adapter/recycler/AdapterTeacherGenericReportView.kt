/*
 * Shows a list of teacher report rows, binding each TeacherReportModel into an inflated layout
 * with a photo loaded through Glide. setData stores the rows twice: allList keeps the full set
 * while list holds what is shown, so filter narrows list from allList and resetSearch copies
 * allList back. Each bind records the row's view in savedViewArray keyed by position, and every
 * list change clears that array, so isAllViewAdded only becomes true once every current row has
 * been bound since the last change. The flag passed to setData decides whether rows show the
 * subject block.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.TeacherReportModel
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isDisplayableString
import kotlinx.android.synthetic.main.adapter_teacher_genric_report_2.view.*

class AdapterTeacherGenericReportView :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()

{
    private val list: MutableList<TeacherReportModel> = mutableListOf()
    private val allList: MutableList<TeacherReportModel> = mutableListOf()
    private var serverPath = ""
    private var glideImageService: RequestManager? = null
    private var onItemTapListener: AdapterTeacherGenericReportView.OnItemTapListener? = null
    private val savedViewArray: SparseArray<View> = SparseArray<View>()
    private var adapterTypeFlag = 0


    // Ids are the row positions, so an id follows the slot rather than the teacher and shifts
    // after filtering.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Returning the position makes every row its own view type, so RecyclerView only reuses a
    // holder at the same position it was created for.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The server path and Glide manager are taken from the parent context here, so binding
        // relies on a holder having been created first; until then serverPath is empty and the
        // manager is null.
        serverPath = getServerPath(parent.context)
        glideImageService = Glide.with(parent.context)
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_teacher_genric_report_2,
            parent,
            false
        )
        return Item(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as Item
        viewHolder.bindDataView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindDataView(model: TeacherReportModel) {

            itemView.tv_teacher_name.text = model.name
            itemView.tv_teacher_mob.text = model.mob
            itemView.tv_teacher_designation.text = isDisplayableString(model.designation)
            itemView.tv_assigned_class_sec.text = isDisplayableString(model.className)
            // Only flag value 1 shows the subject row; any other value hides it with GONE so it
            // takes no space.
            if (adapterTypeFlag == 1) {
                itemView.lay_sub.visibility = View.VISIBLE
                itemView.tv_report_subject.text = isDisplayableString(model.subject)
            } else {
                itemView.lay_sub.visibility = View.GONE
            }

            // The photo URL is serverPath followed by "media/photo/" and the model's image name; a
            // failed load shows the teacher_logo drawable.
            glideImageService?.load(serverPath + "media/photo/" + model.image)
                ?.error(R.drawable.teacher_logo)
                ?.into(itemView.civ_teacher_img)
            saveViewForFile()
        }

        private fun saveViewForFile() {
            // Only the first bind at a position is stored; later binds at the same position keep
            // the earlier view.
            if (savedViewArray.indexOfKey(adapterPosition) < 0) {
                savedViewArray.put(adapterPosition, itemView)
            }
        }
    }

    fun setOnItemTapListener(listener: AdapterTeacherGenericReportView.OnItemTapListener) {
        onItemTapListener = listener
    }

    interface OnItemTapListener {
        fun onTap(imgURL: String)
    }

    // Both lists get the same rows, and the saved views are dropped because their positions no
    // longer match the new data.
    fun setData(newList: List<TeacherReportModel>, adapterType: Int) {
        list.clear()
        list.addAll(newList)

        allList.clear()
        allList.addAll(newList)
        adapterTypeFlag = adapterType
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    // Matching ignores case and checks name or mobile, so "ra" keeps a row named "Ravi"; empty
    // text keeps every row because contains("") is true. Starting from allList each time means a
    // new search never narrows an earlier result.
    fun filter(text: String) {
        val newList = mutableListOf<TeacherReportModel>()
        for (model in allList) {
            if (model.name.contains(text, true) || model.mob.contains(
                    text,
                    true
                )
            ) {
                newList.add(model)
            }
        }
        list.clear()
        list.addAll(newList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    fun resetSearch() {
        list.clear()
        list.addAll(allList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    fun getCurList(): MutableList<TeacherReportModel> {
        return list
    }
    @get:JvmName("curListValue") val curList get() = getCurList()

    // Index of the last shown row; returns -1 when the list is empty.
    fun last(): Int {
        return list.size - 1
    }


    fun getSavedView(): SparseArray<View> {
        return savedViewArray
    }
    @get:JvmName("savedViewValue") val savedView get() = getSavedView()

    // True once the count of saved views equals the shown row count; with an empty list and
    // nothing saved it is true at once.
    fun isAllViewAdded(): Boolean {
        return savedViewArray.size() == list.size
    }
    @get:JvmName("isAllViewAddedValue") val isAllViewAdded get() = isAllViewAdded()

}
