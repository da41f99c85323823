/*
 * Lists teacher chat contacts in a RecyclerView, showing name, subject, last message and avatar
 * for each row. The adapter keeps a full list, fixList, and a shown list that filter rebuilds from
 * it. setLastMessage edits a shown TeacherModel in place and re-sorts only the shown list. The two
 * lists share the same model objects, so the edit is visible in fixList as well, while fixList
 * keeps its setItem order. Row taps reach the listener given to setOnItemTapListener.
 */
package com.jalrinix.schoolapp.chat_new.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import kotlinx.android.synthetic.main.chat_ppl_list.view.*

class AdapterTeacherList :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Shown rows, in display order; adapter positions index into this list.
    private val list = mutableListOf<TeacherModel>()
    // Unfiltered copy from setItem, used as the source for every filter call.
    private val fixList = mutableListOf<TeacherModel>()
    private var onItemTapListener: OnItemTapListener? = null

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: TeacherModel) {
            itemView.dialogName.text = model.name.isDisplayableString()
            // The subject is shown with a "Sub: " prefix, for example "Sub: Maths".
            itemView.dialogSubName.text = "Sub: " + model.subject
            itemView.dialogLastMessage.text = model.lastMsg
            // Read chats use the regular font and unread ones use bold.
            if (model.readFlag)
                itemView.dialogLastMessage.typeface =
                    ResourcesCompat.getFont(itemView.context, R.font.proxima_nova_regular)
            else itemView.dialogLastMessage.typeface =
                ResourcesCompat.getFont(itemView.context, R.font.proxima_nova_bold)
            // A failed photo load falls back to the student placeholder drawable.
            Glide.with(itemView.context).load(model.photo)
                .error(R.drawable.ic_student_60dp).into(itemView.dialogAvatar)
            itemView.setOnClickListener {
                onItemTapListener?.onTap(model)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return Item(inflater.inflate(R.layout.chat_ppl_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding errors are printed rather than thrown, leaving the row unchanged.
        try {
            (holder as Item).bindData(list[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount() = list.size
    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    fun setLastMessage(lastMsg: String, id: String, readFlag: Boolean, time: Long) {
        // Ids are matched ignoring case against the model's id field.
        val index = list.indexOfFirst { id.equals(it.id, true) }
        // the entry may be hidden by the current filter
        if (index == -1) return
        list[index].time = time
        list[index].lastMsg = lastMsg
        list[index].readFlag = readFlag
        // A stable descending sort by time puts the most recent chat first, for example 3, 8, 6
        // becomes 8, 6, 3.
        if (list.size > 1) list.sortByDescending { it.time }
        notifyDataSetChanged()
    }

    fun setItem(newList: List<TeacherModel>) {
        fixList.clear()
        list.clear()
        fixList.addAll(newList)
        list.addAll(newList)
        notifyDataSetChanged()
    }

    fun filter(str: String) {
        list.clear()
        // When isLegitString is false, the whole of fixList is shown again in its setItem order.
        if (str.isLegitString()) {
            val filterList = fixList.filter {
                // A teacher matches if either the name or the mobile number contains the text,
                // ignoring case.
                it.name.contains(str, true)
                        || it.mobile.contains(str, true)
            }
            list.addAll(filterList)
        } else {
            list.addAll(fixList)
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position
    }

    interface OnItemTapListener {
        fun onTap(model: TeacherModel)
    }

}
