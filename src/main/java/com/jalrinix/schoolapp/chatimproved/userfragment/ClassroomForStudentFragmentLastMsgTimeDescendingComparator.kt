/*
 * Sorts chat users by lastMsgTime, latest first. It compares p1 before p0 after casting both to
 * ChatUserModelImproved.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import com.jalrinix.schoolapp.chatimproved.ChatUserModelImproved

class ClassroomForStudentFragmentLastMsgTimeDescendingComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p1 as ChatUserModelImproved).lastMsgTime, (p0 as ChatUserModelImproved).lastMsgTime)
    }
}
