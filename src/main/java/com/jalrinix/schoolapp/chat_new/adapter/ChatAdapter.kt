/*
 * Extends the chatkit DialogsListAdapter to restyle each dialog row. Each row gets an online
 * marker for the dialog's first user and a grey regular or black unread font for the last message,
 * depending on whether that message is seen. Its own copy of the dialogs, itemList, is filled by
 * setItems and sorted in sortByLastMessageDate before the superclass sorts, so positions here can
 * be matched to the superclass rows. changeOnlineStatus and updateLastRead find a dialog by id
 * ignoring case, change it in place and refresh only that row.
 */
package com.jalrinix.schoolapp.chat_new.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chat_new.chat_model.ChatDialogModel
import com.jalrinix.schoolapp.chat_new.chat_model.ChatUserModel
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.jalrinix.schoolapp.utils.appDebug

class ChatAdapter(layRes: Int, im: ImageLoader,
                  val font1: Typeface?,
                  val font2: Typeface?,
                  val fontUnread: Typeface?,
                  val lastSP: Map<String, *>?,
                  val myuid : String)
    : DialogsListAdapter<ChatDialogModel>(layRes, im) {

    /**
     * Copy of the dialogs handed to the superclass; onBindViewHolder indexes it by the same
     * position, so it has to stay in the same order as the superclass list.
     */
    private val itemList = ArrayList<ChatDialogModel>()

    override fun onBindViewHolder(holder: DialogsListAdapter.BaseDialogViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only the first user of each dialog drives the online marker.
        val user = itemList[position].users[0] as ChatUserModel?

        if (user!!.isOnline) {
            holder.itemView.findViewById<ImageView>(R.id.iv_online).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_online).visibility = View.INVISIBLE
        }

        holder.itemView.findViewById<TextView>(R.id.dialogName).typeface = font1

        val dialogUnreadCount = holder.itemView.findViewById<TextView?>(R.id.dialogLastMessage)
        // Layouts without dialogLastMessage skip the seen styling.
        if (dialogUnreadCount != null) {
            if (itemList[position].lastMessage.isSeen) {
                dialogUnreadCount.textSize = 15f
                dialogUnreadCount.typeface = font1
                dialogUnreadCount.setTextColor(Color.GRAY)
            } else {
                dialogUnreadCount.textSize = 16f
                dialogUnreadCount.typeface = fontUnread
                dialogUnreadCount.setTextColor(Color.BLACK)
            }
            appDebug("$position->${itemList[position].lastMessage.isSeen}->${user.id}<>${user.name}")
        }
    }

    override fun sortByLastMessageDate() {
        // Sorts itemList newest first by createdAt milliseconds before the superclass sorts its
        // own list.
        if(itemList.size > 1) {
            itemList.sortByDescending {
                it.lastMessage.createdAt.time
            }
        }
        super.sortByLastMessageDate()
    }

    override fun setItems(items: MutableList<ChatDialogModel>?) {
        // A null list leaves itemList as it was but is still passed on to the superclass.
        if (items != null) {
            itemList.clear()
            itemList.addAll(items)
        }

        super.setItems(items)
    }

    fun changeOnlineStatus(id : String, isOnlineFlag: Boolean) {
        for((i ,item) in itemList.withIndex()){
            if(id.equals(item.id,true)){
                val user = item.users[0] as ChatUserModel
                user.isOnline = isOnlineFlag
                // Replaces the users list with one holding only the updated user.
                itemList[i].users = arrayListOf(user)
                notifyItemChanged(i)
                break
            }
        }
    }

    fun updateLastRead(dialogId : String, isSeenBoolean: Boolean){
        for((i, item) in itemList.withIndex()){
            if(dialogId.equals(item.id,true)){
                itemList[i].lastMessage.isSeen = isSeenBoolean
                // Only the matching row is rebound, so the seen styling in onBindViewHolder
                // updates without redrawing the whole list.
                notifyItemChanged(i)
                break
            }
        }
    }
}
