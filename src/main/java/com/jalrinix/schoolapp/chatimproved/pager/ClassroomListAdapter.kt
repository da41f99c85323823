/*
 * Displays classroom message threads in a RecyclerView, reusing the student adapter's row layout
 * with a fixed drawable in place of a loaded picture. It follows the same two-list scheme:
 * allDataList holds the full set from initiateRecyclerView, and dataList holds the visible rows.
 * searchUser rebuilds dataList and the setRecentMessage methods re-sort it. Threads are matched by
 * className rather than by a numeric id, and a tap passes only the className to the listener.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.ClassroomMessageModel
import com.jalrinix.schoolapp.databinding.AdapterClassroomForStudentBinding
import com.jalrinix.schoolapp.utils.isLegitString

class ClassroomListAdapter : RecyclerView.Adapter<ClassroomListAdapter.ItemViewHolder>() {
    private val dataList = mutableListOf<ClassroomMessageModel>()

    private val allDataList = mutableListOf<ClassroomMessageModel>()
    private var glideImageService: RequestManager? = null
    private var onItemTapListener: ((className: String) -> Unit)? = null

    init {
        setHasStableIds(true)
    }

    /// create item view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        glideImageService = Glide.with(parent.context)
        return ItemViewHolder(
            AdapterClassroomForStudentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /// bind data to item
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A position outside dataList binds nothing, leaving the holder's previous content.
        dataList.getOrNull(position)?.let { holder.setData(it) }
    }

    /// size of the collection
    override fun getItemCount() = dataList.size

    /// to assign item their unique ids
    override fun getItemId(position: Int): Long {
        // Uses the model's hashCode as the stable id, and indexes without a bounds check.
        return dataList[position].hashCode().toLong()
    }


    ////// item view holder inner class
    inner class ItemViewHolder(private val view: AdapterClassroomForStudentBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun setData(viewData: ClassroomMessageModel) {
            view.tvTeacherNameClassroom.text = viewData.className
            // Every row shows this same drawable, whatever the thread.
            view.civTeacherPicClassroom.setImageResource(R.drawable.teach_zzz)
            // Here the layout's subject line holds the last message, and the last-message view is
            // left untouched.
            view.tvTeacherSubjectClassroom.text = viewData.lastMsg
            view.tvChatTimeTeacherClass.text = viewData.showTime

            view.root.setOnClickListener {
                onItemTapListener?.invoke(viewData.className)
            }
        }
    }

    /// set item tap listener
    fun setOnItemTapListener(listener: (className: String) -> Unit) {
        onItemTapListener = listener
    }

    fun initiateRecyclerView(initList: List<ClassroomMessageModel>) {
        // Replaces the contents of both lists, so repeated calls do not duplicate entries.
        allDataList.clear()
        dataList.clear()
        allDataList.addAll(initList)
        dataList.addAll(initList)
        notifyDataSetChanged()
    }

    // set recent message, update view
    fun setRecentMessage(
        threadName: String,
        lastMsg: String,
        lastMsgTime: String,
        isUnreadFlag: Boolean,
        fullTime: Long
    ) {
        // Only the first thread whose className equals threadName is updated. An unmatched name
        // still causes a sort and a full redraw.
        dataList.find { it.className == threadName }?.let {
            it.lastMsg = lastMsg
            it.lastMsgTime = fullTime
            it.unread = isUnreadFlag
            it.showTime = lastMsgTime
        }
        if (dataList.size > 1)
            // Sorts newest first by lastMsgTime; for example, 50, 90, 70 becomes 90, 70, 50.
            dataList.sortByDescending { it.lastMsgTime }
        notifyDataSetChanged()

    }

    fun setRecentMessageEfficient(
        threadName: String,
        lastMsg: String,
        lastMsgTime: String,
        isUnreadFlag: Boolean,
        fullTime: Long
    ) {
        dataList.find { it.className == threadName }?.let {
            // Skips the update when fullTime equals the stored time, so a duplicate event neither
            // re-sorts nor redraws.
            if (fullTime != it.lastMsgTime) {
                it.lastMsg = lastMsg
                it.lastMsgTime = fullTime
                it.unread = isUnreadFlag
                it.showTime = lastMsgTime
                if (dataList.size > 1)
                    dataList.sortByDescending { it.lastMsgTime }
                notifyDataSetChanged()
            }
        }

    }

    // search user based on item name
    fun searchUser(userName: String) {
        dataList.clear()
        dataList.addAll(
            if (!isLegitString(userName)) allDataList
            else allDataList.filter {
                // Case-insensitive substring match on className. Results follow allDataList order,
                // so any recency sort applied earlier to dataList is lost.
                it.className.contains(
                    other = userName,
                    ignoreCase = true
                )
            }
        )
        notifyDataSetChanged()
    }

}
