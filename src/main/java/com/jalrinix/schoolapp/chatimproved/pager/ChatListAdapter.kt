package com.jalrinix.schoolapp.chatimproved.pager

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.chatimproved.ChatUserModelImproved
import com.jalrinix.schoolapp.databinding.FragmentCollectionObjectBinding
import com.jalrinix.schoolapp.utils.isLegitString
import androidx.recyclerview.widget.RecyclerView

class ChatListAdapter(private val fallbackImage: Int, private val isTeacher: Boolean = false) :
    RecyclerView.Adapter<ChatListAdapter.ItemViewHolder>() {
    private var glideImageService: RequestManager? = null
    private var onItemTapListener: ((ChatUserModelImproved) -> Unit)? = null
    /**
     * Unfiltered source list. Search and department filters always rebuild dataList from it, so
     * updates made only to dataList are dropped on the next filter.
     */
    private val allDataList = mutableListOf<ChatUserModelImproved>()
    /**
     * The list currently shown; positions and item ids come from here.
     */
    private val dataList = mutableListOf<ChatUserModelImproved>()

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The request manager comes from the parent's context; setData loads images through it, so
        // nothing loads before a holder has been created.
        glideImageService = Glide.with(parent.context)
        return ItemViewHolder(
            FragmentCollectionObjectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A position beyond the list leaves the holder unbound instead of throwing.
        val data = dataList.getOrNull(position) ?: return
        holder.setData(data)
    }

    override fun getItemId(position: Int): Long {
        return dataList[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position
    }

    override fun getItemCount(): Int = dataList.size

    fun setOnItemTapListener(listener: (ChatUserModelImproved) -> Unit) {
        onItemTapListener = listener
    }

    fun initiateRecyclerView(initList: List<ChatUserModelImproved>) {
        allDataList.apply {
            clear()
            addAll(initList)
        }
        dataList.apply {
            clear()
            addAll(initList)
        }
        notifyDataSetChanged()
    }

    fun setRecentMessage(
        uid: Int,
        lastMsg: String,
        lastMsgTime: String,
        isUnreadFlag: Boolean,
        fullTime: Long
    ) {
        // If no item has this uid, nothing changes, but the list is still re-sorted and fully
        // rebound.
        dataList.find { it.id == uid }?.apply {
            this.lastMsg = lastMsg
            this.lastMsgTime = fullTime
            isUnread = isUnreadFlag
            showTime = lastMsgTime
        }

        if (dataList.size > 1)
            // Largest fullTime first, so the newest conversation sits at the top.
            dataList.sortByDescending { it.lastMsgTime }
        notifyDataSetChanged()
    }

    fun setRecentMessageEfficient(
        uid: Int,
        lastMsg: String,
        lastMsgTime: String,
        isUnreadFlag: Boolean,
        fullTime: Long
    ) {
        dataList.find { it.id == uid }?.apply {
            // A repeated event with the same timestamp skips the update, the sort and the full
            // rebind.
            if (fullTime != this.lastMsgTime) {
                this.lastMsg = lastMsg
                this.lastMsgTime = fullTime
                isUnread = isUnreadFlag
                showTime = lastMsgTime
                if (dataList.size > 1)
                    dataList.sortByDescending { it.lastMsgTime }
                notifyDataSetChanged()
            }
        }
    }

    fun setUserPresence(isOnline: Boolean, fbId: String) {
        // The id match ignores case, and only the first match is updated.
        dataList.find { it.firebaseId.equals(fbId, ignoreCase = true) }?.apply {
            isUserOnline = isOnline
            notifyItemChanged(dataList.indexOf(this))
        }
    }

    inner class ItemViewHolder(private val view: FragmentCollectionObjectBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun setData(model: ChatUserModelImproved) {
            view.tvUserNameChat.text = model.name
            view.tvUserClassOrSubject.text = if (isTeacher) model.studentClassName else  model.classOrSubject
            view.tvUserLatestMsgChat.text = model.lastMsg
            view.tvUserLatestMsgTimeChat.text = model.showTime

            view.llChatHost.setBackgroundColor(if (model.isUnread) Color.parseColor("#dce775") else Color.WHITE)
            view.ivOnlineIndicatorChat.visibility =
                if (model.isUserOnline) View.VISIBLE else View.GONE
            glideImageService?.load(model.userImage)?.error(fallbackImage)
                ?.into(view.civUserPicChat)
            view.root.setOnClickListener {
                // The flag is cleared on the model before the listener runs; the highlight goes
                // away on the next bind.
                model.isUnread = false
                onItemTapListener?.invoke(model)
            }
        }
    }

    fun searchUser(userName: String) {
        dataList.clear()
        // A search term that fails isLegitString restores the full list.
        val list = if (userName.isLegitString()) allDataList.filter {
            it.name.contains(
                userName,
                ignoreCase = true
            )
        } else allDataList
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun filterTeacherDepartment(department: String) {
        dataList.clear()
        // The department is matched against studentClassName, ignoring case.
        val list = if (department.isLegitString()) allDataList.filter { it.studentClassName.equals( department, ignoreCase = true )} else allDataList
        dataList.addAll(list)
        notifyDataSetChanged()
    }
}
