/*
 * Chat participant with avatar, name and id for ChatKit's IUser.
 */
package com.jalrinix.schoolapp.chat

import com.stfalcon.chatkit.commons.models.IUser

class Author(
        override val avatar: String,
        override val name: String,
        override val id : String ) : IUser
