/*
 * Returns true only for fee records whose feeType equals "Transport Fee" exactly, case included.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.model.FeeModelData

object ActivityOnlinePaymentTransportFeePredicate : (FeeModelData) -> Boolean {
	override fun invoke(p1: FeeModelData): Boolean {
		return p1.feeType == "Transport Fee"
	}
}
