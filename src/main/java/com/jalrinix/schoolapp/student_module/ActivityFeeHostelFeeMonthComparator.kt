/*
 * Both arguments are cast to FeeModelData, so any other element type throws ClassCastException;
 * compareValues ranks a null month first.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.model.FeeModelData
import kotlin.comparisons.compareValues

// Orders fee entries by month
class ActivityFeeHostelFeeMonthComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as FeeModelData).month, (o2 as FeeModelData).month)
    }
}
