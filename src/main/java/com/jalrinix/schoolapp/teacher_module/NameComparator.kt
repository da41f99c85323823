/*
 * Sorts student attendance entries by name without regard to case, placing names that fail
 * isLegitString after valid ones.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.StudentListWithAttendance
import com.jalrinix.schoolapp.utils.isLegitString
import java.util.Locale

internal object NameComparator: Comparator<StudentListWithAttendance>{
    override fun compare(p0: StudentListWithAttendance?, p1: StudentListWithAttendance?): Int {
        // A null entry throws here, and the fixed English locale makes lowercasing the same
        // whatever the device locale.
        val name1 = p0!!.name.lowercase(Locale.ENGLISH)
        val name2 = p1!!.name.lowercase(Locale.ENGLISH)
        if (!name1.equals(name2)) {
            // Names that are not legit strings are sorted to the end
            if (!isLegitString(name1)) {
                return 1
            } else if (!isLegitString(name2)) {
                return -1
            } else {
                return compareValues(name1, name2)
            }
        }
        // Names equal apart from case tie.
        return 0
    }

}
