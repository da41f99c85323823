/*
 * Lists a class's teachers, showing the first entry as the class teacher in its own layout and
 * every other entry as a subject teacher. getItemViewType maps position 0 to type 1 and the rest
 * to type 2. onCreateViewHolder inflates the layout for that type, and onBindViewHolder picks the
 * matching bind method by position. Both bind methods set the name, a "Subject- " label and a
 * photo that Glide loads from the server path joined to the model's image path.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ClassTeacherModel
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isDisplayableString

class SubjectTeacherAdapter(private val list: List<ClassTeacherModel>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Filled from the context's getServerPath in onCreateViewHolder, which runs before any holder
     * is bound. It is then prefixed to every teacher image path.
     */
    private var serverPath=""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        serverPath=parent.context.getServerPath()

        val item : RecyclerView.ViewHolder
        if(viewType == 1) {
             item = Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_class_teacher_view, parent, false))
        }
        else{
            item = Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_subject_teacher, parent, false))
        }

        return item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        // Chooses by position rather than holder type, which agrees with the layout because only
        // position 0 gets type 1. Example: a three-item list shows entry 0 as class teacher and
        // entries 1 and 2 as subject teachers.
        if(position == 0){
            item.bindDataClassTeacher(list[position])
        }
        else{
            item.bindDataSubjectTeacher(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if(position == 0) 1 else 2
    }

    interface OnItemTapListener {
        fun onTap()
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindDataClassTeacher(model: ClassTeacherModel) {
            itemView.findViewById<TextView>(R.id.cls_teacher_name).text = model.teacherName
            itemView.findViewById<TextView>(R.id.tv_cls_teacher_subject).text = "Subject- " + model.subject.isDisplayableString()
            // The class teacher falls back to ic_student_60dp when the image fails, while subject
            // teachers fall back to teacher_logo.
            Glide.with(itemView.context)
                    .load(serverPath+model.img)
                    .error(R.drawable.ic_student_60dp)
                    .into(itemView.findViewById<CircularImageView>(R.id.cls_teacher_img))
        }
        fun bindDataSubjectTeacher(model: ClassTeacherModel) {
            itemView.findViewById<TextView>(R.id.sub_teacher_name).text = model.teacherName
            itemView.findViewById<TextView>(R.id.tv_subject).text = "Subject- " + model.subject.isDisplayableString()
            Glide.with(itemView.context)
                    .load(serverPath+model.img)
                    .error(R.drawable.teacher_logo)
                    .into(itemView.findViewById<CircularImageView>(R.id.sub_teacher_img))
        }
    }
}
