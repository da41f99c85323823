package com.jalrinix.schoolapp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A row of the monthly fee lists: the month's position in the school's month scheme (or the
 * instalment/quarter number), the fee name, its amount, whether it starts a month's group (the
 * header row) and the server status.
 */
@Parcelize
data class FeeModelData(
    val feeMonth: Int,
    val durName: String,
    val feeAmount: String,
    val isStartFee: Boolean = false,
    val status: String = ""
) : Parcelable {

    /**
     * Aliases of feeMonth, durName and isStartFee; they add no stored fields, so the parcel holds
     * only constructor values.
     */
    val month: Int get() = feeMonth

    val feeType: String get() = durName

    val isHeader: Boolean get() = isStartFee
}
