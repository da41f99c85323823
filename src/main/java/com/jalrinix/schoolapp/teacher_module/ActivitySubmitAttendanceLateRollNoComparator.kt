package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.StudentListWithAttendance
import com.jalrinix.schoolapp.utils.isLegitString
import org.apache.commons.lang3.math.NumberUtils

/**
 * Orders students by numeric roll number, ascending, so roll 2 comes before roll 10 rather than
 * after it as in string order.
 */
class ActivitySubmitAttendanceLateRollNoComparator<T>: Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // Missing or non-numeric roll numbers are sorted to the end
        var p0Roll = Int.MAX_VALUE
        var p1Roll = Int.MAX_VALUE
        // Throws ClassCastException if any element is not a StudentListWithAttendance.
        val p0Temp: StudentListWithAttendance = p0 as StudentListWithAttendance
        // A numeric string such as a decimal can pass the check yet not be an integer; it sorts to the end.
        p0Temp.rollNo?.let { if(isLegitString(it) && NumberUtils.isNumber(it)) p0Roll = it.toIntOrNull() ?: Int.MAX_VALUE }
        val p1Temp: StudentListWithAttendance = p1 as StudentListWithAttendance
        // Same parsing as for p0; a null rollNo keeps Int.MAX_VALUE.
        p1Temp.rollNo?.let { if(isLegitString(it) && NumberUtils.isNumber(it))p1Roll = it.toIntOrNull() ?: Int.MAX_VALUE }
        // Two missing roll numbers both become Int.MAX_VALUE and so compare equal.
        return p0Roll.compareTo(p1Roll)
    }

}
