/*
 * Compares by month after casting both arguments to FeeModelData, so other element types throw; a
 * null month sorts before any value.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.model.FeeModelData
import kotlin.comparisons.compareValues

// Orders fee entries by month
class ActivityFeeMonthlyFeeMonthComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as FeeModelData).month, (o2 as FeeModelData).month)
    }
}
