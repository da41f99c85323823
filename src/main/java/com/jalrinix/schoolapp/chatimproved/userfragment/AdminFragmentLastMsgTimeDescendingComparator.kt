/*
 * Orders chat users newest first. It swaps the arguments to compareValues on lastMsgTime and casts
 * each item to ChatUserModelImproved.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import com.jalrinix.schoolapp.chatimproved.ChatUserModelImproved

class AdminFragmentLastMsgTimeDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((b as ChatUserModelImproved).lastMsgTime, (a as ChatUserModelImproved).lastMsgTime)
}
