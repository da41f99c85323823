/*
 * Holds one chat contact. Identity fields are fixed, while online state, last message, unread flag
 * and display time can change.
 */
package com.jalrinix.schoolapp.chatimproved

data class ChatUserModelImproved(
    val id: Int,
    val firebaseId: String,
    val name: String,
    val userImage: String,
    val classOrSubject: String,
    val phone: String,
    val studentClassName: String = "",
    val sectionName: String = "",
    var isUserOnline: Boolean = false,
    var lastMsg: String = "",
    var lastMsgTime: Long = 0,
    var isUnread: Boolean = false,
    var showTime: String = "",
    var studentType: String = ""
) {
    /**
     * This is an alias over isUnread. That property's Java setter is already setUnread, so this
     * setter needs a different JVM name.
     */
    var unread: Boolean
        get() = isUnread
        @JvmName("unreadSet") set(value) { isUnread = value }
}
