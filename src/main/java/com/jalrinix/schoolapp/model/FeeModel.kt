package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One month row of a fee head: order, month name, amount, paid amount, payment date and status,
 * in the order the fee screens destructure it.
 */
data class FeeModel(
    val feeOrder: String,
    var month: String,
    val amount: String,
    val given: String,
    val date: String,
    val status: String
) : Parcelable {

    /**
     * order returns feeOrder. It is not part of equals, hashCode or the parcel.
     */
    val order: String get() = feeOrder

    /**
     * Reads in the same order writeToParcel writes, and a null string becomes "" instead of null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the Parcel constructor, or values land in the wrong fields.
        parcel.writeString(feeOrder)
        parcel.writeString(month)
        parcel.writeString(amount)
        parcel.writeString(given)
        parcel.writeString(date)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeeModel> {
        override fun createFromParcel(parcel: Parcel): FeeModel {
            return FeeModel(parcel)
        }

        override fun newArray(size: Int): Array<FeeModel?> {
            return arrayOfNulls(size)
        }
    }
}
