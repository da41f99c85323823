/*
 * Typed to FeeModelData, so no cast is needed; a null month sorts first.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.model.FeeModelData

// Orders fee entries by month
class ActivityFeeLegacyMonthlyFeeMonthComparator: Comparator<FeeModelData>{
    override fun compare(a: FeeModelData, b: FeeModelData) = compareValues(a.month,b.month)
}
