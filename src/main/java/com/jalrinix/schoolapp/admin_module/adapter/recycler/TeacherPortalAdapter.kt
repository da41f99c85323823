/*
 * Lists teachers with name, phone, subject, department and photo, and passes a tapped row's mobile
 * number to an OnItemTapListener. updateAdapter fills both list, which is displayed, and allList,
 * which keeps the full data. filter, filterTeacherDepartment and resetSearch each rebuild list
 * from allList, so a search and a department filter replace each other rather than combine. The
 * server path and the Glide request manager are taken from the parent's context when holders are
 * created.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TeacherPortalModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import kotlinx.android.synthetic.main.adapter_teacher_portal.view.*

class TeacherPortalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val allList = ArrayList<TeacherPortalModel>()
    private val list = ArrayList<TeacherPortalModel>()

    private var onItemTapListener: OnItemTapListener? = null
    private var glideImageService: RequestManager? = null
    // Empty until the first onCreateViewHolder reads it from the context; a holder is always
    // created before it is bound.
    private var serverpath = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        serverpath = parent.context.getServerPath()
        glideImageService = Glide.with(parent.context)
        val inflater = LayoutInflater.from(parent.context)
        return Item(inflater.inflate(R.layout.adapter_teacher_portal, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    fun resetSearch() {
        list.clear()
        list.addAll(allList)
        notifyDataSetChanged()
    }

    // Case-insensitive substring match on name, mobile or subject; an empty text keeps every item.
    fun filter(text: String) {
        val filteredList = ArrayList<TeacherPortalModel>()
        for (item in allList) {
            if (item.name.contains(text, true)
                || (item.mobile.contains(text, true))
                || (item.subject.contains(text, true))
            ) {
                filteredList.add(item)
            }
        }
        list.clear()
        list.addAll(filteredList)
        notifyDataSetChanged()
    }

    // When department passes isLegitString, keeps items whose department equals it ignoring case,
    // so "science" matches "Science"; otherwise restores all of allList.
    fun filterTeacherDepartment(department: String) {
        list.clear()
        val filteredList = if (department.isLegitString()) {
            allList.filter { item ->
                item.department.equals(department, true)
            }
        } else {
            allList
        }
        list.addAll(filteredList)
        notifyDataSetChanged()
    }

    fun updateAdapter(newList: ArrayList<TeacherPortalModel>) {
        list.clear()
        list.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        notifyDataSetChanged()
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Using the position as the view type means holders are not shared between positions.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: TeacherPortalModel) {

            itemView.tv_name.text = getColoredText(
                "Name : ${model.name.isDisplayableString()}",
                7
            )
            itemView.tv_mob.text = getColoredText(
                "Phone : ${model.mobile.isDisplayableString()}",
                8
            )
            // The numbers match the label lengths: "Subject : " is 10 characters and "Department :
            // " is 13.
            itemView.tv_sub.text = getColoredText(
                "Subject : ${model.subject.isDisplayableString()}",
                10
            )
            itemView.tv_department.text = getColoredText(
                "Department : ${model.department.isDisplayableString()}",
                13
            )
            // Only the mobile number is handed to the listener, not the whole model.
            itemView.setOnClickListener {
                onItemTapListener?.onTap(model.mobile)
            }
            // The URL is serverpath, then media/photo/, then the photo name, with teach_zzz shown
            // on failure.
            glideImageService?.load("${serverpath}media/photo/${model.photo}")
                ?.error(R.drawable.teach_zzz)
                ?.into(itemView.civ_teacher_image)
        }
    }

    interface OnItemTapListener {
        fun onTap(mob: String)
    }
}
