/*
 * Sorts chat users by lastMsgTime, latest first. It compares o2 before o1 after casting both to
 * ChatUserModelImproved.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import com.jalrinix.schoolapp.chatimproved.ChatUserModelImproved
import java.util.Comparator

class StudentFragmentLastMsgTimeDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues((o2 as ChatUserModelImproved).lastMsgTime, (o1 as ChatUserModelImproved).lastMsgTime)
}
