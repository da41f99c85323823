package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

// Data class for the fee details of a payment
data class FinalPayModel(
    val feeAmt: Float,
    val convFee: Float,
    val tax: Float,
    val totalAmt: Float,
    val lastMonth: Int = 0
) : Parcelable {

    // A constructor to create the object from a Parcel
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt()
    )

    // This method is called to "flatten" the object into a Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in the same order the Parcel constructor reads them, so reordering or
        // adding a field here must be mirrored there.
        parcel.writeFloat(feeAmt)
        parcel.writeFloat(convFee)
        parcel.writeFloat(tax)
        parcel.writeFloat(totalAmt)
        // Written last to match the final readInt in the constructor; when not set, it carries its
        // default of 0.
        parcel.writeInt(lastMonth)
    }

    override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor.
        return 0
    }

    // A companion object to generate instances of the Parcelable class
    companion object CREATOR : Parcelable.Creator<FinalPayModel> {
        override fun createFromParcel(parcel: Parcel): FinalPayModel {
            return FinalPayModel(parcel)
        }

        /**
         * Entries start as null and are filled by the Parcel framework.
         */
        override fun newArray(size: Int): Array<FinalPayModel?> {
            return arrayOfNulls(size)
        }
    }
}
