/*
 * Lists students and tracks three lists: allList is the full set from updateAdapter, filterList is
 * the subset from the last class or class-and-section filter, and list is what is shown. Searches
 * and resets read from filterList or allList, depending on isFilterOn. updateAdapter does not
 * touch filterList, so it keeps its old rows until a filter method runs again. Tapping a row
 * passes that student's admission number to the listener.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isDisplayableString

class StudentPortalAdapter: RecyclerView.Adapter<ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    private val allList = arrayListOf<StudentModel>()
    private val list = arrayListOf<StudentModel>()
    private val filterList = arrayListOf<StudentModel>()
    /**
     * This and serverpath stay null and empty until the first onCreateViewHolder, which always
     * runs before any bind that uses them.
     */
    private var glideImageService: RequestManager? = null
    private var serverpath = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        serverpath = getServerPath(parent.context)
        glideImageService = Glide.with(parent.context)

        return Item(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_student_portal2,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is Item -> holder.bindData(list[position])
        }
    }

    fun updateAdapter(newList: ArrayList<StudentModel>) {
        list.clear()
        list.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    inner class Item(itemView: View): ViewHolder(itemView) {

        fun bindData(model: StudentModel) {
            itemView.run {

                // Each number passed equals the character count of its label prefix: "Name : " is
                // 7, "Class : " is 8, and "Roll No. : " is 11. Changing a label's text means
                // changing its number too.
                findViewById<TextView>(R.id.tv_name).text = "Name : ${model.name.isDisplayableString()}".getColoredText(7)

                findViewById<TextView>(R.id.tv_class_sec).text =
                    "Class : ${model.className.isDisplayableString()} (${model.section.isDisplayableString()})".getColoredText(8)

                findViewById<TextView>(R.id.tv_father_name).text =
                    "FName : ${model.fatherName.isDisplayableString()}".getColoredText(8)

                findViewById<TextView>(R.id.tv_adm_no).text =
                    "Adm No. : ${model.admNo.isDisplayableString()}".getColoredText(10)

                findViewById<TextView>(R.id.tv_roll_no).text =
                    "Roll No. : ${model.rollNumber.isDisplayableString()}".getColoredText(11)

                // The listener is set again on every bind, so a tap always reports the admNo of
                // the model bound now, not one from an earlier bind of this holder.
                setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        onItemTapListener?.onTap(model.admNo)
                    }
                })

                // The photo URL is the server path, then "media/photo/", then the model's photo
                // value. If loading fails, the default student icon is shown instead.
                glideImageService?.let { service->
                    service.load("${serverpath}media/photo/${model.photo}")
                        ?.error(R.drawable.ic_student_60dp)
                        ?.into(findViewById<CircularImageView>(R.id.civ_student_image))
                }
            }
        }
    }

    interface OnItemTapListener {
        fun onTap(admNo: String)
    }

    fun setOnItemTapListener(onTapListener: OnItemTapListener) {
        this.onItemTapListener = onTapListener
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Every position has its own view type, so holders are not shared between positions.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * This drops the current search text and shows the whole filtered subset again, or everything
     * if no filter is on.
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
     * The match is a case-insensitive substring test on name, father name, admission number and
     * roll number. An empty text matches every row, so the result is the whole source list.
     */
    fun searchList(text: String, isFilterOn: Boolean) {
        if (isFilterOn) {
            val newList = filterList.filter {
                it.name.contains(text, true) ||
                        it.fatherName.contains(text, true) ||
                        it.admNo.contains(text, true) ||
                        it.rollNumber.contains(text, true)
            }
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        } else {
            val newList = allList.filter {
                it.name.contains(text, true) ||
                        it.fatherName.contains(text, true) ||
                        it.admNo.contains(text, true) ||
                        it.rollNumber.contains(text, true)
            }
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }
    }

    /**
     * The class name must match exactly, ignoring case. The filter is taken from allList, so any
     * active search is discarded. A class that no student has gives empty filterList and list.
     */
    fun filterClassOnly(text: String) {
        val newList = allList.filter { it.className.equals(text, true) }
        filterList.clear()
        filterList.addAll(newList)
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Both the class and the section must match, ignoring case. Like filterClassOnly, it replaces
     * filterList and the shown list together.
     */
    fun filterClassAndSection(cls: String, sec: String) {
        val newList = allList.filter {
            it.className.equals(cls, true) && it.section.equals(sec, true)
        }
        filterList.clear()
        filterList.addAll(newList)
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

}
