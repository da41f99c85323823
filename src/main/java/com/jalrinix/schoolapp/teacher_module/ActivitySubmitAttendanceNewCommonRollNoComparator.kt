package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.StudentListWithAttendance
import com.jalrinix.schoolapp.utils.isLegitString
import java.util.Comparator
import kotlin.comparisons.compareValues
import org.apache.commons.lang3.math.NumberUtils

/**
 * Orders by roll number as an integer, so "2" sorts before "10". A roll number above Int range,
 * such as "3000000000", fails toIntOrNull and goes last.
 */
class ActivitySubmitAttendanceNewCommonRollNoComparator : Comparator<StudentListWithAttendance> {

    override fun compare(o1: StudentListWithAttendance, o2: StudentListWithAttendance): Int {

        // Non-numeric roll numbers are sorted last
        val value1= if (isLegitString(o1.rollNo) && NumberUtils.isNumber(o1.rollNo))
            // isNumber also accepts decimals and other numeric forms that toInt cannot parse, so
            // such values are sorted last as well.
            o1.rollNo.toIntOrNull() ?: Int.MAX_VALUE
        else
            Int.MAX_VALUE

        // Same mapping as value1.
        val value2= if (isLegitString(o2.rollNo) && NumberUtils.isNumber(o2.rollNo))
            o2.rollNo.toIntOrNull() ?: Int.MAX_VALUE
        else
            Int.MAX_VALUE

        // Two non-numeric roll numbers both map to Int.MAX_VALUE and compare equal, keeping their
        // relative order in a stable sort.
        return compareValues(value1, value2)

    }

}
