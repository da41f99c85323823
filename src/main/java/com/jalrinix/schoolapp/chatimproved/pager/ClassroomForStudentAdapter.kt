/*
 * Shows a searchable list of chat contacts in a RecyclerView, each row with a name, class or
 * subject, last message, time and a Glide-loaded picture. initiateRecyclerView fills two lists
 * with the same model references. allDataList keeps the full set in its given order, while
 * dataList holds what is displayed; searchUser rebuilds it and the setRecentMessage methods
 * re-sort it. Because both lists share references, message updates made through dataList also
 * appear in allDataList, but that list is never re-sorted, so a later search lists matches in the
 * original order. Taps go to the listener set through setOnItemTapListener.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.chatimproved.ChatUserModelImproved
import com.jalrinix.schoolapp.databinding.AdapterClassroomForStudentBinding
import com.jalrinix.schoolapp.utils.isLegitString

class ClassroomForStudentAdapter(
    private val fallbackImage: Int
) : RecyclerView.Adapter<ClassroomForStudentAdapter.ItemViewHolder>() {
    /**
     * Rows currently on screen; getItemCount, binding and item ids all read from this list.
     */
    private val dataList = mutableListOf<ChatUserModelImproved>()

    /**
     * Unfiltered source for searchUser; only initiateRecyclerView changes its contents.
     */
    private val allDataList = mutableListOf<ChatUserModelImproved>()
    /**
     * Set from the parent context when a holder is created; setData uses safe calls, so no image
     * loads while this is null.
     */
    private var glideImageService: RequestManager? = null
    /**
     * Null until setOnItemTapListener is called, so taps before then do nothing.
     */
    private var onItemTapListener: ((ChatUserModelImproved) -> Unit)? = null

    init {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged calls, using the
        // values from getItemId.
        setHasStableIds(true)
    }

    /********************************************************************************
     * ViewHolder                                                                   *
     ********************************************************************************/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Reassigned on every holder creation, so all holders share the most recent
        // RequestManager.
        glideImageService = Glide.with(parent.context)
        return ItemViewHolder(
            AdapterClassroomForStudentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /********************************************************************************
     * Bind View                                                                    *
     ********************************************************************************/
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A position outside dataList is skipped, and the holder keeps whatever it showed last.
        if (dataList.getOrNull(position) != null) holder.setData(dataList[position])
    }

    /********************************************************************************
     * Return dataList Size                                                         *
     ********************************************************************************/
    override fun getItemCount() = dataList.size

    /********************************************************************************
     * Return item hashcode to set as stableId                                      *
     ********************************************************************************/
    override fun getItemId(position: Int): Long {
        // The id is the model's hashCode widened to Long. Unlike binding, this indexes directly
        // and throws for a position past the end of the list.
        return dataList[position].hashCode().toLong()
    }

    /********************************************************************************
     * item viewHolder class                                                        *
     ********************************************************************************/
    inner class ItemViewHolder(private val view: AdapterClassroomForStudentBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun setData(viewData: ChatUserModelImproved) {

            view.tvTeacherNameClassroom.text = viewData.name
            view.tvTeacherSubjectClassroom.setText(viewData.classOrSubject)
            view.tvLastMsgTeacherClass.text = viewData.lastMsg
            view.tvChatTimeTeacherClass.text = viewData.showTime

            // If loading userImage fails, Glide shows the fallbackImage resource that was passed
            // to the constructor.
            glideImageService?.load(viewData.userImage)?.error(fallbackImage)
                ?.into(view.civTeacherPicClassroom)
            // The click listener is replaced on each bind, so a recycled row reports the model it
            // currently shows.
            view.root.setOnClickListener {
                onItemTapListener?.invoke(viewData)
            }
        }
    }

    /********************************************************************************
     * ItemTapListener, used to send data to activity                               *
     ********************************************************************************/
    fun setOnItemTapListener(listener: (ChatUserModelImproved) -> Unit) {
        onItemTapListener = listener
    }

    /*******************************************************************************
     * Initialize recyclerView with all data                                        *
     *******************************************************************************/
    fun initiateRecyclerView(initList: List<ChatUserModelImproved>) {
        // Replaces the contents of both lists, so calling this again does not duplicate entries.
        allDataList.clear()
        dataList.clear()
        allDataList.addAll(initList)
        dataList.addAll(initList)
        notifyDataSetChanged()
    }

    /********************************************************************************
     * Set recent message, update view                                              *
     ********************************************************************************/
    fun setRecentMessage(
        uid: Int,
        lastMsg: String,
        lastMsgTime: String,
        isUnreadFlag: Boolean,
        fullTime: Long
    ) {
        // Finds the first row with a matching id. An unknown uid changes no fields, but the list
        // is still sorted and fully redrawn below.
        val updateModel = dataList.find { it.id == uid }
        updateModel?.let {
            it.lastMsg = lastMsg
            it.lastMsgTime = fullTime
            it.unread = isUnreadFlag
            it.showTime = lastMsgTime
        }
        if (dataList.size > 1)
            // Newest first: rows with lastMsgTime 100, 300 and 200 end up as 300, 200, 100. Rows
            // with equal times keep their relative order because the sort is stable.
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
        val updateModel: ChatUserModelImproved? = dataList.find { it.id == uid }
        updateModel?.let {
            // A repeat of the stored timestamp, such as the same message delivered twice, is
            // ignored with no re-sort or redraw. An unknown uid also does nothing here.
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


    /********************************************************************************
     * search user based on item name                                               *
     ********************************************************************************/
    fun searchUser(userName: String) {
        // Rebuilds from allDataList every time, so narrowing or widening a query never depends on
        // the previous result.
        dataList.clear()
        dataList.addAll(
            if (!isLegitString(userName)) allDataList
            else allDataList.filter {
                // Case-insensitive substring match on name, so "AN" matches "plant". When
                // isLegitString rejects the query, the whole allDataList is restored instead.
                it.name.contains(
                    other = userName,
                    ignoreCase = true
                )
            }
        )
        notifyDataSetChanged()
    }

}
