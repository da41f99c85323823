/*
 * Orders messages by their id strings in natural string order, so "10" sorts before "9";
 * non-IMessage arguments make the cast throw.
 */
package com.jalrinix.schoolapp.chat_new

import com.stfalcon.chatkit.commons.models.IMessage

class ChatHandlerActivityMessageIdComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        return compareValues((first as IMessage).id, (second as IMessage).id)
    }

}
