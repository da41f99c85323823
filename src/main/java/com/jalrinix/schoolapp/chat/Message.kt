/*
 * Immutable chat message that serves its timestamp, Author and text through ChatKit's IMessage
 * getters. The id is passed straight through as an overridden property.
 */
package com.jalrinix.schoolapp.chat

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser
import java.util.Date

class Message(override val id: String, private val timeStamp: Date, private val author: Author, private val msg: String) : IMessage{
    override fun getCreatedAt(): Date {
        return timeStamp
    }

    override fun getUser(): IUser {
        return author
    }

    override fun getText(): String {
        return msg
    }
}
