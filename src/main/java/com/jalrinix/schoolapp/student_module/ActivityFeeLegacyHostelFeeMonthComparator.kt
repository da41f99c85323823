/*
 * Orders fee entries by month without casts; compareValues places a null month before any other.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.model.FeeModelData

// Orders fee entries by month
class ActivityFeeLegacyHostelFeeMonthComparator: Comparator<FeeModelData>{
    override fun compare(a: FeeModelData, b: FeeModelData) = compareValues(a.month,b.month)
}
