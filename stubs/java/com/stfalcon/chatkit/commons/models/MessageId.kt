// Part of the ChatKit IMessage stand-in (com.stfalcon.chatkit): the message id as a Kotlin
// property (see IMessage.java).
package com.stfalcon.chatkit.commons.models

interface MessageId {
    val id: String
}
