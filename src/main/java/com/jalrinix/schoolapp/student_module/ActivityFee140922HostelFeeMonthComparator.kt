/*
 * Orders FeeModelData by month with compareValues, which puts a null month first; any other
 * element type fails the cast.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.model.FeeModelData
import java.util.Comparator

class ActivityFee140922HostelFeeMonthComparator<T> : Comparator<T>{

    override fun compare(a: T, b: T): Int {
        return compareValues((a as FeeModelData).month, (b as FeeModelData).month)
    }

}
