/*
 * Orders students by admission number parsed as Long. The generic T is cast to
 * StudentListWithAttendance, so any other element type throws ClassCastException.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.StudentListWithAttendance
import com.jalrinix.schoolapp.utils.isLegitString
import org.apache.commons.lang3.math.NumberUtils

class ActivitySubmitAttendanceLateAdmNoComparator<T>: Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // Missing or non-numeric admission numbers are sorted to the end
        var p0Roll: Long = Long.MAX_VALUE
        var p1Roll: Long = Long.MAX_VALUE
        val p0Temp: StudentListWithAttendance = p0 as StudentListWithAttendance
        p0Temp.admNo?.let {
            // isNumber accepts forms such as 1.5 that toLongOrNull rejects, so those also sort
            // last. Numbers compare by value, so 12 comes before 105, unlike text order.
            if(isLegitString(it) && NumberUtils.isNumber(it))p0Roll = it.toLongOrNull() ?: Long.MAX_VALUE
        }
        val p1Temp: StudentListWithAttendance = p1 as StudentListWithAttendance
        p1Temp.admNo?.let {
            if(isLegitString(it) && NumberUtils.isNumber(it))p1Roll = it.toLongOrNull() ?: Long.MAX_VALUE
        }
        return p0Roll.compareTo(p1Roll)
    }

}
