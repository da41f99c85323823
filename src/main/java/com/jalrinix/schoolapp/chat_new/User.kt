package com.jalrinix.schoolapp.chat_new

import com.stfalcon.chatkit.commons.models.IUser

/**
 * Participant of a realtime chat thread (a missing author id is kept as an empty id).
 */
class User(id: String?, override val name: String?, override val avatar: String?, val online: Boolean) : IUser {
    /**
     * A null id is stored as an empty string. The name and avatar may stay null.
     */
    override val id: String = id ?: ""
}
