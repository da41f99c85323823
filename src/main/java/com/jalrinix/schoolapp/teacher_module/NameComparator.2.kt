package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.StudentListWithAttendance
import com.jalrinix.schoolapp.utils.isLegitString
import java.util.Comparator
import java.util.Locale
import kotlin.comparisons.compareValues

object NameComparator : Comparator<StudentListWithAttendance> {

    override fun compare(o1: StudentListWithAttendance, o2: StudentListWithAttendance): Int {

        // Lowercasing with a fixed locale keeps the order case-insensitive and the same on every
        // device locale.
        val str1 = o1.name.lowercase(Locale.ENGLISH)
        val str2 = o2.name.lowercase(Locale.ENGLISH)

        // Students without a usable name are placed after the named ones
        return when {
            // Equal names return 0 first, so two unusable names compare equal instead of both
            // sorting after each other.
            str1.equals(str2) -> 0
            isLegitString(str1).not() -> 1
            isLegitString(str2).not() -> -1
            else -> compareValues(str1, str2)
        }

    }

}
