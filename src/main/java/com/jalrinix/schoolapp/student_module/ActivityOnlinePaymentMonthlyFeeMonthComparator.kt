/*
 * Orders items, cast to FeeModelData, by month; any other item type throws ClassCastException.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.model.FeeModelData

class ActivityOnlinePaymentMonthlyFeeMonthComparator<T> : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		return compareValues((o1 as FeeModelData).month, (o2 as FeeModelData).month)
	}
}
