package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.model.StudentListWithAttendance
import com.jalrinix.schoolapp.utils.isLegitString
import java.util.Comparator
import kotlin.comparisons.compareValues
import org.apache.commons.lang3.math.NumberUtils

/**
 * Sorts by admission number as a number, so "9" precedes "12", unlike string order, which would
 * put "12" first.
 */
class ActivitySubmitAttendanceNewCommonAdmNoComparator : Comparator<StudentListWithAttendance> {

    override fun compare(o1: StudentListWithAttendance, o2: StudentListWithAttendance): Int {

        // Non-numeric admission numbers are sorted last
        val value1= if (isLegitString(o1.admNo) && NumberUtils.isNumber(o1.admNo))
            // Admission numbers are read as Long to fit values wider than Int; forms passed
            // by isNumber that are not whole numbers are placed last.
            o1.admNo.toLongOrNull() ?: Long.MAX_VALUE
        else
            Long.MAX_VALUE

        // Same rule as value1; whatever fails either check maps to Long.MAX_VALUE.
        val value2= if (isLegitString(o2.admNo) && NumberUtils.isNumber(o2.admNo))
            o2.admNo.toLongOrNull() ?: Long.MAX_VALUE
        else
            Long.MAX_VALUE

        // Entries without a numeric admission number all compare equal at Long.MAX_VALUE, placed
        // after every parsed value.
        return compareValues(value1, value2)

    }

}
