/*
 * Lists exam question paper attachments with class, section, exam and subject labels. Image files
 * are loaded through Glide, and other files show a document icon. setData stores the server base
 * path and fills two lists: persistList keeps the full set, while list holds what is displayed.
 * searchStaff narrows list from persistList and resetAdapter copies persistList back, so both work
 * only on data that setData has already supplied. Taps on an attachment or its delete icon go to
 * the optional OnItemTapListener.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ExamQuestionPaper
import com.jalrinix.schoolapp.utils.getMimeType

class AdapterExamQuestionView : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var onItemTapListener: OnItemTapListener? = null
    private val list = arrayListOf<ExamQuestionPaper>()
    private val persistList = arrayListOf<ExamQuestionPaper>()
    /**
     * Prefixed to each file_name to build both the Glide load URL and the URL passed to onTap.
     */
    internal var serverPath = ""


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ob = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_teacher_leave_view, parent, false)
        return Item(ob)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    @SuppressLint("SetTextI18n")
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: ExamQuestionPaper) {
            // The file counts as an image only when the mime type returned for its name starts
            // with image.
            val isImage = getMimeType(model.file_name).startsWith("image")
            if (isImage) {
                // If loading fails, Glide shows the no_image drawable instead.
                Glide.with(itemView.context)
                    .load("$serverPath${model.file_name}")
                    .error(R.drawable.no_image).into(itemView.findViewById<ImageView>(R.id.iv_attachment))
            } else {
                itemView.findViewById<ImageView>(R.id.iv_attachment)
                    .setImageResource(R.drawable.document_icon)
            }
            itemView.findViewById<ImageView>(R.id.iv_attachment).setOnClickListener {
                // Taps do nothing while no listener is set.
                onItemTapListener?.onTap("$serverPath${model.file_name}", isImage)
            }
            itemView.findViewById<TextView>(R.id.tv_sub_text).text =
                "Class: ${model.className}"
            itemView.findViewById<TextView>(R.id.tv_detail).text =
                "Section: ${model.section}"
            itemView.findViewById<TextView>(R.id.tv_adm_remark).text =
                "Exam: ${model.exam_name}"
            itemView.findViewById<TextView>(R.id.tv_sub).text =
                "Subject: ${model.subject}"
            itemView.findViewById<ImageView>(R.id.iv_leave_delete).setOnClickListener {
                onItemTapListener?.onDelete(model.id.toString())
            }
        }
    }

    interface OnItemTapListener {
        fun onTap(imgURL: String, isImage: Boolean)
        fun onDelete(leaveId: String)
    }

    fun setData(itemList: List<ExamQuestionPaper>, serverURL: String) {
        this.serverPath = serverURL
        list.clear()
        persistList.clear()
        list.addAll(itemList)
        persistList.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * Filters the full persistList, not the current view, with case-insensitive matching on
     * className, section or exam_name; subject is not searched, and empty text matches every item.
     */
    fun searchStaff(text: String) {
        val newList =
            persistList.filter { it.className.contains(text, true) || it.section.contains(text,true) || it.exam_name.contains(
                text,
                true
            ) }
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    fun resetAdapter() {
        list.clear()
        list.addAll(persistList)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Because the position doubles as the view type, each row's type is unique to its position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
