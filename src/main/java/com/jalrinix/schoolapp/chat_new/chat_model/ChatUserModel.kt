package com.jalrinix.schoolapp.chat_new.chat_model

import com.stfalcon.chatkit.commons.models.IUser

/**
 * User shown in a chat dialog row; the list turns its online dot on or off as presence changes.
 */
class ChatUserModel(
    override val id: String,
    override val name: String?,
    override val avatar: String?,
    var isOnline: Boolean
) : IUser
