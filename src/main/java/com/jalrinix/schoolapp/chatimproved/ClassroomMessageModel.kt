package com.jalrinix.schoolapp.chatimproved

/**
 * Defaults describe a class with no messages yet: empty preview and time text, time zero, read.
 */
data class ClassroomMessageModel(
    val className: String,
    var lastMsg: String = "",
    var lastMsgTime: Long = 0,
    var isUnread: Boolean = false,
    var showTime: String = "",
) {
    var unread: Boolean
        get() = isUnread
        @JvmName("unreadSet") set(value) { isUnread = value }
}
