package com.jalrinix.schoolapp.chat_new.chat_model

import com.stfalcon.chatkit.commons.models.IMessage
import java.util.Date

/**
 * Last message of a chat dialog row; isSeen tells the list to show it as read or unread.
 */
class ChatMessageModel(
    override val id: String,
    private val user: ChatUserModel,
    private val text: String?,
    private val createdAt: Date
) : IMessage {
    /**
     * Every new instance starts unseen. The flag is not a constructor argument, so it must be set
     * after creation.
     */
    var isSeen: Boolean = false

    override fun getText(): String? = text

    override fun getUser(): ChatUserModel = user

    override fun getCreatedAt(): Date = createdAt
}
