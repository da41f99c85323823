// Stand-in for ChatKit's IUser (com.stfalcon.chatkit), which no registry here serves: the chat
// participant the lists show.
package com.stfalcon.chatkit.commons.models

interface IUser {
    val id: String
    val name: String?
    val avatar: String?
}
