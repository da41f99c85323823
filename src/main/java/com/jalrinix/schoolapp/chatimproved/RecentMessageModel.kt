/*
 * Holds a chat preview: the latest message text, its display time, an unread flag and the full
 * timestamp.
 */
package com.jalrinix.schoolapp.chatimproved

data class RecentMessageModel(
    val lastMsg: String,val lastMsgTime: String,val isUnreadFlag: Boolean,val fullTime: Long
)
