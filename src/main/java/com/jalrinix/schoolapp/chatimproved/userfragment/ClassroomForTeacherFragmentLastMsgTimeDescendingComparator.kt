/*
 * Sorts classroom messages by lastMsgTime, latest first. It compares o2 before o1 after casting
 * both to ClassroomMessageModel.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import com.jalrinix.schoolapp.chatimproved.ClassroomMessageModel
import java.util.Comparator

class ClassroomForTeacherFragmentLastMsgTimeDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues((o2 as ClassroomMessageModel).lastMsgTime, (o1 as ClassroomMessageModel).lastMsgTime)
}
