/*
 * Compares two chat users by their lowercased names.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import com.jalrinix.schoolapp.chatimproved.ChatUserModelImproved
import java.util.Comparator
import java.util.Locale

// Sorts by name, ignoring case, with "NA" names placed last.
internal object StudentFragmentNameComparator : Comparator<ChatUserModelImproved> {
    override fun compare(o1: ChatUserModelImproved, o2: ChatUserModelImproved): Int {
        val nameOne = o1.name.lowercase(Locale.ENGLISH)
        val nameTwo = o2.name.lowercase(Locale.ENGLISH)
        return when {
            // This is checked first so that two "NA" names tie instead of one being pushed after
            // the other.
            nameOne.equals(nameTwo, false) -> 0
            // Both names are already lowercased, so "na" matches here. For example, "NA" against
            // "Asha" returns 1, which places the NA entry later.
            nameOne.equals("NA", ignoreCase = true) -> 1
            nameTwo.equals("NA", ignoreCase = true) -> -1
            else -> compareValues(nameOne, nameTwo)
        }
    }
}
