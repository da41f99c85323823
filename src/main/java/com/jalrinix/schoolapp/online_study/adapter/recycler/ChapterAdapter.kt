/*
 * Shows one row per ChapterModel from the constructor list, setting the row text to the chapter's
 * sub-subject name and passing the chapter id to a registered OnItemTapListener when the row is
 * tapped. Row count and binding read only newList. The adapter also keeps three StudentModel
 * lists. updateAdapter loads allList and list, and the class filters copy matches from allList
 * into filterList and list. searchList and resetSearch rebuild list from filterList or allList,
 * depending on isFilterOn, and each of these methods ends in notifyDataSetChanged.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.online_study.contract.ChapterModel
import kotlinx.android.synthetic.main.adapter_online_study_chapter.view.*

class ChapterAdapter(private val newList: List<ChapterModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Full copy of the last list given to updateAdapter; both class filters always start from it,
    // so repeated filters never narrow each other.
    private val allList = ArrayList<StudentModel>()
    private val list = ArrayList<StudentModel>()
    // Result of the most recent class filter; searches and resets with isFilterOn true read only
    // this list, which stays empty until filterClassOnly or filterClassAndSection runs.
    private val filterList = ArrayList<StudentModel>()
    private var onItemTapListener: OnItemTapListener? = null
    private var glideImageService: RequestManager? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        glideImageService = Glide.with(parent.context)
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_online_study_chapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as Item).bindChapterData(newList[position])

    fun updateAdapter(newList: ArrayList<StudentModel>) {
        list.clear()
        list.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = position.toLong()

    // Using the position as the view type gives every row its own type, so a holder is only reused
    // for the same position.
    override fun getItemViewType(position: Int): Int = position

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: StudentModel) {
        }

        fun bindChapterData(model: ChapterModel) {
            with(itemView) {
                tv_chapter_name.text = model.subSubjectName
                setOnClickListener {
                    // Taps do nothing until setOnItemTapListener has been called.
                    onItemTapListener?.onTap(model.id)
                }
            }
        }
    }

    override fun getItemCount(): Int = newList.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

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

    // Matches text case-insensitively against name, father name, admission number or roll number,
    // so "ra" keeps a student whose fatherName is "Rakesh". An empty text keeps every entry of the
    // chosen source list.
    fun searchList(text: String, isFilterOn: Boolean) {
        if (isFilterOn) {
            filterList.filter {
                it.name.contains(text, true) || it.fatherName.contains(
                    text,
                    true
                ) || it.admNo.contains(text, true) || it.rollNumber.contains(
                    text,
                    true
                )
            }.let {
                list.clear()
                list.addAll(it)
                notifyDataSetChanged()
            }
        } else {
            allList.filter {
                it.name.contains(text, true) || it.fatherName.contains(
                    text,
                    true
                ) || it.admNo.contains(text, true) || it.rollNumber.contains(
                    text,
                    true
                )
            }.let {
                list.clear()
                list.addAll(it)
                notifyDataSetChanged()
            }
        }
    }

    fun filterClassOnly(text: String) = allList.filter { it.className.equals(text, true) }.let {
        filterList.clear()
        filterList.addAll(it)
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }

    // Both class and section must match, ignoring case, and the result replaces filterList and
    // list together.
    fun filterClassAndSection(cls: String, sec: String) =
        allList.filter { it.className.equals(cls, true) && it.section.equals(sec, true) }.let {
            filterList.clear()
            filterList.addAll(it)
            list.clear()
            list.addAll(it)
            notifyDataSetChanged()
        }

    interface OnItemTapListener {
        fun onTap(chapterId: String)
    }
}
