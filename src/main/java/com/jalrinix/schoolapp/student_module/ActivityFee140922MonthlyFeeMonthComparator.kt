/*
 * Compares two entries by month, with null months ranking lowest; both arguments are cast to
 * FeeModelData, so other types throw.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.model.FeeModelData
import java.util.Comparator

class ActivityFee140922MonthlyFeeMonthComparator<T> : Comparator<T>{

    override fun compare(a: T, b: T): Int {
        return compareValues((a as FeeModelData).month, (b as FeeModelData).month)
    }

}
